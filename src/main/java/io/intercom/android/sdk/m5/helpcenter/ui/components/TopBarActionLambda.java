/*
 * Calls one of two no-argument top bar actions in ComposableSingletons$HelpCenterTopBarKt$1,
 * chosen by the id given at construction. Id 0 selects firstTopBarAction and every other id
 * selects secondTopBarAction; the action's return value is returned unchanged.
 */
package io.intercom.android.sdk.m5.helpcenter.ui.components;

import kotlin.jvm.functions.Function0;

public final class TopBarActionLambda implements Function0 {
    // Selects the function that invoke() forwards to.
    public final int switching_field;

    public TopBarActionLambda(int id) {
        this.switching_field = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return ComposableSingletons$HelpCenterTopBarKt$1.firstTopBarAction();
            default:
                return ComposableSingletons$HelpCenterTopBarKt$1.secondTopBarAction();
        }
    }
}
