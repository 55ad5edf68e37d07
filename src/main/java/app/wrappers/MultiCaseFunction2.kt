/*
 * Wraps eight fixed actions as a Function2, chosen by caseId: ids 0 through 6, plus an else branch
 * that also takes any other id. Each branch casts target to the one object it works on, and the
 * two secondary constructors fix caseId to 3 and 6. Branch 4 adds to a shared pending holder
 * through a compare-and-set retry loop. The else branch is a fold step that counts matching
 * coroutine context elements and throws when an emission comes from a job other than the
 * collector's.
 */
package app.wrappers

import android.graphics.RectF

import androidx.compose.runtime.A0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.snapshots.y_2
import androidx.compose.ui.graphics.U_2
import androidx.compose.ui.text.V_2
import androidx.compose.ui.unit.LayoutDirection

import callbacks.ObserverTask
import checks.Preconditions
import units.Constraints
import units.Density
import units.IntOffset
import units.IntSize

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.s0_2

class MultiCaseFunction2(
        @JvmField val target: Any?,
        @JvmField val caseId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Only the arrangement is stored as target, and caseId 3 splits the width into three columns.
     */
    constructor(
            gridCells: androidx.compose.foundation.lazy.grid.b_2?,
            arrangement: androidx.compose.foundation.layout.g_2?,
    ) : this(arrangement as Any?, 3)

    constructor(content: androidx.navigation.compose.l_2?, ignored: Int) : this(content as Any?, 6)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val g = target as (SaveScope, Any?) -> Any?
                val b =
                        run {
                            // The wrapped saver lambda runs first and must return a List. p1
                            // serves both as the SaveScope here and as the OwnerState checked
                            // below.
                            val container: List<Any?> = g(p1 as SaveScope, p2) as List<Any?>
                            // Null items always pass. A non-null item fails only when the registry
                            // exists and canSave returns false, because a null registry makes the
                            // check null != false, which is true.
                            container.forEachIndexed { index, item ->
                                require(item == null || (p1 as OwnerState).registry?.canSave(item) != false) {
                                    "item at index $index can't be saved: $item"
                                }
                            }
                            // An empty list saves as null; otherwise a new ArrayList copy is
                            // returned, for example listOf(1, 2) becomes ArrayList [1, 2].
                            if (container.isNotEmpty()) {
                                ArrayList(container)
                            } else {
                                null
                            }
                        }
                return b
            }
            1 -> {
                val g = target as ValueSaver
                val state = p2 as MutableState<*>
                if (state !is SnapshotMutableState<*>) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                // A null saved value is returned as null instead of being wrapped, and a non-null
                // one keeps the state's own mutation policy.
                val a = g.save(p1 as SaveScope, state.value)
                        ?.let { A0_2(it, state.policy as SnapshotMutationPolicy<Any?>) }
                return a
            }
            2 -> {
                val g = target as androidx.compose.ui.e_2
                val a = IntOffset(g.a(0L, (p1 as IntSize).packedValue, p2 as LayoutDirection))
                return a
            }
            3 -> {
                val g = target as androidx.compose.foundation.layout.g_2
                val density = p1 as Density
                val constraints = p2 as Constraints
                // An unbounded width cannot be split into columns, so Preconditions.fail is
                // reached before any arithmetic.
                if (Constraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    Preconditions.fail("LazyVerticalGrid's width should be bound by parent.")
                }
                val maxWidth: Int = Constraints.maxWidth(constraints.value)
                // width left for three columns after the two gaps between them
                val available = maxWidth - density.roundToPx(g.getSpacing_D9Ej5fM()) * 2
                // Integer division leaves a remainder of 0 to 2 pixels, handed out one each to the
                // first columns. For example, maxWidth 100 and 4px spacing give available 92,
                // slotSize 30 and remainder 2, so the sizes are 31, 31 and 30.
                val slotSize = available / 3
                val remainder = available % 3
                val sizes = ArrayList<Int>(3)
                for (i in 0 until 3) {
                    sizes.add((if (i < remainder) 1 else 0) + slotSize)
                }
                val sizesArray = sizes.toIntArray()
                val positions = IntArray(sizesArray.size)
                // positions starts all zero and is passed with the sizes, the max width and a
                // fixed Ltr direction. Both arrays then go into the returned c_2.
                g.a(density, maxWidth, sizesArray, LayoutDirection.Ltr, positions)
                return androidx.work.impl.model.c_2(sizesArray, positions)
            }
            4 -> {
                val g = target as y_2
                val changes = p1 as Set<*>
                val pending = g.b
                // This is a lock-free update. The first change set is stored as is. A stored Set
                // is paired with the new set in a list. A stored List gets the new set placed at
                // the end.
                while (true) {
                    val old = pending.get()
                    val updated: Collection<*> =
                            when (old) {
                                null -> changes
                                is Set<*> -> listOf(old, changes)
                                is List<*> -> old + listOf<Any?>(changes)
                                else -> androidx.compose.runtime.s_2.d("Unexpected notification")
                            }
                    do {
                        // The inner loop retries the same update while the holder still contains
                        // old. Once another thread swaps it, the outer loop rebuilds updated from
                        // the new value, so no change set is dropped.
                        if (pending.compareAndSet(old, updated)) {
                            // The ObserverTask with id 14 is handed to g.a only when g.c() returns
                            // true. After a successful swap the call returns Unit either way.
                            if (g.c()) {
                                g.a.invoke(ObserverTask(g, 14))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }
            5 -> {
                val g = target as V_2
                // Both rectangles go through U_2.K before being passed to g.a, and its result is
                // returned unchanged.
                val a = g.a(U_2.K(p1 as RectF), U_2.K(p2 as RectF))
                return a
            }
            6 -> {
                val g = target as androidx.navigation.compose.l_2
                androidx.navigation.compose.k_2.a(g, p1 as Composer, S0_2.y(1))
                return Unit
            }
            else -> {
                val b =
                        run {
                            val collector = target as SafeCollector<*>
                            var count = p1 as Int
                            val element = p2 as CoroutineContext.Element
                            val key = element.key
                            val collectElement = collector.collectContext[key]
                            if (key === Job.Key) {
                                val collectJob = collectElement as Job?
                                var emissionParentJob = element as Job?
                                // walk up through scope coroutines to the job that emitted
                                while (true) {
                                    if (emissionParentJob == null) {
                                        break
                                    }
                                    // The walk stops at the collector's job or at the first job
                                    // that is not a kotlinx.coroutines.internal.s_2. Otherwise it
                                    // moves on to the parent read through s0_2.b.
                                    if (emissionParentJob === collectJob ||
                                            emissionParentJob !is kotlinx.coroutines.internal.s_2<*>
                                    ) {
                                        break
                                    }
                                    val parentHandle = s0_2.b.get(emissionParentJob) as kotlinx.coroutines.o_2?
                                    emissionParentJob = parentHandle?.parent
                                }
                                if (emissionParentJob !== collectJob) {
                                    throw IllegalStateException(
                                            "Flow invariant is violated:\n\t\t" +
                                                    "Emission from another coroutine is detected.\n\t\t" +
                                                    "Child of $emissionParentJob, expected child of $collectJob.\n\t\t" +
                                                    "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                                                    "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                                    )
                                }
                                // A matching job adds 1 only when the collect context has a job,
                                // so when both are null the total stays the same.
                                if (collectJob != null) {
                                    count += 1
                                }
                            } else if (element !== collectElement) {
                                // Any other element that is not the same instance as the
                                // collector's sets the total to Int.MIN_VALUE, and later
                                // increments keep it far below any real count. For example, 3
                                // elements with one mismatch end at no more than Int.MIN_VALUE +
                                // 2.
                                count = Int.MIN_VALUE
                            } else {
                                count += 1
                            }
                            count
                        }
                return b
            }
        }
    }
}
