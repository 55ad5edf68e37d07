package com.calvotia.read.db;

import D7.DensityUtils;

import com.calvotia.read.App;
import com.calvotia.read.model.Categories;
import com.calvotia.read.model.db.dao.DaoSession;
import com.calvotia.read.ui.dialog.RateDialog;
import com.calvotia.read.ui.genres.TabGenresFragmentV2;
import com.calvotia.read.ui.me.TabMeFragment;
import com.calvotia.read.ui.me.login.LoginFragment;
import com.calvotia.read.ui.reader.ReaderFragment;
import com.calvotia.read.ui.reader.retain.Reader4RetainBottomFragment;

import io.intercom.android.sdk.AppIdentityInjector;
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase;
import io.intercom.android.sdk.m5.conversation.usecase.PushNotificationsBannerUseCase;
import io.intercom.android.sdk.m5.conversation.usecase.SendMediaUseCase;
import io.intercom.android.sdk.m5.conversation.usecase.TrackLastReceivedPartsUseCase;
import io.intercom.android.sdk.post.PostActivityV2;
import io.intercom.android.sdk.survey.ui.components.ErrorComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt;
import io.intercom.android.sdk.ui.theme.IntercomColorsKt;
import io.intercom.android.sdk.ui.theme.IntercomThemeKt;
import io.intercom.android.sdk.ui.theme.IntercomTypographyKt;

import kotlin.Unit;
import kotlin.collections.v_2;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 whose kind picks what invoke builds. Each LazyKt.lazy site passes a fixed kind, so
 * renumbering a case changes what that site receives.
 */
public final class LazyFactory implements Function0 {


    public final int kind;

    public LazyFactory(int i) {
        this.kind = i;
    }

    @Override

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 backs UserThirdPendingOrderManager.instance and kind 1 its
                // pendingOrderDao.
                return new UserThirdPendingOrderManager();
            case 1: {
                UserThirdPendingOrderManager.PendingOrderManagerCompanion companion = UserThirdPendingOrderManager.companion;
                App app = App.instance;
                DaoSession daoSession = app.daoSession;
                // Uses the app's DaoSession field and falls back to createDaoSession() only when
                // that field is null.
                return (daoSession == null ? app.createDaoSession() : daoSession).getUserThirdPendingOrderDao();
            }
            case 2:
                return RateDialog.noOp();
            case 3:
                // The cast to int drops the fraction rather than rounding, so a result of 178.75
                // becomes 178.
                return Integer.valueOf((int) (float) DensityUtils.dpToPx(65.0f));
            case 4:
                return Integer.valueOf((int) (float) DensityUtils.dpToPx(87.0f));
            case 5: {
                TabGenresFragmentV2.Companion companion = TabGenresFragmentV2.Companion;
                // Builds a one-element list whose only Categories entry has view type 4.
                Categories[] categories = new Categories[1];
                Categories categories2 = new Categories(null, null, 3, null);
                categories2.setViewType(4);
                Unit unit = Unit.INSTANCE;
                categories[0] = categories2;
                return v_2.j(categories);
            }
            case 6:
                return TabMeFragment.createStoreDialogFlow();
            case 7:
                return TabMeFragment.createRecommendAdapter();
            case 8:
                return LoginFragment.createCallbackManager();
            case 9:
                return LoginFragment.createFirebaseAuth();
            case 10: {
                // Kinds 10 and 13 run identical builder steps.
                x3.SpacingBuilder builder = new x3.SpacingBuilder(0);
                builder.enabled = true;
                return builder.build();
            }
            case 11:
                // Each call makes a new ReaderFragment, so a lazy holding this kind keeps only the
                // first one.
                return new ReaderFragment();
            case 12:
                return Boolean.valueOf(Reader4RetainBottomFragment.isDarkModeConfigured());
            case 13: {
                x3.SpacingBuilder builder = new x3.SpacingBuilder(0);
                builder.enabled = true;
                return builder.build();
            }
            case 14:
                return AppIdentityInjector.k();
            case 15:
                return FallbackPollingUseCase.a();
            case 16:
                return PushNotificationsBannerUseCase.a();
            case 17:
                return SendMediaUseCase.a();
            case 18:
                return TrackLastReceivedPartsUseCase.a();
            case 19:
                return PostActivityV2.I();
            case 20:
                return ErrorComponentKt.d();
            case 21:
                return SurveyComponentKt.d();
            case 22:
                return SurveyComponentKt.a();
            case 23:
                return SurveyComponentKt.m();
            case 24:
                return SurveyCtaButtonComponentKt.b();
            case 25:
                return SurveyTopBarComponentKt.e();
            case 26:
                return SurveyTopBarComponentKt.d();
            case 27:
                return IntercomColorsKt.a();
            case 28:
                return IntercomThemeKt.a();
            // Any kind above 28, and any negative kind, lands here. A new kind needs its own case,
            // or it silently returns the typography value.
            default:
                return IntercomTypographyKt.a();
        }
    }
}
