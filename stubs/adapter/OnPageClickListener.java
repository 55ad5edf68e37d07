// Stand-in for BannerViewPager (com.zhpan, not served); only the members this app calls.
package adapter;

public interface OnPageClickListener {
    void onPageClick(int position);
}
