/*
 * Shows one category's book list: onViewReady reads the category id, wires the adapter and refresh
 * helper, starts the skeleton rows and attaches refresh and load-more listeners. Results come back
 * through two flows on the activity-scoped GenresViewModel, collected by BookCategoryCollector
 * only while the view is at least STARTED. onFirstStart and onReLoading both request page one
 * through refreshData.
 */
package com.calvotia.read.ui.genres

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotia.common.view.LayoutConfig
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentBookCategoryBinding
import com.calvotia.read.model.RefreshHelper
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.BookGalleryBean
import com.calvotia.read.model.entity.ClassifyBookInfoBean
import com.calvotia.read.model.entity.ExposureBean
import com.calvotia.read.ui.activity.BookDetailsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import skeleton.SkeletonConductor
import ui.click.ItemCallback

/**
 * One category's books in the genres tab: pages of ClassifyBookInfoBean with pull to refresh and
 * load more, shimmer rows until the first page is bound.
 */
class BookCategoryFragmentV2 : BookCategoryBaseFragment<FragmentBookCategoryBinding>() {

    /**
     * Stays "0" until onViewReady reads the arguments.
     */
    var categoryId: String = "0"
    /**
     * The same list is handed to refreshHelper.datas and read by the click handler, which casts
     * every entry to ClassifyBookInfoBean, so any other element type would throw
     * ClassCastException.
     */
    val bookList = ArrayList<Any>()
    /**
     * Scoped to the hosting activity, so the instance outlives this fragment's view.
     */
    val viewModel: GenresViewModel by activityViewModels()
    /**
     * Built lazily on first access in onViewReady; the cast throws if invoke returns anything
     * other than a CategoryAdapter.
     */
    val bookAdapter by lazy { BookCategoryFunction(this, 0).invoke() as CategoryAdapter }

    @Suppress("UNCHECKED_CAST")
    val refreshHelper by lazy { BookCategoryFunction(this, 1).invoke() as RefreshHelper<Any> }

    lateinit var conductor: SkeletonConductor

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBookCategoryBinding {
        return FragmentBookCategoryBinding.inflate(inflater, container, false)
    }

    override fun getLoadSirConfig(): LayoutConfig = LayoutConfig()

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Falls back to "0" both when there are no arguments and when the key is absent.
        categoryId = arguments?.getString("categoryId", "0") ?: "0"
        refreshHelper.datas = bookList
        bookAdapter.bookCategoryFunction = BookCategoryFunction(this, 2)
        bookAdapter.itemClickListener = object : ItemCallback {
            override fun onItemClick(position: Int, item: Any?) {
                val book = item as ClassifyBookInfoBean
                // The details page gets every listed book, so the user can page through them.
                val gallery = ArrayList<BookGalleryBean>()
                for (entry in bookList) {
                    val bean = entry as ClassifyBookInfoBean
                    // Books with a null id are left out, so the gallery can be shorter than
                    // bookList, and its indexes can then differ from adapter positions.
                    if (bean.id != null) gallery.add(BookGalleryBean().apply { id = bean.id; cover = bean.cover })
                }
                BookDetailsActivity.startBookDetails(requireContext(), book.id, gallery, "position_category_list", book.alias_id)
                DataReporterV2Manager.getInstance().reportV2Event("CLICK", hashMapOf<String, Any?>("position" to "position_category_list", "novel_id" to book.id))
            }

            override fun onItemSelected(item: Any?) = Unit
        }
        binding.rvBooks.setHasFixedSize(true)
        binding.rvBooks.layoutManager = LinearLayoutManager(requireContext())
        // Twelve shimmer rows are shown until the first page is bound.
        conductor = SkeletonConductor(binding.rvBooks, bookAdapter, R.layout.item_shimmer_genre_list, 12)
        conductor.dispatch()
        binding.refreshLayout.setOnRefreshListener(CategoryLoadListener(this))
        binding.refreshLayout.setOnLoadMoreListener(CategoryLoadListener(this))

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The collectors are cancelled when the view drops below STARTED and relaunched when
            // it starts again; using viewLifecycleOwner ties them to the view, not the fragment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends indefinitely, so each flow needs its own child coroutine
                // or the second would never start.
                launch { viewModel.pageResults.collect(BookCategoryCollector(this@BookCategoryFragmentV2, 0)) }
                launch { viewModel.childStates.collect(BookCategoryCollector(this@BookCategoryFragmentV2, 1)) }
            }
        }
    }

    override fun onFirstStart() {
        refreshData()
        DataReporterV2Manager.getInstance().reportExposure("position_category_list",
            hashMapOf<String, Any>("items" to listOf(ExposureBean("position_category_list"))))
    }

    override fun onReLoading() {
        refreshData()
    }

    /**
     * Starts again from the first page, as a refresh.
     */
    fun refreshData() {
        // pageNo and isRefresh are set before the request, so both are already in place when the
        // result arrives through pageResults.
        refreshHelper.pageNo = 1
        refreshHelper.isRefresh = true
        viewModel.getBookInfoByCategoryId(categoryId, refreshHelper.pageNo, refreshHelper.pageSize)
    }

    companion object
}
