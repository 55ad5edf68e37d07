/*
 * Flow collector that applies start-screen values to StartActivity according to kind. Kind 0 goes
 * to the main activity for any non-null Boolean. Kind 1 shows the update dialog built from a
 * non-null VersionUpdateBean. Other kinds write a number with an "s" suffix into the tvTime text.
 */
package com.calvotia.read.ui.start;

import com.calvotia.read.model.entity.VersionUpdateBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StartEventCollector implements FlowCollector {
    public final int kind;
    public final StartActivity activity;

    public StartEventCollector(StartActivity startActivity, int i) {
        this.kind = i;
        this.activity = startActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit;
        switch (this.kind) {
            case 0:
                // Only nullness is tested, so false triggers the jump just as true does.
                if (((Boolean) obj) != null) {
                    logging.Logger2.log("执行跳转首页动作");
                    this.activity.jumpMainActivity();
                }
                unit = Unit.INSTANCE;
                break;
            case 1:
                VersionUpdateBean versionUpdateBean = (VersionUpdateBean) obj;
                if (versionUpdateBean != null) {
                    // The force flag, description and version code come from the bean unchanged. A
                    // null bean shows nothing.
                    this.activity.showUpdateDialog(versionUpdateBean.isForceUpgrade(), versionUpdateBean.getUpdateDescription(), versionUpdateBean.getVersionCode());
                }
                unit = Unit.INSTANCE;
                break;
            default:
                // For example, an emitted 3 becomes the text "3s". The Number cast also accepts a
                // Long or any other numeric type.
                int intValue = ((Number) obj).intValue();
                this.activity.getBinding().tvTime.setText(intValue + "s");
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
