/*
 * Records the server-side date on which the current user was recommended a novel. It keeps one row
 * per user and novel: it refreshes the date of that row if it exists, or inserts a new bean. The
 * result is Unit after an update, the new bean after an insert, and null without a user or DAO.
 */
package com.calvotia.read.db

import app.util.DateUtils
import com.calvotia.read.model.db.UserBookRecommendRecordBean
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.UserBookRecommendRecordBeanDao

suspend fun UserBookRecommendRecordManager.recommendRecordBody(novelId: String) : Any?{
    val userInfo = UserInfoManager.getInstance().getUserInfo()
    // Server time sets the day, not the device clock, and only the year-month-day part is stored.
    val nowStr = DateUtils.formatTimestamp(DateUtils.getServerTime(), "yyyy-MM-dd")
    userInfo?.let { user ->
        (recordLazy.value as UserBookRecommendRecordBeanDao?)?.let { dao->
            val queryBuilder = dao.queryBuilder()
            // unique() expects at most one matching row; greenDAO throws if several match.
            queryBuilder.where(
                UserBookRecommendRecordBeanDao.Properties.UserId.eq(user.id),
                UserBookRecommendRecordBeanDao.Properties.NovelId.eq(novelId))
            // Refresh the date of an existing record, otherwise insert a new one
            queryBuilder.build().unique()?.let { dbData ->
                dbData.time = nowStr
                dao.update(dbData)
                return Unit
            } ?: UserBookRecommendRecordBean().apply {
                userId = user.id
                this.novelId = novelId
                time = nowStr
            }.also {
                dao.insert(it)
                // Only the insert path returns the bean, so callers can tell it from an update.
                return it
            }
        }
    }
    return null
}
