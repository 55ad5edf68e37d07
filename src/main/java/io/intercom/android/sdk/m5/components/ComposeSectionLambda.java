/*
 * Holds four arbitrary arguments plus the changed and default flags, and re-runs one of seven
 * composables on invoke. Fields are named for one use but reused with different types per id, and
 * the position each field takes in the call also varies. For example, ids 0, 1, 3 and 4 take their
 * second argument from $onOptionSelected, while id 2 takes it from $fifth. Of the three
 * constructors, two fix the id and one takes it as its last argument, and each fills the fields in
 * the layout its matching branch reads.
 */
package io.intercom.android.sdk.m5.components;

import androidx.compose.material3.v4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.intercom.android.sdk.m5.conversation.ui.components.composer.GifGridKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.MergedConversationRowKt;
import io.intercom.android.sdk.m5.helpcenter.HelpCenterViewModel;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterCollectionDetailsScreenKt;
import io.intercom.android.sdk.ui.preview.model.PreviewUiState;
import io.intercom.android.sdk.ui.preview.ui.PreviewBottomBarKt;
import io.intercom.android.sdk.ui.theme.IntercomColors;
import io.intercom.android.sdk.ui.theme.IntercomThemeKt;
import io.intercom.android.sdk.ui.theme.IntercomTypography;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSectionLambda implements Function2 {
    // Selects which composable this instance recomposes
    public final int classId;
    /**
     * Usually the last value argument: a Function0, String, Function1 or Function2 depending on
     * the id.
     */
    public final Object $fourth;
    /**
     * Always the first argument of the call: a Modifier for ids 0 to 3 and 5, a
     * HelpCenterViewModel for id 4 and IntercomColors for id 6.
     */
    public final Object $onBackClick;
    /**
     * A String for ids 0, 1, 3 and 4, a Function1 for id 2, a PreviewUiState for id 5 and
     * IntercomTypography for id 6.
     */
    public final Object $onOptionSelected;
    /**
     * A List for ids 0 to 2, a String for id 3, a Function1 for ids 4 and 5 and a v4_2 for id 6.
     */
    public final Object $fifth;
    public final int $$changed;
    public final int $$default;

    /**
     * Id 2 constructor: the list goes into $fifth, the first callback into $onOptionSelected and
     * the second into $fourth. This matches case 2, which passes the list as its second argument.
     */
    public ComposeSectionLambda(Modifier modifier, List list, Function1 function1, Function1 function12, int i, int i2) {
        this.classId = 2;
        this.$onBackClick = modifier;
        this.$fifth = list;
        this.$onOptionSelected = function1;
        this.$fourth = function12;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Cases 0 and 1 swap slots. Case 0 passes the list third and a Function0 fourth,
                // while case 1 passes the String in $fourth third and the list fourth.
                return FooterNoticeKt.recomposeClickableFooterNotice((Modifier) this.$onBackClick, (String) this.$onOptionSelected, (List) this.$fifth, (Function0) this.$fourth, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 1:
                return FooterNoticeKt.recomposeFooterNotice((Modifier) this.$onBackClick, (String) this.$onOptionSelected, (String) this.$fourth, (List) this.$fifth, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 2:
                return GifGridKt.recomposeGifGrid((Modifier) this.$onBackClick, (List) this.$fifth, (Function1) this.$onOptionSelected, (Function1) this.$fourth, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 3:
                return MergedConversationRowKt.recomposeMergedConversationRow((Modifier) this.$onBackClick, (String) this.$onOptionSelected, (String) this.$fifth, (Function1) this.$fourth, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 4:
                return HelpCenterCollectionDetailsScreenKt.recomposeHelpCenterCollectionDetailsScreen((HelpCenterViewModel) this.$onBackClick, (String) this.$onOptionSelected, (Function1) this.$fifth, (Function1) this.$fourth, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            case 5:
                return PreviewBottomBarKt.recomposePreviewBottomBar((Modifier) this.$onBackClick, (PreviewUiState) this.$onOptionSelected, (Function1) this.$fifth, (Function0) this.$fourth, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            default:
                return IntercomThemeKt.recomposeIntercomTheme((IntercomColors) this.$onBackClick, (IntercomTypography) this.$onOptionSelected, (v4_2) this.$fifth, (Function2) this.$fourth, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
        }
    }

    /**
     * General constructor. Its fourth value is typed as kotlin.Function, so it can only carry a
     * function, which fits ids 0 and 2 to 6. For id 1, $fourth must be a String, which is why a
     * separate id 1 constructor exists.
     */
    public ComposeSectionLambda(Object obj, Object obj2, Object obj3, Function obj4, int i, int i2, int i3) {
        this.classId = i3;
        this.$onBackClick = obj;
        this.$onOptionSelected = obj2;
        this.$fifth = obj3;
        this.$fourth = obj4;
        this.$$changed = i;
        this.$$default = i2;
    }

    /**
     * Id 1 constructor: the second string goes into $fourth, the field case 1 reads as its third
     * argument.
     */
    public ComposeSectionLambda(Modifier modifier, String str, String str2, List list, int i, int i2) {
        this.classId = 1;
        this.$onBackClick = modifier;
        this.$onOptionSelected = str;
        this.$fourth = str2;
        this.$fifth = list;
        this.$$changed = i;
        this.$$default = i2;
    }
}
