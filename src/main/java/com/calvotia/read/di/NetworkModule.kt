/*
 * Dagger module that provides one ApiService built by HttpRequestManager, along with the DBHelper
 * and UserInfoManager instances returned by their getInstance calls, each scoped @Singleton.
 */
package com.calvotia.read.di

import com.calvotia.read.data.remote.ApiService
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.db.dao.DBHelper
import com.calvotia.read.net.HttpRequestManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object NetworkModule {
    @Singleton
    @Provides
    fun provideApiService(): ApiService = HttpRequestManager().create(ApiService::class.java)

    @Singleton
    @Provides
    fun provideDBHelper(): DBHelper = DBHelper.getInstance()

    @Singleton
    @Provides
    fun provideUserInfoManager(): UserInfoManager = UserInfoManager.getInstance()

}
