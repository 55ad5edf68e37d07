/*
 * Captures the arguments for one of two screen functions and replays them when invoked with an m_2
 * and an Integer: the help center top bar with actions, or the tickets screen. The constructor
 * fixes the target. The primary and secondary fields are typed Object so both shapes share
 * storage, and invoke casts them back to the types that constructor stored. Neither constructor
 * takes an id, so the casts always match what was stored.
 */
package io.intercom.android.sdk.m5.helpcenter.ui.components;

import androidx.compose.runtime.m_2;

import io.intercom.android.sdk.tickets.list.data.TicketsScreenUiState;
import io.intercom.android.sdk.tickets.list.ui.TicketsScreenKt;
import io.intercom.android.sdk.ui.common.StringProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TicketsScreenLambda implements Function2 {
    /**
     * In the top bar shape this is the first action; in the tickets shape it is passed right after
     * the UI state.
     */
    public final Function0 action;
    public final int intArgument;
    // Holds a Function0 or a TicketsScreenUiState, depending on switching_field.
    public final Object primary;
    public final int changedFlags;
    // Holds a StringProvider or a Function1, depending on switching_field.
    public final Object secondary;
    public final int defaultFlags;
    // Selects the function that invoke() forwards to.
    public final int switching_field;

    /**
     * Stores the second Function0 in primary and the StringProvider in secondary, and sets id 0.
     */
    public TicketsScreenLambda(Function0 action, Function0 otherAction, int intArgument, StringProvider stringProvider, int changedFlags, int defaultFlags) {
        this.switching_field = 0;
        this.action = action;
        this.primary = otherAction;
        this.intArgument = intArgument;
        this.secondary = stringProvider;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.switching_field) {
            case 0: {
                Function0 otherAction = (Function0) this.primary;
                StringProvider stringProvider = (StringProvider) this.secondary;
                m_2 composer = (m_2) composerObject;
                int flags = ((Integer) flagsObject).intValue();
                // Arguments go out in the constructor's order: both actions, the int, the string
                // provider, the two flag words, then the m_2 and the flags.
                return HelpCenterTopBarKt.helpCenterTopBarWithActionsRestart(this.action, otherAction, this.intArgument, stringProvider, this.changedFlags, this.defaultFlags, composer, flags);
            }
            default: {
                TicketsScreenUiState ticketsScreenUiState = (TicketsScreenUiState) this.primary;
                Function1 function1 = (Function1) this.secondary;
                m_2 composer = (m_2) composerObject;
                int flags = ((Integer) flagsObject).intValue();
                // The UI state goes first, ahead of the action and the Function1 taken from
                // secondary.
                return TicketsScreenKt.ticketsScreenRestart(ticketsScreenUiState, this.action, function1, this.intArgument, this.changedFlags, this.defaultFlags, composer, flags);
            }
        }
    }

    /**
     * Sets id 1, so invoke takes the default branch and casts primary to TicketsScreenUiState and
     * secondary to Function1.
     */
    public TicketsScreenLambda(TicketsScreenUiState ticketsScreenUiState, Function0 action, Function1 function1, int intArgument, int changedFlags, int defaultFlags) {
        this.switching_field = 1;
        this.primary = ticketsScreenUiState;
        this.action = action;
        this.secondary = function1;
        this.intArgument = intArgument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
