/*
 * Wraps a ReaderContentFragment as a no-argument function whose result is that fragment's
 * resolvePaymentBookId() value, a String according to the signature.
 */
package com.calvotia.read.ui.reader

import kotlin.jvm.internal.FunctionReferenceImpl

class ResolvePaymentBookIdFunction(
    owner: ReaderContentFragment
) : FunctionReferenceImpl(0, owner, ReaderContentFragment::class.java, "resolvePaymentBookId", "resolvePaymentBookId()Ljava/lang/String;", 0), () -> Any? {
    override fun invoke(): Any? {
        return (receiver as ReaderContentFragment).resolvePaymentBookId()
    }
}
