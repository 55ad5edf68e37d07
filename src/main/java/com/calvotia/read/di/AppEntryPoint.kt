package com.calvotia.read.di

import com.calvotia.read.App
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    companion object {
        /**
         * Resolves through App.instance's application context, for code that Hilt cannot inject
         * directly.
         */
        fun fromApplication(): AppEntryPoint {
            val context = App.instance.applicationContext
            return EntryPoints.get(context, AppEntryPoint::class.java)
        }
    }
}
