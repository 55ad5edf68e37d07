/*
 * Puts many unrelated orderings behind one Comparator. The constructor's kind picks the ordering
 * once, and every compare call applies it. Each branch casts both arguments to the type it
 * expects, so a comparator must only be given values of its kind's type; any other type throws
 * ClassCastException. Branches order by byte content, timestamps, sizes, spans, view bounds, file
 * dates or names, or hand off to the compared types' own comparison methods. Several branches
 * break ties with a second or third key, and no state is kept between calls beyond kind.
 */
package app.runnable

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.lazy.layout.A0_2
import androidx.compose.foundation.lazy.layout.S_2
import androidx.compose.runtime.W_2
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.H0_2
import com.applovin.impl.b8_2
import com.applovin.impl.c8_2
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.firestore.local.b_2
import com.google.firebase.firestore.model.FieldIndex
import com.google.firebase.firestore.model.h_2
import crashguard.ExceptionGuard
import entries.IndexedEntry
import entries.TimedEntry
import errorreport.KeyedRecord
import ranking.RankedItem
import reportdata.IndexedData
import reportlog.DataLogger
import sizing.SizeRecord
import sorting.SortKey
import java.io.File

/** Comparator whose ordering is selected by [kind]. */
class KindComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int {
        // Any kind not listed, including negatives and anything above 28, falls to the else
        // branch, which orders files by name.
        when (kind) {
            0 -> {
                val bytes = left as ByteArray
                val otherBytes = right as ByteArray
                // Shorter arrays first; equal lengths are compared byte by byte.
                if (bytes.size == otherBytes.size) {
                    for (index in bytes.indices) {
                        val value = bytes[index]
                        val otherValue = otherBytes[index]
                        // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01; the
                        // difference of two bytes always fits in an Int.
                        if (value != otherValue) return value - otherValue
                    }
                    return 0
                }
                return bytes.size - otherBytes.size
            }
            1 -> {
                val data = left as IndexedData
                val other = right as IndexedData
                // When the guard reports DataLogger as disabled, or the body throws, the branch
                // falls through and reports the pair as equal (0).
                if (!ExceptionGuard.isDisabled(DataLogger::class.java)) {
                    try {
                        // Newest first; a missing timestamp on the left sorts first.
                        val current = data.timestamp
                        if (current != null) {
                            val otherCurrent = other.timestamp
                            // Example: timestamps 10 and 20 give 20.compareTo(10), which is
                            // positive, so 20 sorts first; if only the right lacks a timestamp, 1
                            // places the left after it.
                            return if (otherCurrent != null) otherCurrent.compareTo(current) else 1
                        }
                        return -1
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(DataLogger::class.java, e)
                    }
                }
                return 0
            }
            // Kinds 2 and 3 both use the left value's own compareTo against right.
            2 -> return (left as Comparable<Any?>).compareTo(right)
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val comparable = left as Comparable<Any?>
                return comparable.compareTo(right)
            }
            4 -> {
                val data = left as IndexedData
                val other = right as IndexedData
                // Same newest-first rule as kind 1 but without the guard, so an exception here
                // reaches the caller instead of yielding 0.
                val current = data.timestamp
                if (current != null) {
                    val otherCurrent = other.timestamp
                    return if (otherCurrent != null) otherCurrent.compareTo(current) else 1
                }
                return -1
            }
            5 -> {
                val record = left as KeyedRecord
                val other = right as KeyedRecord
                // Newest timestamp first; a missing left timestamp returns -1 even when the right
                // one is missing too.
                val current = record.timestamp
                if (current != null) {
                    val otherCurrent = other.timestamp
                    return if (otherCurrent != null) otherCurrent.compareTo(current) else 1
                }
                return -1
            }
            6 -> {
                val entry = left as SizeRecord
                // The arguments are swapped so larger sizes come first: sizes 3 and 7 give
                // compare(7, 3) = 1, and 7 leads.
                return Integer.compare((right as SizeRecord).size, entry.size)
            }
            7 -> {
                val pair = left as Pair<*, *>
                val otherPair = right as Pair<*, *>
                // Pairs are ordered by the width second minus first, smallest first: (2,5) has
                // width 3 and (1,10) has width 9, giving 3 - 9 = -6.
                return (pair.second as Number).toInt() - (pair.first as Number).toInt() -
                    ((otherPair.second as Number).toInt() - (otherPair.first as Number).toInt())
            }
            8 -> {
                val timer = left as A0_2
                // Right is the receiver, so this orders by field a in descending order.
                return (right as A0_2).a.compareTo(timer.a)
            }
            9 -> {
                val item = left as S_2
                return item.index.compareTo((right as S_2).index)
            }
            10 -> {
                val entry = left as W_2
                return entry.b.compareTo((right as W_2).b)
            }
            11 -> {
                val node = left as LayoutNode
                val otherNode = right as LayoutNode
                val zIndex = node.G.p.F
                val otherZIndex = otherNode.G.p.F
                // Ties on the first float fall back to comparing w() results; otherwise
                // Float.compare orders ascending and treats NaN as greater than every other value.
                return if (zIndex == otherZIndex) {
                    node.w().compareTo(otherNode.w())
                } else {
                    java.lang.Float.compare(zIndex, otherZIndex)
                }
            }
            12 -> {
                val view = left as View
                val otherView = right as View
                // The identity check returns 0 for the same view before any bounds are looked up.
                if (view === otherView) return 0
                val bounds = H0_2.e
                val rect = bounds.d(view) as Rect
                val otherRect = bounds.d(otherView) as Rect
                val diff = rect.top - otherRect.top
                // Ascending by top edge, then by bottom edge: tops 40 and 40 with bottoms 90 and
                // 60 give 30, which places the second view first.
                return if (diff != 0) diff else rect.bottom - otherRect.bottom
            }
            13 -> {
                val view = left as View
                val otherView = right as View
                if (view === otherView) return 0
                val bounds = H0_2.e
                val rect = bounds.d(view) as Rect
                val otherRect = bounds.d(otherView) as Rect
                val diff = rect.left - otherRect.left
                // Both the left-edge and right-edge differences are multiplied by H0_2.d, so its
                // sign decides whether the order runs ascending or descending.
                return if (diff != 0) diff * H0_2.d else (rect.right - otherRect.right) * H0_2.d
            }
            14 -> return b8_2.b(left as c8_2, right as c8_2)
            15 -> {
                val entry = left as File
                // Most recently modified file first; lastModified returns 0 for a file that does
                // not exist, so such files sort last.
                return java.lang.Long.compare((right as File).lastModified(), entry.lastModified())
            }
            16 -> {
                val entry = left as CrashlyticsReport.c_2
                return entry.a().compareTo((right as CrashlyticsReport.c_2).a())
            }
            17 -> {
                val entry = left as b_2
                val other = right as b_2
                val result = entry.a.a(other.a)
                // The primary key is a.a(...), and b breaks ties in ascending order.
                return if (result == 0) Integer.compare(entry.b, other.b) else result
            }
            18 -> {
                val entry = left as b_2
                val other = right as b_2
                // Kind 18 reverses the key priority of kind 17: b is compared first, then
                // a.a(...).
                val result = Integer.compare(entry.b, other.b)
                return if (result == 0) entry.a.a(other.a) else result
            }
            // The receiver and argument are swapped, so larger Long values sort first.
            19 -> return (right as Long).compareTo(left as Long)
            20 -> {
                val index = left as FieldIndex
                val other = right as FieldIndex
                // Ascending by e().b(), then by b() when those values are equal.
                val compare = java.lang.Long.compare(index.e().b(), other.e().b())
                return if (compare == 0) index.b().compareTo(other.b()) else compare
            }
            21 -> {
                val item = left as RankedItem
                val other = right as RankedItem
                return Integer.compare(item.rank, other.rank)
            }
            22 -> return (left as h_2).a(right as h_2)
            23 -> {
                val value = left as com.google.firebase.firestore.model.k_2
                val other = right as com.google.firebase.firestore.model.k_2
                return FieldIndex.a_2.b(value).a(FieldIndex.a_2.b(other))
            }
            24 -> {
                val entry = left as com.google.firebase.firestore.core.k_2
                val other = right as com.google.firebase.firestore.core.k_2
                return entry.c.c(other.c)
            }
            25 -> {
                val entry = left as IndexedEntry
                val other = right as IndexedEntry
                return Integer.compare(entry.key.index, other.key.index)
            }
            26 -> {
                val entry = left as TimedEntry
                val other = right as TimedEntry
                return java.lang.Long.compare(entry.time, other.time)
            }
            27 -> {
                val entry = left as SortKey
                val other = right as SortKey
                // Highest score first; equal scores fall back to label and then detail, both
                // ascending.
                val result = Integer.compare(other.score, entry.score)
                if (result != 0) return result
                val stringResult = entry.label.compareTo(other.label)
                if (stringResult != 0) return stringResult
                return entry.detail.compareTo(other.detail)
            }
            28 -> {
                val entry = left as SortKey
                val other = right as SortKey
                // Every key is reversed here: highest priority first, then labels and details in
                // descending order.
                val result = Integer.compare(other.priority, entry.priority)
                if (result != 0) return result
                val stringResult = other.label.compareTo(entry.label)
                if (stringResult != 0) return stringResult
                return other.detail.compareTo(entry.detail)
            }
            else -> {
                val entry = left as File
                // Reverse name order, so "b.log" comes before "a.log"; names compare by UTF-16
                // code unit, so in this reversed order lowercase names precede uppercase ones.
                return (right as File).name.compareTo(entry.name)
            }
        }
    }
}
