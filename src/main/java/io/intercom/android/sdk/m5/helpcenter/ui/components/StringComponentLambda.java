/*
 * Maps an id to one of four text handlers and calls it with the single String passed to invoke.
 * Ids 0 to 2 reach the ComposableSingletons functions for the article result row and collection
 * row files, and any other id reaches ArticleRowComponentKt.handleArticleText.
 */
package io.intercom.android.sdk.m5.helpcenter.ui.components;

import kotlin.jvm.functions.Function1;

public final class StringComponentLambda implements Function1 {
    // Selects the function that invoke() forwards to.
    public final int switching_field;

    public StringComponentLambda(int id) {
        this.switching_field = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int id = this.switching_field;
        // The cast comes before the switch, so a non-String input throws ClassCastException for
        // every id. A null input passes the cast and is handed to the target.
        String text = (String) input;
        switch (id) {
            case 0:
                return ComposableSingletons$ArticleResultRowComponentKt$1.handleText(text);
            case 1:
                return ComposableSingletons$CollectionRowComponentKt$1.handleText(text);
            case 2:
                return ComposableSingletons$CollectionRowComponentKt$3.handleText(text);
            default:
                return ArticleRowComponentKt.handleArticleText(text);
        }
    }
}
