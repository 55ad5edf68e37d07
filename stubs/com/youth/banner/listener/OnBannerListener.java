// Stand-in for youth Banner 1.4 (not served; the served 2.x has another API); only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
