/*
 * Lazy provider of one context-derived object, chosen by the variant fixed at construction:
 * Firebase values, cache directories, session data-store files, help-center values or a layout
 * manager. Each invoke computes the object again rather than reusing an earlier result.
 */
package androidx.navigation.compose;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvotia.read.ui.common.widget.BookGalleryCoverView;

import io.intercom.android.sdk.m5.helpcenter.ui.components.BrowseAllHelpTopicsComponentKt;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class n_2 implements Function0 {

    public final int a;
    public final Context b;

    public n_2(Context context, int variant) {
        this.a = variant;
        this.b = context;
    }

    // a selects which value is created from the context.
    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return com.google.firebase.b_2.q(this.b);
            case 1:
                Bitmap.Config[] configArr = coil.util.k_2.a;
                // Variants 1 and 2 take the same steps: fail with IllegalStateException when the
                // context has no cache directory, otherwise create it if missing and return it;
                // the mkdirs result is ignored, so a failed creation is not reported.
                File cacheDir = this.b.getCacheDir();
                if (cacheDir == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir.mkdirs();
                return cacheDir;
            case 2:
                Bitmap.Config[] configArr2 = coil.util.k_2.a;
                File cacheDir2 = this.b.getCacheDir();
                if (cacheDir2 == null) {
                    throw new IllegalStateException("cacheDir == null");
                }
                cacheDir2.mkdirs();
                return cacheDir2;
            case 3:
                com.google.firebase.sessions.m_2 sessions = com.google.firebase.sessions.m_2.a;
                Context context = this.b;
                // The fixed relative path is resolved against the context by f_2.A, and the file
                // is passed to m_2.b before being returned; variant 4 does the same with the
                // session data file.
                File configsFile = androidx.work.impl.model.f_2.A(context, "firebaseSessions/sessionConfigsDataStore.data");
                com.google.firebase.sessions.m_2.b(configsFile);
                return configsFile;
            case 4:
                com.google.firebase.sessions.m_2 sessions2 = com.google.firebase.sessions.m_2.a;
                Context context2 = this.b;
                File sessionFile = androidx.work.impl.model.f_2.A(context2, "firebaseSessions/sessionDataStore.data");
                com.google.firebase.sessions.m_2.b(sessionFile);
                return sessionFile;
            case 5:
                return BrowseAllHelpTopicsComponentKt.f(this.b);
            case 6:
                return BrowseAllHelpTopicsComponentKt.c(this.b);
            default:
                // Reached for every value outside 0 to 6, including negatives; orientation 0 is
                // LinearLayoutManager.HORIZONTAL, set again after construction.
                int defaultValue = BookGalleryCoverView.DEFAULT_INT;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(0, false);
                linearLayoutManager.setOrientation(0);
                return linearLayoutManager;
        }
    }
}
