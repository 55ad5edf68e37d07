/*
 * Acts as three callback kinds at once: a banner page-click listener, a tab configuration strategy
 * and a Play Billing purchases-query listener. What owner and extra hold depends on which callback
 * the instance was built for, and for tabs also on type; each method casts them without checking.
 * The purchase callback filters the queried purchases, resumes a continuation with whether any
 * passed, then hands the same list to the shared consume processor. The banner click parses the
 * banner's bridge JSON, tracks the click, runs a bridge command and reports a CLICK event. The tab
 * callback inflates a TextView, sets it as the tab's custom view and records it in a list on the
 * fragment.
 */
package app.dispatch

import adapter.OnPageClickListener
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import app.bookstore.BookstoreBannerAdapter
import app.track.event.OpsTaskClickEvent
import app.util.LogUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.calvotia.read.R
import com.calvotia.read.billing.platform.ContinuationResumer
import com.calvotia.read.billing.platform.PlayBillingManager
import com.calvotia.read.billing.platform.PlayConsumeProcessorCompanion
import com.calvotia.read.databinding.FragmentBonusRecordsBinding
import com.calvotia.read.bridge.BridgeCommand.BridgeCommandFactory
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import com.calvotia.read.track.event.OpsTaskTrackParams
import com.calvotia.read.ui.fragment.TabLibraryFragment
import com.calvotia.read.ui.me.bonus.records.BonusRecordsFragmentV2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zhpan.bannerview.BannerViewPager
import helper.BackgroundTaskRunner
import org.json.JSONException
import org.json.JSONObject

class CallbackDispatcher(
    val type: Int,
    val owner: Any?,
    val extra: Any?,
) : OnPageClickListener, TabLayoutMediator.TabConfigurationStrategy, PurchasesResponseListener {

    // The string argument is stored as the owner, the other object as the extra.
    constructor(type: Int, extra: Any?, owner: String) : this(type, owner, extra)

    /**
     * Keeps only purchases that match the target product, are in state 1, and are flagged by
     * isConsumable(purchase) or not yet acknowledged.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, mutableList: List<Purchase>) {
        // For this callback, owner must be a ContinuationResumer and extra a PlayProduct or null;
        // any other types fail the cast with ClassCastException.
        val resultCallback = owner as ContinuationResumer
        val playProduct = extra as PlayProduct?
        val validPurchases = mutableListOf<Purchase>()

        for (item in mutableList) {
            val purchase = item as Purchase
            val json = JSONObject(purchase.originalJson)
            val allIds = mutableListOf<String>()

            // The "productId" key is read only when "productIds" is absent; for example,
            // {"productIds":["a","b"]} yields [a, b].
            if (json.has("productIds")) {
                val ids = json.optJSONArray("productIds")
                if (ids != null) {
                    for (i in 0 until ids.length()) {
                        allIds.add(ids.optString(i))
                    }
                }
            } else if (json.has("productId")) {
                allIds.add(json.optString("productId"))
            }

            // When playProduct is null, this checks for a null entry, and optString never returns
            // null, so no purchase matches.
            if (allIds.contains(playProduct?.gProductId)) {
                if (purchase.purchaseState == 1) { // Purchased
                    val purchaseFlag = BackgroundTaskRunner.isConsumable(purchase)
                    var eligible = false
                    // optBoolean defaults to true, so a purchase without an "acknowledged" key
                    // passes only when isConsumable returns true.
                    if (purchaseFlag || !json.optBoolean("acknowledged", true)) {
                        eligible = true
                    }
                    if (eligible) {
                        validPurchases.add(purchase)
                    }
                }
            }
        }
        // The continuation gets true when at least one purchase passed; afterwards the same list,
        // even when empty, goes to the consume processor with code 0.
        resultCallback.invoke(validPurchases.isNotEmpty())
        (PlayBillingManager.getInstance().productQueryLazy.value as PlayConsumeProcessorCompanion.ConsumeProcessor)
            .handle(0, validPurchases)
    }

    override fun onPageClick(position: Int) {
        // For this callback, owner must be the banner adapter and extra the pager it drives.
        val adapter = owner as BookstoreBannerAdapter
        val bannerViewPager = extra as BannerViewPager<*>
        val banner = adapter.getBubbleItem(position)
        val listener = adapter.sharedState

        if (listener != null) {
            if (banner != null) {
                val item = adapter.pagerCache.get(bannerViewPager) as BookstoreV2Bean?
                val fragment = listener.owner
                if (!banner.jsbridge.isJsonNull) {
                    try {
                        val jsonObj = JSONObject(banner.jsbridge.toString())
                        val bannerName = jsonObj.optString("name")
                        // An empty name ends the click here, before tracking, the bridge command
                        // and the CLICK report.
                        if (TextUtils.isEmpty(bannerName)) return

                        OpsTaskClickEvent.track(
                            banner,
                            OpsTaskTrackParams.OpsTaskPosition.BANNER,
                            fragment.getPageName()
                        )

                        BridgeCommandFactory.create(fragment.requireContext(), jsonObj, "ops_discover_banner").execute()
                    } catch (e: JSONException) {
                        // After a JSONException the tracking and command are skipped, but the
                        // CLICK report below still runs.
                        LogUtils.logDebugTagged("TabDiscoverChild", "onBannerClick error: " + e.message)
                    }

                    val eventData = HashMap<String, Any?>()
                    // The trace comes from the bean cached for this pager; when no bean is cached,
                    // the fixed bookstore-banner position is used.
                    val position = if (item == null) "position_bookstore_banner" else item.trace
                    eventData["position"] = position
                    eventData["banner_id"] = banner.id
                    DataReporterV2Manager.getInstance().reportV2Event("CLICK", eventData)
                }
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Type 11 expects the inflater as owner and the bonus fragment as extra. Any other type
        // expects the reverse order: the library fragment as owner and the inflater as extra.
        when (type) {
            11 -> {
                val layoutInflater = owner as LayoutInflater
                val fragment = extra as BonusRecordsFragmentV2
                // The tab layout is passed as the parent with attachToRoot false, so the view gets
                // its layout params but is attached later through setCustomView.
                val view = layoutInflater.inflate(R.layout.item_bonus_tab, (fragment.binding as FragmentBonusRecordsBinding).tabLayout, false)
                val textView = view as TextView

                val titles = fragment.tabTitles
                // getOrNull lets a position past the titles fall back to a 1-based label, so
                // position 2 becomes "Tab 3".
                val title = titles.getOrNull(position) as String?
                val text = title ?: "Tab " + (position + 1)
                textView.text = text

                tab.setCustomView(textView)

                // Each configured tab's view is appended, so tabViews follows the order in which
                // the mediator configures tabs.
                fragment.tabViews.add(textView)
            }

            else -> {
                val fragment = owner as TabLibraryFragment
                val layoutInflater = extra as LayoutInflater
                // With a null parent, the layout_* attributes on the inflated root are not
                // applied.
                val textView = layoutInflater.inflate(R.layout.view_bookstore2_library_tab, null) as TextView
                // Unlike the bonus branch, there is no fallback title here.
                val title = fragment.tabTitles[position]
                textView.text = title as CharSequence
                tab.setCustomView(textView)
                fragment.tabItems.add(textView)
            }
        }
    }

}
