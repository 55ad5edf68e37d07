/*
 * Supplies the data.remote ApiService to the singleton Hilt component. The provider has no
 * @Singleton scope, so Dagger builds a new one through a fresh ApiConfig on each provision.
 */
package com.calvotia.read.di

import app.api.ApiConfig
import com.calvotia.read.data.remote.ApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object RemoteApiFactory {
    @Provides
    fun createRemoteApi(): ApiService {
        return ApiConfig().create(ApiService::class.java)
    }
}
