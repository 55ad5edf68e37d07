/*
 * Runs the search, discover banner and tag view models over a real Retrofit v2 client. The client
 * points at a fresh stub server for each test, under a plain Application. Each test triggers a
 * load, then idles the main looper until the view model posts a value or reaches a final state.
 * Banner results carry back the request version passed in. A blank channel shows the empty
 * outcome, and a tag of "0" with no position shows the error outcome.
 */
package com.calvotia.read.ui.discover

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.data.remote.v2.ApiService
import com.calvotia.read.data.remote.v2.TokenRefreshCoordinatorV2
import com.calvotia.read.data.repository.BookTagsRepositoryV2
import com.calvotia.read.data.repository.DiscoverMarketingBannerRepository
import com.calvotia.read.data.repository.SearchRepositoryV2
import com.calvotia.read.server.StubServer
import com.calvotia.read.ui.activity.BookTagsQuery
import com.calvotia.read.ui.activity.BookTagsViewModel
import com.calvotia.read.ui.activity.LoadState
import com.calvotia.read.ui.search.SearchViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The browse view models over the real v2 client, against the stub server: the search hot list,
 * a discover channel's banners and a tag's books.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseViewModelsTest {

    private lateinit var server: StubServer
    private lateinit var v2: ApiService
    private lateinit var executor: ApiRequestExecutorV2

    @Before
    fun start() {
        server = StubServer.start()
        v2 = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
        // The executor's token refresher uses the same service instance as the repositories.
        executor = ApiRequestExecutorV2(TokenRefreshCoordinatorV2(v2))
    }

    @After
    fun stop() = server.stop()

    /** Runs the main looper until the view model has posted a value. */
    private fun <T> LiveData<T>.awaitValue(): T {
        // At most 200 rounds of about 20 ms each, roughly four seconds, before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first non-null value; a null posted value keeps the loop going.
            value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value posted")
    }

    @Test
    fun searchHotListShowsTheServersNovels() {
        val viewModel = SearchViewModel(SearchRepositoryV2(v2, executor))
        viewModel.loadData()
        val data = viewModel.hotListData.awaitValue()!!
        assertEquals("search_hot", data.componentId)
        assertTrue(data.novels.isNotEmpty())
    }

    @Test
    fun channelBannersComeWithTheirRequestVersion() {
        val viewModel = DiscoverChildBannerViewModel(DiscoverMarketingBannerRepository(v2, executor))
        // Version 3 is only a marker that is checked again on the result.
        viewModel.requestBannerInfo(3, "1")
        val result = viewModel.bannerItems.awaitValue()
        assertEquals(3, result.requestVersion)
        assertEquals("Read the storm", result.items.single().name)
    }

    @Test
    fun blankChannelGivesNoBanners() {
        val viewModel = DiscoverChildBannerViewModel(DiscoverMarketingBannerRepository(v2, executor))
        // A blank channel still yields a result, with the same version and no items.
        viewModel.requestBannerInfo(4, " ")
        val result = viewModel.bannerItems.awaitValue()
        assertEquals(4, result.requestVersion)
        assertTrue(result.items.isEmpty())
    }

    private fun BookTagsViewModel.awaitLoaded(): BookTagsViewModel.BookTagsUiState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = uiStateFlow.value
            // Content and Error are the two final states; any other state keeps the loop polling.
            if (state.loadState is LoadState.Content || state.loadState is LoadState.Error) return state
            Thread.sleep(20)
        }
        throw AssertionError("page not loaded")
    }

    @Test
    fun tagListShowsTheTagsBooks() {
        val viewModel = BookTagsViewModel(BookTagsRepositoryV2(v2, executor))
        viewModel.currentQuery = BookTagsQuery("12", "")
        viewModel.loadPage(1, BookTagsViewModel.LoadType.INITIAL)
        val state = viewModel.awaitLoaded()
        assertEquals(listOf("Salt and Spells"), state.books.map { it.title })
        // A successful first page sets currentPage to 1.
        assertEquals(1, viewModel.currentPage)
    }

    @Test
    fun noTagAndNoPositionIsAnError() {
        val viewModel = BookTagsViewModel(BookTagsRepositoryV2(v2, executor))
        viewModel.currentQuery = BookTagsQuery("0", "")
        viewModel.loadPage(1, BookTagsViewModel.LoadType.INITIAL)
        assertTrue(viewModel.awaitLoaded().loadState is LoadState.Error)
        // On error the page stays at 0, so the failed page counts as not loaded.
        assertEquals(0, viewModel.currentPage)
    }
}
