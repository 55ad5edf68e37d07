package com.calvotia.read.dokit;

import com.calvotia.read.utils.ConsentCallback;
import com.calvotia.read.utils.ConsentHelper;
import com.calvotia.read.utils.ThreadUtils;

public final class UmpConsentListener implements ConsentCallback {
    @Override // com.calvotia.read.utils.ConsentCallback
    public final void hasUserConsent() {
    }

    @Override // com.calvotia.read.utils.ConsentCallback
    public final void onConsentResult(boolean z) {
        // The toast shows ConsentHelper's description, not the z flag passed in.
        ThreadUtils.postToast("UMP 测试完成：" + ConsentHelper.getInstance().describeConsent());
    }
}
