/*
 * Deletes every pending third-party order row of the current user, returning Unit once the delete
 * has run and null when there is no user or the DAO is null.
 */
package com.calvotia.read.db

import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.UserThirdPendingOrderBeanDao

suspend fun UserThirdPendingOrderManager.clearBody() : Any?{
    val userInfo = UserInfoManager.getInstance().getUserInfo()
    userInfo?.let { user->
        (pendingLazy.value as UserThirdPendingOrderBeanDao?)?.let { dao->
            val deleteQuery= dao.queryBuilder()
                .where(UserThirdPendingOrderBeanDao.Properties.UserId.eq(user.id))
                .buildDelete()
            // Rows are removed in the database, while any entities already loaded stay cached in
            // the session.
            deleteQuery.executeDeleteWithoutDetachingEntities()
            return Unit
        }
    }
    return null
}
