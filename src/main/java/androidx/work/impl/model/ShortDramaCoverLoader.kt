package androidx.work.impl.model

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.calvotia.read.ui.drama.ShortDramaFeedItem

/**
 * The short-drama feed's cover loader: covers are loaded at the size of the feed page, and the
 * feed keeps its prefetch targets by cover URL in prefetchTargets.
 */
class ShortDramaCoverLoader(requestManager: RequestManager, page: View) {

    @JvmField
    val requestManager: RequestManager = requestManager

    @JvmField
    val prefetchTargets = LinkedHashMap<String, Target<*>>()

    /** Read on first use, when the page has been laid out; before that the screen size stands in. */
    @JvmField
    val overrideOptions: Lazy<RequestOptions> = lazy {
        val metrics = page.resources.displayMetrics
        RequestOptions().override(
            page.width.takeIf { it > 0 } ?: metrics.widthPixels,
            page.height.takeIf { it > 0 } ?: metrics.heightPixels
        )
    }

    fun coverRequest(item: ShortDramaFeedItem, priority: Priority): RequestBuilder<Drawable> =
        requestManager.load(item.coverUrl).apply(overrideOptions.value).priority(priority)
}
