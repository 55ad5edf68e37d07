/*
 * Keeps the latest orderId and type for the current user. It looks for a row by UserId; if one is
 * found, its fields are overwritten and it is passed to dao.v, otherwise a new bean is passed to
 * dao.n. It returns null without a user or dao, Unit on the first path and the new bean on the
 * second.
 */
package com.calvotia.read.db

import androidx.appcompat.widget.q1_2
import bb.f_2
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.UserThirdPendingOrderBean
import com.calvotia.read.model.db.dao.UserThirdPendingOrderBeanDao

suspend fun UserThirdPendingOrderManager.savePendingOrderBlock(orderId: String, type: Int?): Any? {
    val userInfo = UserInfoManager.instance.userInfo ?: return null
    val dao = pendingLazy.value ?: return null

    val queryBuilder = q1_2(dao)
    // The match uses UserId alone, so a found row's earlier orderId is replaced whatever it was.
    queryBuilder.e(f_2(UserThirdPendingOrderBeanDao.Properties.UserId, userInfo.id))
    val saved = queryBuilder.d()

    if (saved != null) {
        saved.orderId = orderId
        saved.type = type
        dao.v(saved)
        return Unit
    }

    return UserThirdPendingOrderBean().apply {
        this.userId = userInfo.id
        this.orderId = orderId
        this.type = type
    }.also { dao.n(it) }
}
