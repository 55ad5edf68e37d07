/*
 * An AdListener that overrides nothing, so every event gets the base class's default handling.
 */
package ads;

import com.google.android.gms.ads.AdListener;

public final class EmptyAdListener extends AdListener {
}
