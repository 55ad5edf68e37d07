/*
 * Stores today's date for the current user and bookId pair. It looks up the row that matches both
 * UserId and NovelId. A found row gets the new date and goes back to dao.v; otherwise a new bean
 * is built and passed to dao.n. It returns null without a user or dao, Unit on the first path and
 * the new bean on the second.
 */
package com.calvotia.read.db

import androidx.appcompat.widget.q1_2
import bb.f_2
import com.calvotia.read.model.db.UserBookRecommendRecordBean
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.UserBookRecommendRecordBeanDao
import app.util.DateUtils
suspend fun UserBookRecommendRecordManager.recommendRecordBlock(bookId: String): Any? {
    val userInfo = UserInfoManager.instance.userInfo
    // The date is formatted as yyyy-MM-dd before the user check, even when the function then
    // returns null.
    val date = DateUtils.format(DateUtils.now(), "yyyy-MM-dd")
    if (userInfo == null) return null
    val dao = recordLazy.value ?: return null

    val queryBuilder = q1_2(dao)
    queryBuilder.e(
        f_2(UserBookRecommendRecordBeanDao.Properties.UserId, userInfo.id),
        f_2(UserBookRecommendRecordBeanDao.Properties.NovelId, bookId)
    )
    val record = queryBuilder.d()

    if (record != null) {
        record.date = date
        dao.v(record)
        return Unit
    }

    return UserBookRecommendRecordBean().apply {
        this.userId = userInfo.id
        this.novelId = bookId
        this.date = date
    }.also { dao.n(it) }
}
