/*
 * Makes the singleton-scoped ApiService and ApiRequestExecutorV2 reachable from code that Hilt
 * cannot inject, by resolving them from the App instance's application context.
 */
package com.calvotia.read.di

import com.calvotia.read.App
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun getRemoteV2Api(): ApiService

    fun getRemoteV2(): ApiRequestExecutorV2

    companion object AppEntryPointHolder {
        /**
         * Each call looks the entry point up again through EntryPoints.get; nothing is cached
         * here.
         */
        fun fromApplication(): AppEntryPoint {
            val context = App.instance.applicationContext
            return EntryPoints.get(context, AppEntryPoint::class.java)
        }
    }
}
