/*
 * Holds a team presence state and an Android Context and, when invoked with no arguments, passes
 * both to one of two TeamPresenceComponentKt action functions. Id 0 selects
 * teamPresenceActionFirst, and any other id selects teamPresenceActionSecond. Both fields are
 * final and set once in the constructor, so every call passes the same state and context
 * references.
 */
package io.intercom.android.sdk.m5.helpcenter.ui.components;

import android.content.Context;

import io.intercom.android.sdk.helpcenter.articles.ArticleViewState;

import kotlin.jvm.functions.Function0;

public final class TeamPresenceLambda implements Function0 {
    public final Context context;
    public final ArticleViewState.TeamPresenceState presenceState;
    // Selects the function that invoke() forwards to.
    public final int switching_field;

    public TeamPresenceLambda(ArticleViewState.TeamPresenceState teamPresenceState, Context context, int id) {
        this.switching_field = id;
        this.presenceState = teamPresenceState;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return TeamPresenceComponentKt.teamPresenceActionFirst(this.presenceState, this.context);
            default:
                return TeamPresenceComponentKt.teamPresenceActionSecond(this.presenceState, this.context);
        }
    }
}
