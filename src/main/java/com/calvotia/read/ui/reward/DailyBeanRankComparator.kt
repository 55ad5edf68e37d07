/*
 * Orders daily tasks ascending by the rank their id maps to, so a task ranked 3 sorts after an
 * unranked one, which counts as 0.
 */
package com.calvotia.read.ui.reward

import com.calvotia.read.model.entity.MissionsBean

class DailyBeanRankComparator(
    private val rankMap: Map<String, Int>
) : Comparator<MissionsBean.DailyBean> {

    /**
     * An unranked task on either side counts as rank 0.
     */
    override fun compare(o1: MissionsBean.DailyBean, o2: MissionsBean.DailyBean): Int {
        // Any exception during the lookup makes the pair compare equal, so a sort carries on
        // instead of failing.
        try {
            val rank1 = rankMap[o1.id] ?: 0
            return rank1.compareTo(rankMap[o2.id] ?: 0)
        } catch (_: Exception) {
        }
        return 0
    }
}
