/*
 * Returns null for any return type whose raw type is not Flow, so Retrofit tries its other
 * factories. For Flow<T> it builds a FlowCallAdapter over T.
 */
package com.calvotia.common.http

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Retrofit

/** Lets service methods return Flow<T>: each such call goes through a FlowCallAdapter. */
class FlowCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Flow::class.java) return null
        // A bare Flow with no type argument fails here with IllegalArgumentException.
        require(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<Foo>" }
        // getParameterUpperBound turns a wildcard such as Flow<out Foo> into Foo.
        return FlowCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }
}
