/*
 * Stores the current user's single pending third-party order. It updates the order id and type on
 * the user's existing row, or inserts a new row if none exists. The result is Unit after an
 * update, the inserted bean after an insert, and null when there is no user or DAO.
 */
package com.calvotia.read.db

import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.UserThirdPendingOrderBean
import com.calvotia.read.model.db.dao.UserThirdPendingOrderBeanDao

suspend fun UserThirdPendingOrderManager.savePendingOrderBody(orderId: String,type : Int) : Any?{
    val userInfo = UserInfoManager.getInstance().getUserInfo()
    userInfo?.let { user ->
        (pendingLazy.value as UserThirdPendingOrderBeanDao?)?.let { dao ->
            val queryBuilder = dao.queryBuilder()
            // Only the user id is filtered, so unique() throws if the user has several rows.
            queryBuilder.where(
                UserThirdPendingOrderBeanDao.Properties.UserId.eq(user.id)
            )
            // One pending order per user: update it if present, otherwise insert
            queryBuilder.build().unique()?.let { dbdata->
                dbdata.orderId = orderId
                dbdata.type = type
                dao.update(dbdata)
                return Unit
            } ?: UserThirdPendingOrderBean().apply {
                userId = user.id
                this.orderId = orderId
                this.type = type
            }.also {
                dao.insert(it)
                // Returning the new bean lets the caller tell an insert from an update.
                return it

            }
        }
    }
    return null
}
