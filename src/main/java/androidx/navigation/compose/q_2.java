/*
 * Bundles the arguments of one of four composable calls so the call can be replayed later as a
 * two-argument function of composer and changed flags. Each constructor stores its arguments into
 * the shared fields and fixes the variant a; invoke then casts the fields back to the types that
 * variant's callee expects. The same field therefore holds different kinds of value per variant:
 * for example, f is a HostController, an Integer, a ConversationViewModel or HomeUiState content.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.S0_2;

import io.intercom.android.sdk.m5.components.HomeItemKt;
import io.intercom.android.sdk.m5.conversation.ConversationViewModel;
import io.intercom.android.sdk.m5.conversation.ui.ConversationScreenKt;
import io.intercom.android.sdk.m5.home.states.HomeItemBadge;
import io.intercom.android.sdk.m5.home.states.HomeUiState;
import io.intercom.android.sdk.m5.home.ui.HomeContentScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.HostController;

public final class q_2 implements Function2 {

    // Selects which composable invoke() calls; set by the constructor used.
    public final int a;
    public final androidx.compose.ui.u_2 b;
    public final Object f;
    public final Object c;
    public final Object g;
    public final Object k;
    public final Object h;
    public final kotlin.Function l;
    public final Object i;
    public final Object j;
    public final int d;
    public final int e;

    /**
     * Variant 1: c holds the first String and j the second, while f and i hold the two Integers.
     */
    public q_2(androidx.compose.ui.u_2 element, Integer number, Function2 composable, androidx.compose.ui.u_2 secondElement, Integer secondNumber, String text, String secondText, HomeItemBadge badge, Function0 action, int changed, int defaults) {
        this.a = 1;
        this.b = element;
        this.f = number;
        this.g = composable;
        this.h = secondElement;
        this.i = secondNumber;
        this.c = text;
        this.j = secondText;
        this.k = badge;
        this.l = action;
        this.d = changed;
        this.e = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        // Unboxed before the switch for every variant, so a null or non-Integer second argument
        // fails here even in variant 0, which does not use it.
        int changedFlags = ((Integer) changedValue).intValue();
        switch (this.a) {
            case 0:
                // Variant 0 ignores the incoming flags: it ORs 1 into the stored changed value,
                // passes that through S0_2.y, and returns Unit rather than the callee's result.
                w_2.b((HostController) this.f, (String) this.c, this.b, (androidx.compose.ui.e_2) this.g, (Function1) this.h, (Function1) this.i, (Function1) this.j, (Function1) this.k, (Function1) this.l, (androidx.compose.runtime.m_2) composer, S0_2.y(this.d | 1), this.e);
                return Unit.INSTANCE;
            case 1:
                // Variants 1 to 3 pass the stored changed and defaults values unmodified, followed
                // by the incoming flags, and return whatever the callee returns.
                return HomeItemKt.c(this.b, (Integer) this.f, (Function2) this.g, (androidx.compose.ui.u_2) this.h, (Integer) this.i, (String) this.c, (String) this.j, (HomeItemBadge) this.k, (Function0) this.l, this.d, this.e, (androidx.compose.runtime.m_2) composer, changedFlags);
            case 2:
                return ConversationScreenKt.I((ConversationViewModel) this.f, this.b, (Function0) this.c, (Function0) this.g, (Function0) this.l, (Function1) this.h, (Function1) this.i, (Function1) this.j, (Function1) this.k, this.d, this.e, (androidx.compose.runtime.m_2) composer, changedFlags);
            default:
                // Reached only by variant 3, since no constructor sets a outside 0 to 3.
                return HomeContentScreenKt.h(this.b, (HomeUiState.Content) this.f, (Function0) this.c, (Function0) this.g, (Function0) this.k, (Function1) this.h, (Function0) this.l, (Function1) this.i, (Function1) this.j, this.d, this.e, (androidx.compose.runtime.m_2) composer, changedFlags);
        }
    }

    /**
     * Variant 0: the five callbacks go into h, i, j, k and l in order, matching the order in which
     * w_2.b receives them.
     */
    public q_2(HostController controller, String text, androidx.compose.ui.u_2 element, androidx.compose.ui.e_2 placement, Function1 callback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, int changed, int defaults) {
        this.a = 0;
        this.f = controller;
        this.c = text;
        this.b = element;
        this.g = placement;
        this.h = callback;
        this.i = secondCallback;
        this.j = thirdCallback;
        this.k = fourthCallback;
        this.l = fifthCallback;
        this.d = changed;
        this.e = defaults;
    }

    /**
     * Variant 2: the third action is stored in l, not k, and invoke passes l as the third
     * Function0 argument.
     */
    public q_2(ConversationViewModel viewModel, androidx.compose.ui.u_2 element, Function0 action, Function0 secondAction, Function0 thirdAction, Function1 callback, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, int changed, int defaults) {
        this.a = 2;
        this.f = viewModel;
        this.b = element;
        this.c = action;
        this.g = secondAction;
        this.l = thirdAction;
        this.h = callback;
        this.i = secondCallback;
        this.j = thirdCallback;
        this.k = fourthCallback;
        this.d = changed;
        this.e = defaults;
    }

    public q_2(androidx.compose.ui.u_2 element, HomeUiState.Content content, Function0 action, Function0 secondAction, Function0 thirdAction, Function1 callback, Function0 fourthAction, Function1 secondCallback, Function1 thirdCallback, int changed, int defaults) {
        this.a = 3;
        this.b = element;
        this.f = content;
        this.c = action;
        this.g = secondAction;
        this.k = thirdAction;
        this.h = callback;
        this.l = fourthAction;
        this.i = secondCallback;
        this.j = thirdCallback;
        this.d = changed;
        this.e = defaults;
    }
}
