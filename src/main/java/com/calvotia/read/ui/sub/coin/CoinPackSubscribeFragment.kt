package com.calvotia.read.ui.sub.coin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotia.common.view.LayoutConfig
import com.calvotia.common.view.loadsir.callback.LoadingCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentCoinPackSubscribeBinding
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.ui.common.widget.TitleBar
import com.calvotia.read.ui.me.ScrollChangeDispatcher
import com.calvotia.read.ui.store.StoreDataLoadState
import com.calvotia.read.ui.store.StoreViewModel
import com.calvotia.read.ui.store.bindPurchaser
import androidx.work.impl.model.f_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coin-pack subscription screen fragment.
 *
 * Displays two sections:
 * - Benefit list
 * - Coin-pack product list (subscriptions with different themes)
 */
class CoinPackSubscribeFragment :
    CoinPackSubscribeBaseFragment<FragmentCoinPackSubscribeBinding>() {

    // ── ViewModels ────────────────────────────────────────────────────────

    /** Holds the page data and handles the screen's events. */
    val viewModel: CoinPackViewModel by activityViewModels()

    /** Store state shared with the host activity; its load events hide the content while loading. */
    val storeViewModel: StoreViewModel by activityViewModels()

    // ── In-fragment state ─────────────────────────────────────────────────

    /** Adapter for the benefit list section (top part). */
    lateinit var benefitAdapter: CoinPackListAdapter

    /** Adapter for the coin-pack product list section. */
    lateinit var productAdapter: ProductAdapter

    // ── Navigation arguments (lazy, read once from fragment arguments) ─────

    /** Entry mode passed via fragment arguments. */
    val modeArgument by lazy { arguments?.getString("mode") }

    /** Whether the page was opened from the Me tab (is_from_me). */
    @JvmField
    val fromMe = lazy(CoinPackArgumentProvider(this, 0))

    /** Optional product ID to pre-select (selected_product_id). */
    val argumentValue by lazy(CoinPackArgumentProvider(this, 1))

    // ── Lifecycle ─────────────────────────────────────────────────────────

    /**
     * Inflates the [FragmentCoinPackSubscribeBinding] for this screen.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentCoinPackSubscribeBinding {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return FragmentCoinPackSubscribeBinding.inflate(inflater, container, false)
    }

    /**
     * First-time initialization.
     *
     * Responsibilities:
     * 1. **Login observation** — observes [UserInfoManager.userInfoBeanData] and
     *    notifies the ViewModel.
     * 2. **Arguments** — stores the optional product ID into the ViewModel.
     * 3. **Data loading** — starts loading the page data.
     * 4. **Store binding** — binds the host activity to [StoreViewModel].
     * 5. **Subscribe button** — wires the primary CTA to the ViewModel.
     */
    override fun onFirstStart() {
        // Observe the user info; a subscribed user leaves the page.
        UserInfoManager.getInstance().userInfoBeanData.observe(
            viewLifecycleOwner, FunctionObserver(com.google.firebase.sessions.m_2(this, 10))
        )

        // Pass the optional pre-selected product ID into the ViewModel; a blank ID counts as none.
        viewModel.selectedProductId = (argumentValue as String?).takeUnless { it.isNullOrBlank() }

        // This runs after the product ID is stored, so the ID is already set when initData runs.
        loadData()

        // Bind the host activity to the StoreViewModel.
        (activity as AppCompatActivity).bindPurchaser(storeViewModel)

        // Wire the primary CTA button to the purchase of the selected pack.
        binding.tvSubscribe.setOnClickListener(CoinPackPurchaseClickListener(this, 0))
    }

    /**
     * View-ready initialization.
     *
     * Responsibilities:
     * - Configure the [TitleBar] with a title and an action button.
     * - Prepare the bottom strip and the scroll listener.
     * - Initialize the [CoinPackListAdapter] for the benefit list.
     * - Initialize the [ProductAdapter] for the subscription list.
     * - Start a lifecycle-aware coroutine that collects the ViewModel flows
     *   and the [StoreViewModel] load events.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        // ── TitleBar setup ────────────────────────────────────────────────
        binding.titleBar.applyConfig(
            TitleBar.Config(
                titleRes = R.string.coin_pack_title,
                backIcon = TitleBar.IconConfig(2131755114, true, CoinPackPurchaseClickListener(this, 1))
            )
        )
        binding.titleBar.setBackgroundColor(
            requireContext().getColor(android.R.color.transparent)
        )

        // ── Bottom strip ──────────────────────────────────────────────────
        f_2.m(binding.frlBottom)

        // ── Scroll listener ───────────────────────────────────────────────
        binding.sclContent.setOnScrollChangeListener(ScrollChangeDispatcher(this, 1))

        // ── Benefit list ──────────────────────────────────────────────────
        // The benefit adapter starts empty and is filled from the ViewModel.
        benefitAdapter = CoinPackListAdapter(ArrayList<Any>()).apply {
            addDelegate(CoinPackBenefitBinder(this))
        }
        binding.rcvBenefit.adapter = benefitAdapter
        binding.rcvBenefit.layoutManager = LinearLayoutManager(requireContext())

        // ── Product list ──────────────────────────────────────────────────
        // The product adapter displays coin-pack / subscription options.
        // The style provider returns a themed [CoinPackProductStyle] based
        // on the [CoinPackTheme] of each option.
        productAdapter = ProductAdapter(
            ArrayList(),
            viewModel
        ) { option ->
            val pageTheme = option.theme
            // There is no else branch, so this when must cover every CoinPackTheme value. A new
            // theme will not compile until it gets a style here.
            when (pageTheme) {
                CoinPackTheme.Weekly -> {
                    CoinPackProductStyle(
                        Color.parseColor("#C402A7"),
                        2131755046,
                        Color.parseColor("#C402A7")
                    )
                }
                CoinPackTheme.MonthlySecondary -> {
                    CoinPackProductStyle(
                        Color.parseColor("#5C089C"),
                        2131755026,
                        Color.parseColor("#9D48F3")
                    )
                }
                CoinPackTheme.MonthlyPrimary -> {
                    CoinPackProductStyle(
                        Color.parseColor("#891908"),
                        2131755028,
                        Color.parseColor("#FF9577")
                    )
                }
            }
        }
        binding.rcvSubscription.adapter = productAdapter
        binding.rcvSubscription.layoutManager = LinearLayoutManager(requireContext())

        // Start a lifecycle-aware coroutine that collects all flows
        // only while the view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The collectors are cancelled when the view drops below STARTED. They are relaunched
            // from scratch each time it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Flow 1: the selected pack restyles the page and rebuilds the benefit rows.
                launch {
                    viewModel.selectedOption.collect(SubscribeStateCollector(this@CoinPackSubscribeFragment, 0))
                }
                // Flow 2: the loaded info shows the description and the content.
                launch {
                    viewModel.subscriptionInfo.collect(SubscribeStateCollector(this@CoinPackSubscribeFragment, 1))
                }
                // Flow 3: a failed load shows the retry page.
                launch {
                    viewModel.errorState.collect(SubscribeStateCollector(this@CoinPackSubscribeFragment, 2))
                }
                // Flow 4: the pack list; the content and the bottom strip show with it.
                launch {
                    viewModel.options.collect { data ->
                        SubscribeStateCollector(this@CoinPackSubscribeFragment, 3).emit(data)
                        binding.sclContent.isVisible = data.isNotEmpty()
                        binding.frlBottom.isVisible = data.isNotEmpty()
                    }
                }
                // A third-party payment finished outside closes the page.
                launch {
                    storeViewModel.errorEvents.collect(SubscribeStateCollector(this@CoinPackSubscribeFragment, 4))
                }
                // Flow 5: Loading-state observer.
                // Hides the content while the StoreViewModel is loading data.
                launch {
                    storeViewModel.dataLoadEvents.collect { state ->
                        when (state) {
                            is StoreDataLoadState.DataLoadingChanged -> {
                                // This only hides or shows the scroll content; the bottom strip
                                // and load state are left as they are. A later list emission shows
                                // the content again regardless of this flag.
                                binding.sclContent.isVisible = !state.isLoading
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    // ── LoadSir ───────────────────────────────────────────────────────────

    /**
     * Returns the load-state config for this fragment.
     *
     * @return A [LayoutConfig] pointing to the loadsir layout container.
     */
    override fun getLoadSirConfig(): LayoutConfig {
        return LayoutConfig(
            R.id.loadsirContainer,
            true
        )
    }

    // ── Tag builder ───────────────────────────────────────────────────────

    /**
     * Creates a bitmap tag image for the header promo text.
     *
     * A [TextView] inflated from the tag layout renders the given [title] with
     * the background drawable from [CoinPackPageStyle.promoteBackground]. The view is
     * measured, laid out, drawn onto a [Bitmap] canvas, and returned so it can be
     * embedded as an image span.
     *
     * @param title The text to display inside the tag.
     * @param tagStyle Supplies the tag's background drawable.
     * @return A [Bitmap] that can be used as an image span.
     */
    fun createTagBitmap(title: String, tagStyle: CoinPackPageStyle): Bitmap {
        // Inflate the tag layout from XML.
        val recyclerTag = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_coin_pack_tag, null)
        // The tag layout's root must be a TextView; any other root type makes this cast throw.
        val textView = recyclerTag as TextView
        textView.text = title
        // Apply the tag's background drawable.
        textView.setBackgroundResource(tagStyle.promoteBackground)

        // Measure the view with unspecified constraints.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED lets the tag take its natural size, which is the text plus the background's
        // padding, with no width limit from a parent.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView.measure(widthSpec, heightSpec)

        // Create a bitmap of the same dimensions as the measured tag.
        val bitmap = Bitmap.createBitmap(
            textView.measuredWidth,
            textView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        // Bitmap.createBitmap rejects a zero width or height, so the measured tag must not be
        // empty. The view is then laid out to give it bounds before it draws onto this canvas.
        val canvas = Canvas(bitmap)
        // Layout the view so it draws at the correct position.
        textView.layout(0, 0, textView.measuredWidth, textView.measuredHeight)
        // Draw the tag's appearance onto the bitmap canvas.
        textView.draw(canvas)

        // The bitmap is exactly the measured tag size, so the image span shows it at that pixel
        // size.
        return bitmap
    }

    /**
     * Applies a three-stop horizontal gradient shader to the text of [textView].
     *
     * The gradient runs from the right edge of the view to its left edge, with
     * stops at 0, 0.9 and 1. The first of the [colors] is also set as the
     * plain text color.
     *
     * @param textView The [TextView] whose text shader will be set.
     * @param colors Three-element [IntArray] defining the gradient stops.
     */
    fun setGradientTextColor(textView: TextView, colors: IntArray) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Width is read when the coroutine runs; an unmeasured view has width 0, which puts
            // start and end at the same point. With a width of 200 px, colors[0] sits at x=200,
            // colors[1] at x=20 (0.9 of the way), and colors[2] at x=0. CLAMP extends the edge
            // colors past both ends. colors must have exactly three entries to match the three
            // stop positions, because LinearGradient rejects arrays of different lengths.
            textView.paint.shader = LinearGradient(
                (textView.measuredWidth).toFloat(), 0f,  // start point
                0f, 0f,                                  // end point
                colors,
                floatArrayOf(0f, 0.9f, 1f),             // gradient stop positions
                Shader.TileMode.CLAMP
            )
            textView.setTextColor(colors[0])
            textView.invalidate()
        }
    }

    // ── Data loading ──────────────────────────────────────────────────────

    /**
     * Shows the loading state via [loadService] and asks the ViewModel
     * to load the page data.
     */
    fun loadData() {
        loadService.showCallback(LoadingCallback::class.java)
        viewModel.initData()
    }

    /**
     * Clears [KikiChannelManager.fromMePurchase] and delegates to the parent lifecycle.
     */
    override fun onDestroyView() {
        // This runs on every view destruction, including configuration changes, so the flag does
        // not carry over to a recreated view.
        KikiChannelManager.fromMePurchase = false
        super.onDestroyView()
    }

    /**
     * Called when the load-state view asks for a retry; reloads the data.
     */
    override fun onReLoading() {
        // Retry goes through loadData, so the loading callback is shown again before the new
        // request.
        loadData()
    }

    companion object
}
