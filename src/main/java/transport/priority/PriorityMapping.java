/*
 * Two-way mapping between datatransport Priority values and integers, filled in a static block.
 * The HashMap is written first, and each of its entries is then mirrored into the SparseArray.
 * Lookups throw for a priority or an integer that is absent from the tables.
 */
package transport.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
  public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
  public static final HashMap<Priority, Integer> valueByPriority;

  static {
    valueByPriority = new HashMap<>();

    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // Mirroring from the map keeps both directions consistent; for example, HIGHEST maps to 2 and
    // 2 maps back to HIGHEST.
    for (Priority priority : valueByPriority.keySet()) {
      Integer value = valueByPriority.get(priority);
      priorityByValue.append(value, priority);
    }
  }

  // Fetches the integer value used to map the given priority.
  public static int valueOf(Priority priority) {
    Integer result = valueByPriority.get(priority);
    if (result == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
    return result;
  }

  // Fetches the priority mapped to the given integer value.
  public static Priority priorityOf(int value) {
    Priority priority = priorityByValue.get(value);
    if (priority != null) {
      return priority;
    }
    throw new IllegalArgumentException("Unknown Priority for value " + value);
  }
}
