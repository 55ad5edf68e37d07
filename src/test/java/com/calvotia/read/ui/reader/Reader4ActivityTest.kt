package com.calvotia.read.ui.reader

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Typeface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.calvotia.read.MainActivity
import com.calvotia.read.R
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.ReadConfigManager
import app.util.DateUtils
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.AppSession.texts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.server.Store
import com.calvotia.read.ui.reader.provider.ChapterProvider
import com.calvotia.read.track.event.BulkUnlockEvent
import com.calvotia.read.ui.book.pack.PackUnlockBottomSheetFragment
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLegacyChoreographer
import org.robolectric.shadows.ShadowLooper

/** The reader against the stub server: a free chapter, sent encoded, is decoded and shown. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class Reader4ActivityTest {

    private fun open(novelId: String, chapterId: String, idx: Int) = ShadowLooper.pauseMainLooper().let {
        Robolectric.buildActivity(Reader4Activity::class.java, Intent(RuntimeEnvironment.getApplication(), Reader4Activity::class.java)
            .putExtra(Reader4Activity.BOOK_ID, novelId).putExtra(Reader4Activity.CHAPTER_ID, chapterId).putExtra(Reader4Activity.IDX, idx))
    }

    @Test
    fun freeChapterIsShownDecoded() {
        val user = signIn()
        val activity = open("101", "10101", 1).setup().get()
        val page = ViewModelProvider(activity)[ReaderViewModel::class.java].chapterPageState
        runUntil { page.value?.lines.orEmpty().any { "The lamp turned all night." in it.text } }
        // the page laid out from the decoded body, under the chapter title
        assertTrue(page.value!!.lines!!.joinToString("\n") { it.text }, page.value!!.lines!!.any { "The lamp turned all night." in it.text })
        assertTrue(texts(activity.window.decorView).contains("The Lamp"))
        assertTrue(user.reads.any { it.partId() == "10101" })
    }

    /** Opens a locked chapter (price 30) and confirms the unlock as its unlock button does. */
    private fun unlockLockedChapter(coins: Int, chapterId: String, idx: Int, secondLine: String): Pair<Store.User, ReaderViewModel> {
        val user = signIn().apply { coin = coins }
        val viewModel = ViewModelProvider(open("101", chapterId, idx).setup().get())[ReaderViewModel::class.java]
        runUntil { viewModel.chapterPageState.value?.chapter?.id == chapterId }
        // the reader then preloads the chapters on either side, the next one last; unlocking after that, as a reader's tap
        // comes, keeps their pages from taking the unlocked chapter's place before the screen has shown it
        runUntil { viewModel.pageDataState.value?.type == ChapterPageDataType.Forward }
        viewModel.manualConfirmUnlockChapter()
        runUntil { chapterId in user.unlocked || viewModel.errorState.value != null }
        runUntil { viewModel.chapterPageState.value?.lines.orEmpty().any { secondLine in it.text } }
        return user to viewModel
    }

    @Test
    fun coinsUnlockTheChapterAndItsWholeBodyShows() {
        val (user, viewModel) = unlockLockedChapter(100, "10103", 3, "her own handwriting")
        assertEquals(70, user.coin)
        assertTrue(viewModel.chapterPageState.value!!.lines!!.any { "her own handwriting" in it.text })
    }

    @Test
    fun tooLowABalanceLeavesTheChapterLocked() {
        val (user, viewModel) = unlockLockedChapter(10, "10104", 4, "The ink faded")
        assertEquals(10, user.coin)
        assertFalse("10104" in user.unlocked)
        // the server answers 4002 with the preview (all but the last paragraph) only
        val lines = viewModel.chapterPageState.value!!.lines.orEmpty().map { it.text }
        assertFalse(lines.any { "The mortar was soft" in it })
        assertTrue(lines.joinToString("\n"), lines.any { "She wrote back that night." in it })
    }

    @Test
    fun leavingALockedChapterBringsTheLimitedTimeOfferOnDiscover() {
        val user = signIn().apply { coin = 0 }
        val controller = open("101", "10104", 4).setup()
        val page = ViewModelProvider(controller.get())[ReaderViewModel::class.java].chapterPageState
        runUntil { page.value?.chapter?.id == "10104" }
        controller.pause().stop().destroy()
        // the Discover tab's offer check (collectSchedulerDialogState) wants it within limited_entry_unlock_page_time (600 s)
        val entered = DataManager.getInstance().getLong("key_entry_unlock_page_time_" + user.id, 0)
        assertTrue("entered at $entered", DateUtils.currentTimeMillis() - entered in 0..600_000L)
        // back on Discover (with the settings the start loads), the limited-time VIP offer shows the server's product
        AdvertsConfigManager.fetchRemoteConfig()
        runUntil { AdvertsConfigManager.getInstance().config != null }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var offer: LimitedTimeSubDialog? = null
        // the offer takes up to about 15 s here after the class's other tests (8 s alone), more on two cores
        runUntil(240) { offer = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LimitedTimeSubDialog>().firstOrNull(); offer?.dialog?.isShowing == true }
        val shown = texts(offer!!.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), "Subscribe for $2.99" in shown)
    }

    @Test
    fun leavingTheReaderPostsAContinueReadingNotification() {
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = open("101", "10102", 2).setup()
        val page = ViewModelProvider(controller.get())[ReaderViewModel::class.java].chapterPageState
        runUntil { page.value?.lines.orEmpty().isNotEmpty() }
        // the app goes to the background from the reader
        controller.pause().stop()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        runUntil { notifications.allNotifications.isNotEmpty() }
        val extras = notifications.allNotifications.single().extras
        assertTrue(extras.toString(), "${extras.getCharSequence(Notification.EXTRA_TITLE)} ${extras.getCharSequence(Notification.EXTRA_TEXT)}".contains("The Lighthouse Keeper"))
    }

    /** The title menu's pack unlock: the first pack offered unlocks its chapters for its price. */
    @Test
    fun packUnlockFromTheTitleMenuUnlocksTheFirstPack() {
        val user = signIn { coin = 100 }
        val activity = open("101", "10103", 3).setup().get()
        val reader = ViewModelProvider(activity)[ReaderViewModel::class.java]
        runUntil { reader.chapterPageState.value?.chapter?.id == "10103" }
        // animation callbacks a frame apart, as on a device: the sheet's settling then ends as the clock runs
        ShadowLegacyChoreographer.setPostCallbackDelay(16)
        reader.showUnlockBatchDialog(BulkUnlockEvent.Position.ReadTitleMenu)
        var sheet: PackUnlockBottomSheetFragment? = null
        runUntil { sheet = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PackUnlockBottomSheetFragment>().firstOrNull(); sheet?.viewModel?.selectedSku?.value != null }
        // the first pack offered: the next two locked chapters at 10% off (2 x 30 -> 54)
        sheet!!.binding.llUnlock.performClick()
        runUntil { user.coin != 100 }
        assertEquals(46, user.coin)
        assertTrue(user.unlocked.containsAll(listOf("10103", "10104")))
        assertFalse("10105" in user.unlocked)
    }

    /** The settings panel: a tap on the page opens the menu, its settings button the panel; each swatch shown stores its background. */
    @Test
    fun settingsPanelSwatchesStoreThePageBackground() {
        val (activity, panel) = openSettingsPanel()
        val swatches = ArrayList<View>().also { panel.findViewsWithText(it, activity.getString(R.string.reader_bg_sample), View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(3, swatches.size)
        for (bg in listOf(2, 1, 0)) {
            swatches[bg].performClick()
            assertEquals(bg, ReadConfigManager.getInstance().pageBg)
        }
    }

    /** The settings panel's font: a tap highlights that font and sets it on the chapter title and tip paints too. */
    @Test
    fun settingsPanelFontTapHighlightsAndAppliesTheFont() {
        val (activity, _) = openSettingsPanel()
        val ibmPlex = activity.findViewById<View>(R.id.tv_ibm_plex)!!
        ibmPlex.performClick()
        assertEquals(2, ReadConfigManager.getInstance().textFont)
        runUntil { shadowOf(ibmPlex.background).createdFromResId == R.drawable.reader_bg_shape_selected5 }
        assertEquals(R.drawable.reader_bg_shape_selected5, shadowOf(ibmPlex.background).createdFromResId)
        // the reader's paints: the chapter title and the tip take the chosen font as the body does
        val paints = ChapterProvider.getInstance()
        runUntil { paints.mMainBodyPaint.typeface.let { it != null && it != Typeface.DEFAULT } }
        assertTrue(paints.mMainBodyPaint.typeface != Typeface.DEFAULT)
        assertTrue(paints.mChapterPaint.typeface === paints.mMainBodyPaint.typeface)
        assertTrue(paints.mChapterTitlePaint.typeface === paints.mMainBodyPaint.typeface)
    }

    /** The settings panel's brightness: a drag on the slider, once it ends, sets the window's brightness and stores it. */
    @Test
    fun settingsPanelBrightnessDragSetsAndStoresTheBrightness() {
        val (activity, _) = openSettingsPanel()
        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)!!
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, seekBar.width / 2f, seekBar.height / 2f, 0))
        val progress = seekBar.progress
        assertTrue("progress $progress", progress in 1..99)
        assertEquals(progress / 100f, activity.window.attributes.screenBrightness, 0f)
        assertEquals(progress, ReadConfigManager.getInstance().getInt("read_brightness_key", 100))
    }

    /** Opens chapter 1 of book 101, then the settings panel through the menu; returns the screen and the panel. */
    private fun openSettingsPanel(): Pair<Reader4Activity, View> {
        signIn()
        val activity = open("101", "10101", 1).setup().get()
        runUntil { texts(activity.window.decorView).contains("The Lamp") }
        tapMenu(activity, R.id.iv_settings)
        val panel = activity.findViewById<View>(R.id.frg_bottom_settings)!!
        runUntil { panel.isShown }
        return activity to panel
    }

    /** A tap in the page's middle opens the reader's menu; then a tap on the menu's button [id]. */
    private fun tapMenu(activity: Reader4Activity, id: Int) {
        val toucher = activity.findViewById<View>(R.id.ild_toucher)!!
        val t = SystemClock.uptimeMillis()
        toucher.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toucher.width / 2f, toucher.height / 2f, 0))
        val button = activity.findViewById<View>(id)!!
        runUntil { button.isShown }
        button.performClick()
    }

    /** The menu's chapter icon opens the chapter list; a tap on a chapter there opens that chapter. */
    @Test
    fun chapterIconOpensTheChapterListAndATapOpensThatChapter() {
        signIn()
        val activity = open("103", "10301", 1).setup().get()
        val reader = ViewModelProvider(activity)[ReaderViewModel::class.java]
        runUntil { texts(activity.window.decorView).contains("The Clock") }
        tapMenu(activity, R.id.iv_chapter)
        val list = activity.findViewById<RecyclerView>(R.id.rv_chapter)!!
        runUntil { texts(list).contains("The Note") }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("The Clock", "The Cup", "The Glove", "The Note")))
        (0 until list.childCount).map { list.getChildAt(it) }.single { "The Cup" in texts(it) }.performClick()
        runUntil { reader.chapterPageState.value?.lines.orEmpty().any { "Two cups on the table" in it.text } }
        assertEquals("10302", reader.chapterPageState.value!!.chapter!!.id)
    }
}
