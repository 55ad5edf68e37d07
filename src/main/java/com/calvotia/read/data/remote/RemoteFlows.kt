/*
 * None of these members adds logic. The six Flow functions return the same withCatcher() wrapping
 * as the two top-level Flow extensions, so picking one name over another changes nothing at
 * runtime. Both RequestBody builders likewise end in toJsonRequestBody, and both await functions
 * suspend in awaitSubscription.
 */
package com.calvotia.read.data.remote

import com.calvotia.read.model.entity.HttpResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.RequestBody

/**
 * The names under which callers reach [withCatcher], [toJsonRequestBody] and [awaitSubscription].
 */
object RemoteFlows {
    fun <T> toResultFlow(flow: Flow<HttpResult<T>>): Flow<HttpResult<T>> = flow.withCatcher()

    fun <T> asFlow(flow: Flow<HttpResult<T>>): Flow<HttpResult<T>> = flow.withCatcher()

    fun <T> asResultFlow(flow: Flow<HttpResult<T>>): Flow<HttpResult<T>> = flow.withCatcher()

    fun <T> request(flow: Flow<HttpResult<T>>): Flow<HttpResult<T>> = flow.withCatcher()

    fun <T> wrap(flow: Flow<HttpResult<T>>): Flow<HttpResult<T>> = flow.withCatcher()

    fun <T> toFlow(flow: Flow<HttpResult<T>>): Flow<HttpResult<T>> = flow.withCatcher()

    fun toRequestBody(map: Map<*, *>): RequestBody = map.toJsonRequestBody()

    fun createRequestBody(map: Map<*, *>): RequestBody = map.toJsonRequestBody()

    suspend fun awaitSubscribers(flow: MutableSharedFlow<*>) = awaitSubscription(flow)

    suspend fun waitForSubscribers(flow: MutableSharedFlow<*>) = awaitSubscription(flow)
}

/**
 * Receiver-form twins of the object's members, for chaining directly on a Flow.
 */
fun <T> Flow<HttpResult<T>>.toResultFlow(): Flow<HttpResult<T>> = withCatcher()

fun <T> Flow<HttpResult<T>>.asFlow(): Flow<HttpResult<T>> = withCatcher()

/**
 * Same result as RemoteFlows.toRequestBody(map), written as an extension.
 */
fun Map<*, *>.toRequestBody(): RequestBody = toJsonRequestBody()
