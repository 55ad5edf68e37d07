package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.model.entity.HttpResult

class FirebaseTokenReportRepository(private val apiServiceV2: ApiService){

     /**
      * No token is passed in. This calls reportUserInfo with no arguments.
      */
     suspend fun reportFirebaseToken(): HttpResult<Void> {
        return  apiServiceV2.reportUserInfo()
    }

}
