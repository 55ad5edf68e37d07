/*
 * Wraps one Function0 and, on invoke, does one of three things by id. Ids 0 to 5 hand the function
 * to a per-component invokeCallback helper. Id 6 calls it expecting a List, with an empty-list
 * fallback. Any other id runs it and returns Unit.
 */
package io.intercom.android.sdk.m5.components;

import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileUploadErrorComponentKt;
import io.intercom.android.sdk.ui.component.IntercomTopBarKt;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class DelegatingFunction0 implements Function0 {
    // Selects which lambda body this instance runs
    public final int classId;
    public final Function0 $action;

    public DelegatingFunction0(Function0 function0, int i) {
        this.classId = i;
        this.$action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List list;
        int i = this.classId;
        Function0 function0 = this.$action;
        switch (i) {
            case 0:
                return ConversationItemKt.invokeCallback(function0);
            case 1:
                return HomeItemKt.invokeCallback(function0);
            case 2:
                return TopActionBarKt.invokeCallback(function0);
            case 3:
                return HomeHeaderKt.invokeCallback(function0);
            case 4:
                return FileUploadErrorComponentKt.invokeCallback(function0);
            case 5:
                return IntercomTopBarKt.invokeCallback(function0);
            case 6:
                Handshake.Companion companion = Handshake.Companion;
                try {
                    // Kotlin lambdas may throw undeclared checked exceptions; this lets the catch clause compile
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Id 6 expects the wrapped function to return a List. An
                    // SSLPeerUnverifiedException from it yields an empty list instead of
                    // propagating, while any other exception still escapes.
                    list = (List) function0.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    list = EmptyList.INSTANCE;
                }
                return list;
            // Covers id 7 and every other unmatched id: the wrapped result is discarded and Unit
            // is returned.
            default:
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
