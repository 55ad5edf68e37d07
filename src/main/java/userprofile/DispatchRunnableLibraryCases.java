/*
 * Runs one of five library calls chosen by switchCase, passing six untyped arguments that each
 * case casts to the types its target expects. Case 1 measures text inside a snapshot under a trace
 * section; cases 2 to 4 and the default go straight on to static library methods. A wrong argument
 * type for the chosen case throws ClassCastException, so callers must pack the arguments in the
 * order that case reads them.
 */
package userprofile;

import android.app.Activity;
import android.os.Trace;
import android.view.ViewGroup;
import androidx.compose.ui.text.font.k_2;
import androidx.compose.ui.text.g0_2;
import androidx.compose.ui.text.j;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.lifecycle.Lifecycle;
import com.applovin.impl.d5_2;
import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.mediation.h_2;
import com.applovin.impl.s4_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.reflect.w_2;
import textmeasure.IntrinsicsCalculator;
import unit.ScreenDensity;

/**
 * The library cases of DispatchRunnable's merged switch, moved out of it: Compose's background
 * text measurement and AppLovin mediation lambdas on their minified names (copies of the served
 * compose ui and applovin-sdk code). Kept out of the build (build/excluded.txt).
 */
final class DispatchRunnableLibraryCases {
    /**
     * The arguments are positional: first to sixth map onto the target's parameters in order, so
     * what each one means changes from case to case.
     */
    static void run(int switchCase, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        switch (switchCase) {
            case 1: {
                //在独立快照中后台测量文本
                g0_2 style = (g0_2) first;
                LayoutDirection direction = (LayoutDirection) second;
                List placeholders = (List) third;
                j text = (j) fourth;
                ScreenDensity density = (ScreenDensity) fifth;
                k_2 fontResolver = (k_2) sixth;
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    androidx.compose.runtime.snapshots.c_2 snapshot = androidx.compose.runtime.snapshots.j.g(null, null);
                    try {
                        androidx.compose.runtime.snapshots.k_2 previous = snapshot.j();
                        try {
                            g0_2 resolvedStyle = w_2.H(style, direction);
                            // A null placeholder list is replaced by Kotlin's empty list, so the
                            // calculator always receives a list.
                            List placeholderList = placeholders == null ? EmptyList.INSTANCE : placeholders;
                            // Any result of compute() is not kept; only the work done while
                            // computing matters here.
                            new IntrinsicsCalculator(text, resolvedStyle, placeholderList, density, fontResolver).compute();
                        } finally {
                            // The value taken from the snapshot before the work is handed back in
                            // finally, whether or not measuring throws.
                            androidx.compose.runtime.snapshots.k_2.q(previous);
                        }
                    } catch (Throwable t) {
                        // On any throwable the snapshot gets only this closing call and the error
                        // is rethrown, so the success-only step below is skipped.
                        snapshot.c();
                        throw t;
                    }
                    // Only after measuring succeeds does the object from w() get its a() call,
                    // followed by the same closing call that the failure path makes.
                    snapshot.w().a();
                    snapshot.c();
                } finally {
                    // The trace section is closed in every outcome, pairing with beginSection on
                    // this thread.
                    Trace.endSection();
                }
                return;
            }
            case 2:
                MediationServiceImpl.g((MediationServiceImpl) first, (s4_2) second, (h_2) third, (MaxAdapterParametersImpl) fourth,
                        (d5_2) fifth, (Activity) sixth);
                return;
            case 3:
                MaxFullscreenAdImpl.o((MaxFullscreenAdImpl) first, (String) second, (String) third, (Activity) fourth,
                        (ViewGroup) fifth, (Lifecycle) sixth);
                return;
            case 4:
                com.applovin.impl.mediation.ads.a_2.b((String) first, (String) second, (MaxAdFormat) third, (String) fourth,
                        (com.applovin.impl.sdk.k_2) fifth, (String) sixth);
                return;
            // Any case number other than 1 to 4, including 0 or a negative value, ends up here.
            default:
                h_2.d((h_2) first, (MaxSignalProvider) second, (MaxAdapterSignalCollectionParameters) third, (Activity) fourth,
                        (d5_2) fifth, (s4_2) sixth);
                return;
        }
    }
}
