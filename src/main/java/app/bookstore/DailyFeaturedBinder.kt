/*
 * Binds the style-100 daily featured card from bean.dailyFeaturedBean. When that book is null, the
 * row is hidden. Otherwise the binder forces a full-width row with a 3:4 cover and attaches
 * exposure tracking. It then fills the title, serial label, playlet tag and rating, loads the
 * cover with Glide and sets the click listener. Holders are recycled, so every visibility and the
 * exposure tag are set on both branches of their conditions. This keeps a reused row from showing
 * an earlier book's state.
 */
package app.bookstore

import ui.click.ItemDelegate
import ui.click.ItemHolder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.calvotia.read.R
import com.calvotia.read.model.entity.BookstoreV2Bean
import com.calvotia.read.ui.discover.CoverExposureBinder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.calvotia.read.utils.TextFormatUtils
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DailyFeaturedBinder(
    val listener: FragmentHolder
) : ItemDelegate {

    companion object {
        // 连载标签的背景色
        const val TINT_COLOR = -1281779303
    }

    /**
     * Built once per binder and shared by every cover load. With cross-fade enabled, the previous
     * drawable fades out while the new one fades in, instead of staying drawn underneath.
     */
    private val roundedOptions = DrawableCrossFadeFactory.Builder().apply {
        setCrossFadeEnabled(true)
    }.build()

    override fun getLayoutRes(): Int = R.layout.item_bookstore_daily_featured

    override fun isItemClickable(): Boolean = false

    override fun matches(item: Any): Boolean {
        val bean = item as BookstoreV2Bean
        return bean.style == 100
    }

    override fun bindItem(holder: ItemHolder, item: Any, position: Int) {
        val bean = item as BookstoreV2Bean
        val book = bean.dailyFeaturedBean
        val root = holder.itemView
        // A null book hides the row and clears the exposure tag, so a recycled view tracks
        // nothing. Visibility is restored below for non-null books.
        if (book == null) {
            root.setTag(R.id.expose_context, null)
            root.visibility = View.GONE
            return
        }

        root.visibility = View.VISIBLE
        root.tag = bean.trace
        // 封面容器按 3:4 比例显示
        val containerCover = holder.getView<View>(R.id.container)
        val containerParams = root.layoutParams
        containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        if (containerParams is ViewGroup.MarginLayoutParams) {
            containerParams.marginStart = 0
            containerParams.marginEnd = 0
        }
        root.layoutParams = containerParams
        // Zero width and height, with start and end tied to the parent (id 0), let the ratio drive
        // the size. H,3:4 derives height from width, so a 300px-wide container becomes 400px tall.
        val containerParams2 = containerCover.layoutParams as ConstraintLayout.LayoutParams
        containerParams2.width = 0
        containerParams2.height = 0
        containerParams2.startToStart = 0
        containerParams2.endToEnd = 0
        containerParams2.dimensionRatio = "H,3:4"
        containerCover.layoutParams = containerParams2


        // 封面
        val cover = holder.getView<ImageView>(R.id.cover)
        val context = BookstoreBannerAdapter.createExposureContext(listener.fragment, bean)
        // Without an exposure context, the tag is cleared rather than left over from a previous
        // bind.
        if (context != null) {
            CoverExposureBinder.bindBookCover(root, cover, context, book)
        } else {
            root.setTag(R.id.expose_context, null)
        }

        // 书名
        holder.getView<TextView>(R.id.title).text = book.title
        // 连载状态标签
        val labelView = holder.getView<TextView>(R.id.tip)
        // The label shows only for non-playlet books whose serial_status is 1. Even then it stays
        // hidden when getLabelByType returns null or empty text.
        if (book.isPlaylet || book.serial_status != 1) {
            labelView.visibility = View.GONE
        } else {
            val text = TextFormatUtils.getLabelByType(book.serial_status, labelView.context)
            labelView.text = text
            labelView.visibility =
                if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            android.support.v4.media.session.a_2.a0(labelView, MultiLambda(0))
        }
        // 短剧标签
        val playletTag = holder.getView<View>(R.id.playletTag)
        playletTag.visibility = if (book.isPlaylet) View.VISIBLE else View.GONE
        if (book.isPlaylet) {
            androidx.work.impl.model.f_2.i(playletTag)
        }
        holder.getView<View>(R.id.views).visibility = if (book.isPlaylet) View.GONE else View.VISIBLE

        // 评分
        val rankText = holder.getView<TextView>(R.id.rankText)
        val rankIcon = holder.getView<ImageView>(R.id.rank)
        // A null or blank rating becomes an empty string, which hides both the text and the icon;
        // otherwise the trimmed rating is shown.
        val rating = book.rating?.trim()?.toString().orEmpty()
        val show = if (rating.isNotEmpty()) View.VISIBLE else View.GONE
        rankText.text = rating
        rankText.visibility = show
        rankIcon.visibility = show

        Glide.with(cover)
            .load(book.cover)
            .placeholder(R.drawable.placeholder_gradient_long)
            .transition(DrawableTransitionOptions.withCrossFade(roundedOptions))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(cover)

        // 点击事件
        root.setOnClickListener(BookClickListener(this, book, bean, position, 0))
    }
}
