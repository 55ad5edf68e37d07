/*
 * Deletes the current user's rows by building a DELETE statement filtered on UserId and running it
 * directly on the database. It returns null when there is no user or pendingLazy.value is null,
 * and Unit once the statement has run.
 */
package com.calvotia.read.db

import androidx.appcompat.widget.q1_2
import bb.f_2
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.UserThirdPendingOrderBeanDao
import java.util.ArrayList
import org.greenrobot.greendao.DaoException

suspend fun UserThirdPendingOrderManager.clearPendingOrderBlock(): Unit? {
    val userInfo = UserInfoManager.instance.userInfo ?: return null
    val dao = pendingLazy.value ?: return null

    val queryBuilder = q1_2(dao)
    queryBuilder.e(f_2(UserThirdPendingOrderBeanDao.Properties.UserId, userInfo.id))

    // 拼出按当前用户删除的 DELETE 语句
    if (!(queryBuilder.d as ArrayList<*>).isEmpty()) {
        // A non-empty queryBuilder.d list stops the call before any SQL is built.
        throw DaoException("JOINs are not supported for DELETE queries")
    }
    val tablename = dao.m()
    val builder = StringBuilder(ab.e_2.b(tablename, null))
    queryBuilder.a(builder)
    // Turns alias references into table references, e.g. T."USER_ID" becomes "<table>"."USER_ID",
    // where <table> is the value from dao.m().
    val sql = builder.toString().replace("T.\"", "\"" + tablename + "\".\"")
    val values = (queryBuilder.c as ArrayList<*>).toArray()
    val params = arrayOfNulls<String>(values.size)
    for (i in values.indices) {
        // Bound values are passed as strings, and a null value stays null.
        params[i] = values[i]?.toString()
    }

    // 只能在创建查询的线程执行；未持有数据库锁时包在事务中执行
    val query: bb.a_2 = bb.b_2(dao, sql, params, 0).b() as bb.c_2
    val queryParams = query.d
    val querySql = query.c
    if (Thread.currentThread() != query.e) {
        throw DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread")
    }
    val owner = query.a
    val database = owner.j()
    if (database.y()) {
        owner.j().x(querySql, queryParams)
    } else {
        database.u()
        try {
            owner.j().x(querySql, queryParams)
            database.w()
        } finally {
            // z() is in finally, so it runs even if x() or w() throws.
            database.z()
        }
    }
    return Unit
}
