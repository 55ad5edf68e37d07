/*
 * Orders map entries by their keys read as integers; keys that don't parse sort last, e.g. "2",
 * "10", "x" order as 2, 10, x.
 */
package app.track.event;

import java.util.Comparator;
import java.util.Map;

import kotlin.text.StringsKt;


public final class IntegerKeyComparator implements Comparator<Map.Entry<String, ?>> {
	@Override
	public final int compare(
		Map.Entry<String, ?> o1,
		Map.Entry<String, ?> o2
	) {
		final Integer a = StringsKt.toIntOrNull(o1.getKey());
		final Integer b = StringsKt.toIntOrNull(o2.getKey());
		return Integer.compare(
			(int) (a != null ? a : Integer.MAX_VALUE),
			(int) (b != null ? b : Integer.MAX_VALUE)
		);
	}
}
