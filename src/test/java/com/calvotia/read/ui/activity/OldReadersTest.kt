package com.calvotia.read.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.AsyncTask
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.runUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.R
import com.calvotia.read.model.entity.ChapterDetailsBean
import com.calvotia.read.ui.reader.ContentTextView
import com.calvotia.read.ui.reader.LockParentView
import com.calvotia.read.ui.reader.OnContentListener
import com.calvotia.read.ui.reader.ReaderCoverView
import com.calvotia.read.ui.reader.provider.ChapterProvider
import com.calvotia.read.ui.store.loopAsOnADevice
import com.calvotia.read.ui.widget.ReadView
import com.calvotia.read.ui.widget.read.ReadCacheManager
import com.calvotia.read.ui.widget.read.TurnStatus
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/** The other version's readers, started from an explicit intent (the third from its launch method's): each lays out the chapter the stub server sends on its page view. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class OldReadersTest {

    private inline fun <reified T : Activity> open(): T {
        signIn()
        loopAsOnADevice()
        return Robolectric.buildActivity(T::class.java, Intent(RuntimeEnvironment.getApplication(), T::class.java)
            .putExtra("bookId", "101").putExtra("chapterId", "10101")).setup().get()
    }

    /** The lines laid out by the page views under [root]. */
    private fun pageText(root: ViewGroup): String = if (root is ReadView) root.readerManager.readerResolve.showLines.orEmpty().joinToString(" ") { it.lineData.orEmpty() }
    else (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ViewGroup>().joinToString(" ") { pageText(it) }

    private fun Activity.showsTheChapterAndBook() {
        val root = findViewById<ViewGroup>(android.R.id.content)!!
        assertTrue(runUntil { "The lamp turned all night." in pageText(root) })
        awaitUntil("the book's name") { findViewById<TextView>(R.id.tvName)!!.text.toString() == "The Lighthouse Keeper" }
    }

    @Test
    fun firstReaderShowsTheChapter() = open<ReaderActivity>().showsTheChapterAndBook()

    /** Its page list's first page in the slide mode it starts in is the first reader's page view. */
    @Test
    fun secondReaderShowsTheChapter() = open<Reader2Activity>().showsTheChapterAndBook()

    /** Started from the intent its launch method builds, it lays the chapter out on its page list; its page view draws the chapter's lines and a tap on the page's middle opens the menu. */
    @Test
    fun thirdReaderShowsTheChapterAndOpensItsMenu() {
        val reader = openThirdReader("10101", 1)
        val pages = reader.readView.recyclerView
        awaitUntil("the chapter's first page") { pages.childCount > 0 && pages.getChildAt(0) is ContentTextView }
        val page = pages.getChildAt(0) as ContentTextView
        assertTrue(page.pageInfo.chapterLines.any { it.text == "The lamp turned all night." })
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) page.dispatchTouchEvent(MotionEvent.obtain(now, now, action, page.width / 2f, page.height / 2f, 0))
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.llTop)!!.visibility)
        assertEquals(View.VISIBLE, reader.findViewById<View>(R.id.frl_bottom_menu)!!.visibility)
    }

    /** Its end cover and locked pages split a tap as its text page does: the middle third opens the menu, the left third goes back. */
    @Test
    fun thirdReaderCoverAndLockPagesTapAsItsTextPage() {
        val reader = openThirdReader("10101", 1)
        awaitUntil("the chapter's first page") { reader.readView.recyclerView.childCount > 0 }
        val taps = ArrayList<String>()
        val listener = object : OnContentListener {
            override fun goPrevious() { taps += "previous" }
            override fun goNext() { taps += "next" }
            override fun notifyActivityMenu() { taps += "menu" }
            override fun showUnlockHintVertical() {}
            override fun showUnlockHintHorizontal() {}
        }
        val cover = LayoutInflater.from(reader).inflate(R.layout.layout_read_cover_end, null) as ReaderCoverView
        val lock = LayoutInflater.from(reader).inflate(R.layout.adapter_reader_lock_itme, null).findViewById<LockParentView>(R.id.clLock)!!
        cover.setOnContentTextListener(listener)
        lock.setOnContentListener(listener)
        val areas = ChapterProvider.getInstance()
        val now = SystemClock.uptimeMillis()
        for (page in listOf<View>(cover, lock)) for (x in listOf(areas.centerRect.centerX(), areas.leftRect.centerX()))
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) page.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, areas.centerRect.centerY(), 0))
        assertEquals(listOf("menu", "previous", "menu", "previous"), taps)
    }

    /** Laid out below the screen's top, its locked page leaves a tap on its lock panel to the panel rather than taking it as a page tap. */
    @Test
    fun thirdReaderLockPageLeavesATapOnItsPanelToThePanel() {
        val reader = openThirdReader("10101", 1)
        awaitUntil("the chapter's first page") { reader.readView.recyclerView.childCount > 0 }
        val taps = ArrayList<String>()
        val lock = LockParentView(reader, null)
        lock.setOnContentListener(object : OnContentListener {
            override fun goPrevious() { taps += "previous" }
            override fun goNext() { taps += "next" }
            override fun notifyActivityMenu() { taps += "menu" }
            override fun showUnlockHintVertical() {}
            override fun showUnlockHintHorizontal() {}
        })
        lock.addView(View(reader).apply { id = R.id.lockLl }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100))
        reader.addContentView(FrameLayout(reader).apply { addView(lock, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250).apply { topMargin = 200 }) },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ShadowLooper.idleMainLooper()
        val panel = IntArray(2).also { lock.findViewById<View>(R.id.lockLl)!!.getLocationOnScreen(it) }
        assertTrue(panel[1] >= 200)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            reader.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ChapterProvider.getInstance().centerRect.centerX(), panel[1] + 50f, 0))
        assertEquals(listOf<String>(), taps)
    }

    /** Opened at the second chapter, it lays the first chapter's pages before it and still shows the second chapter's page. */
    @Test
    fun thirdReaderStaysOnTheChapterWhenThePreviousOneComesBefore() {
        val view = openThirdReader("10102", 2).readView
        awaitUntil("the first chapter's pages") { view.items.any { it.chapterId == "10101" } && !view.isLoading }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val shown = (view.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        assertEquals("10102", view.items[shown].chapterId)
    }

    /** Chapter [id] of book 9, free and long enough for several pages, between [prev] and [next] ("0": none). */
    private fun chapter(id: String, prev: String, next: String): ChapterDetailsBean = Gson().fromJson(Gson().toJson(mapOf("id" to id, "title" to "Part $id",
        "idx" to 1, "prev_id" to prev, "next_id" to next, "novel_id" to "9", "price" to "0", "paid" to "false",
        "content" to (1..120).joinToString("\n") { "Line $it of part $id, long enough to take a whole row of the page." })), ChapterDetailsBean::class.java)

    /** A page view of the first reader, laid out at a phone's size ([height] pixels high). */
    private fun ReadView.layOut(height: Int = 1920) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
    }

    /** Given a chapter and a saved page before it is laid out, the first reader's page view opens at that page once it is. */
    @Test
    fun firstReadersPageViewOpensAtTheSavedPageGivenBeforeLayout() {
        val view = ReadView(open<ReaderActivity>())
        view.setContent(chapter("901", "0", "0"), 2)
        view.layOut()
        val pages = view.readerManager.readerResolve
        awaitUntil("the chapter's pages") { pages.pageSum > 2 }
        assertEquals(2, pages.pageIndex)
    }

    /** Laid out again at twice the height, as when its window is resized, the first reader's page view pages its chapter for the new size and shows its page over the whole of it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun firstReadersPageViewPagesItsChapterAgainWhenItsSizeChanges() {
        val view = ReadView(open<ReaderActivity>())
        view.setContent(chapter("921", "0", "0"))
        view.layOut(960)
        val pages = view.readerManager.readerResolve
        awaitUntil("the chapter's pages") { pages.pageSum > 2 }
        val shortPages = pages.pageSum
        view.layOut()
        awaitUntil("the chapter's pages at twice the height") { pages.pageSum < shortPages }
        val shown = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        assertEquals(shown.getPixel(5, 5), shown.getPixel(5, 1915))
    }

    /** With the chapters after it already read, the first reader's page view turns on chapter after chapter, even when each is laid out before the turn ends. */
    @Test
    fun firstReadersPageViewTurnsOnThroughReadChapters() {
        val view = ReadView(open<ReaderActivity>())
        ReadCacheManager.getInstance().adds(listOf(chapter("911", "0", "912"), chapter("912", "911", "913"), chapter("913", "912", "914"), chapter("914", "913", "0")))
        // the pages are laid out at once, as a device's idle worker may do
        setDefaultExecutor(Executor { it.run() })
        try {
            view.setContent(chapter("911", "0", "912"))
            view.layOut()
            assertEquals(TurnStatus.LOAD_SUCCESS, view.readerManager.toNextChapter())
            assertEquals(TurnStatus.LOAD_SUCCESS, view.readerManager.toNextChapter())
            assertEquals("913", view.readerManager.readerResolve.currentPageInfo!!.chapterId)
        } finally {
            setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR)
        }
    }

    private fun setDefaultExecutor(executor: Executor) {
        ReflectionHelpers.callStaticMethod<Any?>(AsyncTask::class.java, "setDefaultExecutor", ClassParameter(Executor::class.java, executor))
    }

    /** Signs in and opens the third reader at book 101's chapter through the intent its launch method builds. */
    private fun openThirdReader(chapterId: String, chapterNumber: Int): Reader3Activity {
        signIn()
        loopAsOnADevice()
        val app = RuntimeEnvironment.getApplication()
        Reader3Activity.launch(app, "101", chapterId, 0, null, false, "test", chapterNumber)
        return Robolectric.buildActivity(Reader3Activity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }
}
