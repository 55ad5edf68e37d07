/*
 * Reports whether a banner load succeeded, along with the AdSize it used.
 */
package ads;

import com.google.android.gms.ads.AdSize;

public interface BannerLoadListener {
    void onLoadResult(boolean success, AdSize size);
}
