/*
 * Bundles the arguments for one of three composables so that a later invoke(Composer, Integer) can
 * re-run that composable with the same inputs. Fields are stored as Object and cast back in each
 * branch, so each id expects a specific pairing of runtime types in $subject, $onFirstChange and
 * $onSecondChange. The Composer and the integer arrive as invoke's two arguments and are passed
 * through as the last two parameters.
 */
package io.intercom.android.sdk.m5.components;

import androidx.compose.foundation.layout.v0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.blocks.lib.models.Block;
import io.intercom.android.sdk.m5.conversation.states.AttributeData;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.survey.block.ImageBlockKt;
import io.intercom.android.sdk.survey.block.ImageRenderType;
import io.intercom.android.sdk.views.compose.TextAttributeCollectorKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    // Selects which composable this instance recomposes
    public final int classId;
    /**
     * Holds a different type per id: a v0_2 for id 0 and a Function1 for ids 1 and 2.
     */
    public final Object $onFirstChange;
    /**
     * A Function0 for id 0, an ImageRenderType for id 1 and a Function1 for id 2.
     */
    public final Object $onSecondChange;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;
    public final Object $subject;
    public final boolean $isError;

    /**
     * General constructor whose id comes last, after changed and default. The caller must pass
     * values whose runtime types match the casts of the branch chosen by i3, or invoke throws
     * ClassCastException.
     */
    public ComposeContentLambda(Object obj, Modifier modifier, Object obj2, boolean z, Object obj3, int i, int i2, int i3) {
        this.classId = i3;
        this.$subject = obj;
        this.$modifier = modifier;
        this.$onFirstChange = obj2;
        this.$isError = z;
        this.$onSecondChange = obj3;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 1 pass $subject first. The default branch passes $modifier first, matching
        // the text attribute collector's own parameter order.
        switch (this.classId) {
            case 0:
                return ConversationItemKt.recomposeConversationItem((Conversation) this.$subject, this.$modifier, (v0_2) this.$onFirstChange, this.$isError, (Function0) this.$onSecondChange, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 1:
                return ImageBlockKt.recomposeImageBlock((Block) this.$subject, this.$modifier, (Function1) this.$onFirstChange, this.$isError, (ImageRenderType) this.$onSecondChange, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            default:
                return TextAttributeCollectorKt.recomposeTextAttributeCollector(this.$modifier, (AttributeData) this.$subject, this.$isError, (Function1) this.$onFirstChange, (Function1) this.$onSecondChange, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
        }
    }

    /**
     * Fixes the id at 2, so the text attribute collector branch always runs. Parameters arrive in
     * that composable's order, with the modifier before the data.
     */
    public ComposeContentLambda(Modifier modifier, AttributeData attributeData, boolean z, Function1 function1, Function1 function12, int i, int i2) {
        this.classId = 2;
        this.$modifier = modifier;
        this.$subject = attributeData;
        this.$isError = z;
        this.$onFirstChange = function1;
        this.$onSecondChange = function12;
        this.$$changed = i;
        this.$$default = i2;
    }
}
