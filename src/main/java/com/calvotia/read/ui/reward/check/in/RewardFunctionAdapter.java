/*
 * One-argument Kotlin function that routes its argument by kind. Kinds 0 to 3 cast it to j8.e_2
 * and pass it, with a CheckInDialog owner, to one of four background builders on CheckInDialog.
 * Any other kind passes it as a UserInfoBean to RewardSignModuleFragment.handleUserInfo.
 */
package com.calvotia.read.ui.reward.check.in;

import android.view.View;

import com.calvotia.read.model.entity.UserInfoBean;

import kotlin.jvm.functions.Function1;

public final class RewardFunctionAdapter implements Function1 {
    public final int kind;

    public final View.OnCreateContextMenuListener owner;

    public RewardFunctionAdapter(View.OnCreateContextMenuListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument type and owner type must agree with kind. A UserInfoBean given to kinds 0
        // to 3, or anything else given to the default kind, fails its cast.
        switch (this.kind) {
            case 0:
                return CheckInDialog.withTodayBackground((CheckInDialog) this.owner, (j8.e_2) obj);
            case 1:
                return CheckInDialog.withGradientBackground((CheckInDialog) this.owner, (j8.e_2) obj);
            case 2:
                return CheckInDialog.withDialogBackground((CheckInDialog) this.owner, (j8.e_2) obj);
            case 3:
                return CheckInDialog.withRoundedBackground((CheckInDialog) this.owner, (j8.e_2) obj);
            default:
                return RewardSignModuleFragment.handleUserInfo((RewardSignModuleFragment) this.owner, (UserInfoBean) obj);
        }
    }
}
