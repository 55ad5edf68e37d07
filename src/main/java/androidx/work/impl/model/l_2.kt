/*
 * Acts as a holder whose fields b and c change meaning with the constructor used, while a records
 * a kind code. In the player-pool form, b is a factory and c an insertion-ordered map from source
 * key to player slot. l returns a live cached slot or creates one, evicting non-anchor slots so at
 * most two stay, while v and w release slots and drop them from the map. In the activity form, b
 * is a StartActivity and c a lazy view group, which p attaches to the root view, u detaches and r
 * searches.
 */
package androidx.work.impl.model

import android.view.View
import android.view.ViewGroup

import com.calvotia.read.ui.drama.DramaPlayerSlot
import com.calvotia.read.ui.drama.PlayerFactoryFunction
import com.calvotia.read.ui.drama.PlayerSlot
import com.calvotia.read.ui.drama.ShortDramaPlaybackSource
import com.calvotia.read.ui.drama.toSourceKey
import com.calvotia.read.ui.start.StartActivity

import app.dispatch.SwitchedFunction

class l_2 {

    /**
     * Kind code: 17 from the no-arg constructor, 15 for the player pool, 1 for the activity form,
     * otherwise as passed.
     */
    @JvmField
    val a: Int

    @JvmField
    var b: Any? = null

    @JvmField
    var c: Any? = null

    constructor() {
        a = 17
    }

    fun l(source: ShortDramaPlaybackSource, anchor: PlayerSlot?): PlayerSlot {
        // 获取当前映射表
        val activeSlots = c as LinkedHashMap<Any?, PlayerSlot>

        // 1. 尝试缓存命中
        val cached = q(source)
        if (cached != null) {
            return cached
        }

        // 2. 若存在槽位但 source 已变更，先移除旧槽位
        val oldSlot = activeSlots.remove(toSourceKey(source))
        // Reached when the key matches but the slot is released or holds another source, so the
        // stale slot is released, not merely overwritten.
        if (oldSlot != null) {
            (oldSlot as DramaPlayerSlot).release()
        }

        // 3. 若达到最大槽位数，则移除一个非锚点槽位
        while (activeSlots.size >= 2) {
            // 锚点槽位不可移除
            val entry = activeSlots.entries.first { it.value !== anchor }
            // Eviction follows insertion order: with {A (anchor), B}, B is removed, the loop stops
            // at size 1, and inserting C leaves {A, C}.
            val removed = activeSlots.remove(entry.key)
            if (removed != null) {
                (removed as DramaPlayerSlot).release()
            }
        }

        // 4. 创建并返回新的槽位
        val created = (b as PlayerFactoryFunction).invoke(source)
        // Stored under the source key so later q calls can hit it.
        activeSlots[toSourceKey(source)] = created
        return created
    }

    fun p() {
        val rootView = ((b as StartActivity).findViewById<View>(android.R.id.content) as ViewGroup).rootView
        val group = if (rootView is ViewGroup) rootView else null
        // When the root view is not a ViewGroup, nothing is attached.
        if (group != null) {
            group.addView((c as Lazy<*>).value as ViewGroup)
        }
    }

    /** 根据 source 查缓存：命中则返回槽位，否则 null */
    fun q(source: ShortDramaPlaybackSource): PlayerSlot? {
        // 按 key 查找
        val cached = (c as LinkedHashMap<Any?, PlayerSlot>)[toSourceKey(source)]
        // 命中且未释放则返回
        if (cached != null) {
            val slot = cached as DramaPlayerSlot
            if (slot.isSameSource(source) && !slot.released) {
                return cached
            }
        }
        // 未命中
        return null
    }

    fun r(): View {
        // Calling s() builds the lazy view if p has not yet done so.
        return s().findViewById<View>(2131363158)!!
    }

    fun s(): ViewGroup {
        return (c as Lazy<*>).value as ViewGroup
    }

    fun u() {
        val parent = s().parent
        val group = if (parent is ViewGroup) parent else null
        // Detaches only when currently attached, so repeated calls are harmless.
        if (group != null) {
            group.removeView(s())
        }
    }

    fun v(slot: PlayerSlot) {
        val activeSlots = c as LinkedHashMap<Any?, PlayerSlot>
        // The identity check leaves the entry alone when another slot now owns the key; the given
        // slot is released either way.
        if (activeSlots[toSourceKey((slot as DramaPlayerSlot).source)] === slot) {
            activeSlots.remove(toSourceKey(slot.source))
        }
        slot.release()
    }

    /**
     * 释放不在 retained 中的槽位
     */
    fun w(retained: Set<PlayerSlot>) {
        // 创建快照列表，避免遍历过程中集合被修改
        val snapshot = (c as LinkedHashMap<Any?, PlayerSlot>).values.toList()
        // A snapshot is needed because v removes from the map while the second loop runs.
        val toRemove = ArrayList<PlayerSlot>()
        for (slot in snapshot) {
            if (!retained.contains(slot)) {
                toRemove.add(slot)
            }
        }
        for (slot in toRemove) {
            v(slot)
        }
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        a = kind
        b = first
        c = second
    }

    constructor(create: PlayerFactoryFunction) {
        a = 15
        b = create
        c = LinkedHashMap<Any?, PlayerSlot>()
    }

    constructor(second: Any?, kind: Int) {
        a = kind
        c = second
    }

    constructor(second: Any?, kind: Int, first: Any?, flag: Boolean) {
        a = kind
        c = second
        b = first
    }

    constructor(activity: StartActivity) {
        a = 1
        b = activity
        // The view group is built on first read of this Lazy, through s or p.
        c = lazy(SwitchedFunction(this, 0))
    }
}
