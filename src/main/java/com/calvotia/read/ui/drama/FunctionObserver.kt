/*
 * Wraps a lambda as a LiveData Observer that passes each value to it. Equality and hash code
 * follow the wrapped lambda, so two wrappers around one lambda are equal.
 */
package com.calvotia.read.ui.drama

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData 观察回调。
 *
 * 入参 [action] 为接收事件的回调；相等性按被包装的回调判断。
 */
class FunctionObserver<T>(
    private val action: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) { action(value) }
    override fun getFunctionDelegate(): Function<*> = action
    /**
     * Matches any Observer that is also a FunctionAdapter whose delegate equals action; hashCode
     * uses action too, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && action == other.functionDelegate
    override fun hashCode(): Int = action.hashCode()
}
