/*
 * A single FlowCollector whose behaviour is chosen by the integer kind given at construction; each
 * branch of emit casts the emitted value to the type that branch expects and then updates the
 * ReaderContentFragment it was built for. Depending on kind, it refreshes the reader adapter,
 * tries auto-unlock when the user's coin plus bonus covers a chapter's price, records preview-page
 * rounds in UserActionRoundRepository, rebuilds the page list when chapter pages arrive, applies
 * reading-config changes, switches the load state, or rebuilds the native ad view. Because the
 * cast depends on kind, each collector must be attached to a flow emitting the matching type, or a
 * non-null value of another type throws ClassCastException. Follow-up scrolling is posted to the
 * RecyclerView as ReaderActionRunnable with its own kind codes.
 */
package com.calvotia.read.ui.reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.common.view.loadsir.callback.ErrorCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.BookDetailsBean
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.utils.TextFormatUtils
import kotlinx.coroutines.flow.FlowCollector
import app.session.SessionRounds
import app.session.UserActionRoundRepository
import logging.Logger2
/**
 * kind selects the branch in emit; any value other than 0 to 10 falls into the final else branch.
 */
class ReaderContentFlowCollector(private val fragment: ReaderContentFragment, private val kind: Int) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    when (kind) {
      0 -> {
        val bookDetailsBean = value as BookDetailsBean?
        if (bookDetailsBean != null) {
          // Book details only trigger a resync of the read-unlock reward preload, with a fixed
          // reason label; a null emission does nothing.
          fragment.syncReadUnlockRewardPreload("阅读页书籍信息同步")
        }
      }
      1 -> {
        val value1 = value as Long?
        if (value1 != null) {
          fragment.readerAdapter.notifyDataSetChanged()
          // Pages are redrawn first, so the refresh still happens when there is no user info and
          // the auto-unlock check is skipped.
          val userInfo = UserInfoManager.getInstance().userInfo ?: return

          val book = fragment.readerViewModel.chapterPageState.value?.chapter
          if (book != null && DataManager.getInstance().isAutoUnlock(book.novel_id) && !TextFormatUtils.isBitFlagSet(book)) {
            // Example: coin 30 plus bonus 20 gives 50, which covers a total_price of 50 and starts
            // auto-unlock; a price of 51 leaves the chapter as it is.
            if (userInfo.coin + userInfo.bonus >= book.total_price) {
              Logger2.info("尝试自动解锁；" + DataManager.getInstance().isAutoUnlock(book.novel_id))
              // 开始解锁
              fragment.readerViewModel.toggleAutoUnlock()
            }
          }
        }
      }
      2 -> {
        val pageInfo = value as ReaderUiState?
        if (pageInfo == null) return
        val viewModel = fragment.readerViewModel
        if (pageInfo.type == ChapterPageType.Preview) {
          val chapter = pageInfo.chapter
          if (chapter != null && !TextFormatUtils.isBitFlagSet(chapter)) {
            val info = viewModel.userInfoManager.userInfo
            // A preview round is counted only when the user cannot afford the chapter, e.g. coin
            // 10 plus bonus 5 is 15, below a price of 20.
            if (info != null && info.coin + info.bonus < chapter.total_price) {
              // 统计预览页展示次数
              val tracker = UserActionRoundRepository.getInstance()
              val novelId = chapter.novel_id
              val chapterId = chapter.id
              // Locking the tracker singleton keeps the refresh, expire, start and save sequence
              // together with respect to any other code that locks the same object.
              synchronized(tracker) {
                if (!novelId.isNullOrEmpty() && !chapterId.isNullOrEmpty()) {
                  val sessionKey = UserActionRoundRepository.bucketOf(info)
                  val now = tracker.clock()
                  val state = tracker.refreshPauseState(sessionKey, now, "preview", false)
                  // Each step may return null, which ends the sequence silently without starting a
                  // round or logging.
                  if (state != null) {
                    val checkedState = tracker.expireRecordIfNeeded(state, sessionKey, now, "preview")
                    if (checkedState != null) {
                      val result = SessionRounds.startRound(checkedState, novelId, chapterId, tracker.processSessionId, now)
                      // The new state is stored only when startRound reports a change, but the
                      // outcome is logged either way.
                      if (result.changed) {
                        tracker.saveState(sessionKey, result.state)
                      }
                      UserActionRoundRepository.log(
                          "preview_" + result.reason + " userId=" + sessionKey.userId + " lang=" + sessionKey.language +
                              " round=" + result.roundNo + " count=" + result.state.roundCount + " novelId=" + novelId +
                              " chapterId=" + chapterId + " startedAt=" + result.state.recordStartedAtSec,
                      )
                    }
                  }
                } else {
                  // Missing novel or chapter ids are logged and no round is started.
                  UserActionRoundRepository.log("preview_skip reason=empty_id novelId=" + novelId + " chapterId=" + chapterId)
                }
              }
            }
          }
        }
        // Unlike the counting above, the reward preload runs on every preview page whatever the
        // user's balance.
        if (pageInfo.type == ChapterPageType.Preview) {
          val rewardPreloadViewModel = fragment.readerRewardPreloadViewModel
          if (
              rewardPreloadViewModel.preloadIfAllowed(
                  "阅读页卡章可见",
                  viewModel.bookDetailsState.value?.unlockSettings,
                  false,
              )
          ) {
            // Only when preloadIfAllowed returns true is the cached reward ad refreshed, passing a
            // window of 5 * 60_000 = 300000 ms.
            AdMobPreloadManager.refreshIfExpiring(AdPosition.READ_UNLOCK_REWARD, 5 * 60_000L)
          }
        }
      }
      3 -> {
        // The value must be a non-null Triple; its parts are cast one by one, and the list cast is
        // unchecked.
        val triple = value as Triple<*, *, *>
        val pageInfo = triple.first as ReaderUiState?
        val source = triple.second as String?
        val shownChapterIds = triple.third as List<StoreWrapper<*>>?
        if (pageInfo != null) {
          fragment.readerAdapter.notifyDataSetChanged()
          fragment.trackPreviewPaymentPanelExposure(pageInfo, source, shownChapterIds)
        }
      }
      4 -> {
        // Pages for the current chapter replace the list, while Backward and Forward pages are
        // joined to its ends.
        val result = value as ChapterPageResult?
        if (result == null) return

        val pages = result.pages
        when (result.type) {
          ChapterPageDataType.Current -> {
            fragment.readerAdapter.clear()
            fragment.readerAdapter.addAll(pages)

            // The chosen page becomes the current state, then the first adapter position equal to
            // it is scrolled to; if none matches, no scroll happens.
            val newPageInfo = fragment.findReadablePageByIndex(pages, fragment.readerViewModel.pageMode)
            // 更新当前页面
            fragment.readerViewModel.chapterPageState.value = newPageInfo
            // 滚动到指定页
            for (index in 0 until fragment.readerAdapter.itemCount) {
              if (fragment.readerAdapter.getItemAt(index) == newPageInfo) {
                fragment.scrollToPosition(index)
                break
              }
            }

            // 判断当前是否是入口解锁页
            fragment.isEntryUnlockPage = if (fragment.isEntryUnlockPage || !TextFormatUtils.isBitFlagSet(newPageInfo.chapter)) {
              true
            } else false
            val currentChapterDetail = newPageInfo.chapter
            if (currentChapterDetail != null) {
              // The ad background shows only for chapters with the flag set; with a null chapter
              // the visibility is left unchanged.
              fragment.binding.flAdViewBackground.visibility = if (TextFormatUtils.isBitFlagSet(currentChapterDetail)) View.VISIBLE else View.GONE
            }

            // 滚动到首页 以及 更新页码显示
            fragment.setupPageIndex(newPageInfo)
            // Action 4 runs 50 ms later and action 5 on the next frame, both after the adapter has
            // laid out the new pages.
            fragment.binding.rcvReader.postDelayed(ReaderActionRunnable(fragment, 4), 50)
            fragment.showGuideAdUnlockIfNeed()
            fragment.startRewardGuideAnimIfNeed()
            fragment.binding.rcvReader.post(ReaderActionRunnable(fragment, 5))
          }
          ChapterPageDataType.Backward -> {
            // Earlier pages are prepended only when the first shown page's prev_id equals the
            // loaded chapter id; an empty pages list throws on pages[0] and the catch drops the
            // batch.
            try {
              val pageInfo = fragment.readerAdapter.getItemAt(0)
              val lastChapterId = if (pageInfo == null || pageInfo.chapter == null) null else pageInfo.chapter!!.prev_id

              val currentChapterId = pages[0].chapter?.id
              if (lastChapterId == currentChapterId) {
                // 添加至第一页
                fragment.readerAdapter.pages.addAll(0, pages)
                fragment.readerAdapter.notifyItemRangeInserted(0, pages.size)
                fragment.binding.rcvReader.postDelayed(ReaderActionRunnable(fragment, 6), 50)
              }
            } catch (_: Exception) {
            }
          }
          ChapterPageDataType.Forward -> {
            try {
              // Later pages are appended only when the last shown page's next_id matches the
              // loaded chapter id; failures are swallowed as above.
              val pageInfo = fragment.readerAdapter.getItemAt(fragment.readerAdapter.itemCount - 1)
              val lastChapterId = if (pageInfo == null || pageInfo.chapter == null) null else pageInfo.chapter!!.next_id

              val currentChapterId = pages[0].chapter?.id
              if (lastChapterId == currentChapterId) {
                // 添加至最后一页
                fragment.readerAdapter.addAll(pages)
              }
            } catch (_: Exception) {
            }
          }
        }

        // Whatever branch ran, the load state becomes success when the adapter holds at least one
        // page and error when it is empty.
        fragment.readerViewModel.loadingCallbackState.value =
            if (fragment.readerAdapter.itemCount > 0) SuccessCallback::class.java else ErrorCallback::class.java
      }
      5 -> {
        val value1 = value as Long?
        if (value1 != null) {
          fragment.setViewRes()
          ReaderViewModel.applyReadConfig()
          // 判断“滚动方式”切换
          val newScrollWay = ReadConfigManager.getInstance().scrollWay
          // A null readScrollWay means no scroll way has been set up yet, so the first emission
          // always sets it up.
          if (fragment.readScrollWay == null || newScrollWay != fragment.readScrollWay) {
            fragment.setupScrollWay()
            // 滚动到指定页
            fragment.binding.rcvReader.post(ReaderActionRunnable(fragment, 7))
          }
          fragment.readerAdapter.notifyDataSetChanged()
        }
      }
      6 -> {
        val value1 = value as Long?
        if (value1 != null) {
          // 刷新排版
          ReaderViewModel.applyReadConfig()
          // Config is applied before re-parsing so the chapter is laid out again with the new
          // settings.
          fragment.readerViewModel.reParseChapterDetail()
        }
      }
      7 -> {
        // The unchecked class cast is handed straight to the load service to switch the shown
        // state.
        val callbackClass = value as Class<out Callback>
        fragment.loadService.showCallback(callbackClass)
      }
      8 -> {
        val nativeAd = value as NativeAd? ?: return
        // The old ad view is detached from its parent and emptied before a new one replaces it, so
        // the fragment holds one ad view at a time.
        if (fragment.nativeAdView != null) {
          val parent = fragment.nativeAdView?.parent as ViewGroup?
          parent?.removeView(fragment.nativeAdView)
          fragment.nativeAdView?.removeAllViews()
          fragment.nativeAdView = null
        }
        fragment.nativeAdView =
                LayoutInflater.from(App.instance)
                        .inflate(R.layout.ad_unified, null) as NativeAdView
        fragment.nativeAdView?.apply {
          mediaView = findViewById<MediaView>(R.id.ad_media)
          mediaView?.setMediaContent(nativeAd.mediaContent)
          mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
          setNativeAd(nativeAd)
        }
        val pageInfo = fragment.readerViewModel.chapterPageState.value
        // The adapter is redrawn only when the current page has an ad line, so the binder can
        // place the new view.
        if (pageInfo != null && ReaderViewHelper.containsAdLine(pageInfo)) {
          fragment.readerAdapter.notifyDataSetChanged()
        }
      }
      9 -> {
        val list = value as List<*>?
        if (list != null) {
          // A non-null list hides the fragment's progress indicator before the adapter is redrawn.
          fragment.hideFragmentProgress()

          fragment.readerAdapter.notifyDataSetChanged()
        }
      }
      // The value must be a Number or the cast throws; auto-unlock is toggled only when it is
      // enabled for the current chapter's novel.
      10 -> {
        (value as Number).toLong()
        val pageInfo = fragment.readerViewModel.chapterPageState.value
        val chapter = pageInfo?.chapter

        if (chapter != null && DataManager.getInstance().isAutoUnlock(chapter.novel_id)) {
          fragment.readerViewModel.toggleAutoUnlock()
        }
      }
      else -> {
        (value as Number).toLong()
        // Unlike kind 10, this path toggles auto-unlock whenever a current chapter exists, without
        // checking the novel's auto-unlock setting.
        if (fragment.readerViewModel.chapterPageState.value?.chapter != null) {
          fragment.readerViewModel.toggleAutoUnlock()
        }
      }
    }
  }
}
