package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.ApiService

/**
 * Holds an ApiService but declares no methods of its own; callers use the service directly.
 */
class ApiServiceRepository(
    val apiService: ApiService,
)
