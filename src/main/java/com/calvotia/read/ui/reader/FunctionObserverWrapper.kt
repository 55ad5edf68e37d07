/*
 * A LiveData Observer that wraps one of three function kinds and records which one in mode, so
 * onChanged can cast the function back. Equality and hash come from the wrapped function. Any
 * Observer that is also a FunctionAdapter with the same delegate therefore counts as equal.
 */
package com.calvotia.read.ui.reader

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper : Observer<Any?>, FunctionAdapter {
    private val function: Any
    /**
     * 0 means ChapterListFunction, 1 means TitleMenuFunction and 2 means a plain Function1;
     * onChanged depends on this matching the stored function.
     */
    private val mode: Int

    constructor(function: ChapterListFunction) {
        this.function = function

        this.mode = 0
    }

    constructor(function: TitleMenuFunction) {
        this.function = function
        this.mode = 1
    }

    constructor(function: kotlin.jvm.functions.Function1<Any?, Any?>) {
        this.function = function
        this.mode = 2
    }

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> (function as ChapterListFunction).invoke(value)
            1 -> (function as TitleMenuFunction).invoke(value)
            else -> (function as kotlin.jvm.functions.Function1<Any?, Any?>).invoke(value)
        }
    }

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function as kotlin.Function<*>
    }

    override fun equals(other: Any?): Boolean {
        // The comparison is on the delegate, not on mode or on the wrapper's identity.
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
