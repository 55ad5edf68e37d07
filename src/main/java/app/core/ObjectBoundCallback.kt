package app.core

import android.view.LayoutInflater
import android.widget.TextView
import androidx.media3.common.v_2
import autolog.AutoLogScheduler
import com.facebook.L_2
import com.facebook.internal.D_2
import com.facebook.j0_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calvotia.read.R
import com.calvotia.read.ui.fragment.TabLibraryFragment
import download.FileReadyCallback
import extractor.ContainerExtractor
import extractor.ExtractorProvider
import function.ValueConsumer
import modeltask.ModelTaskHandler
import safety.ExceptionGuard
import source.BookInfoConfig
import source.CoverViewHolder
import source.ExtractorSource
import source.FallbackExtractor
import source.ReaderQuitAction
import subtitle.ParsingExtractor
import tasks.ToastTask
import java.io.File

/**
 * Each method casts primary and secondary to the types it needs, so the pair passed in must match
 * the callback being used, or a ClassCastException is thrown.
 */
class ObjectBoundCallback(val primary: Any?, val secondary: Any?) : FileReadyCallback, ExtractorProvider,
    ValueConsumer,
    TabLayoutMediator.TabConfigurationStrategy, com.facebook.appevents.internal.i_2 {

    override fun onFileReady(file: File) {
        val handler = primary as ModelTaskHandler
        val model = secondary as com.facebook.appevents.ml.a_2
        handler.model = model
        handler.file = file
        handler.onComplete?.run()
    }

    override fun accept(listener: Any) {
        val item = primary as BookInfoConfig
        val vh = secondary as ReaderQuitAction
        (listener as CoverViewHolder).dispatch(item.slot, item.target, vh)
    }

    /**
     * 设置允许自动记录应用事件时，仅启动一次后台任务。
     */
    fun scheduleAppInit() {
        val isServerValidation = this.primary as D_2?
        val appId = this.secondary as String
        // If the guard has blocked AutoLogScheduler, nothing is scheduled and nothing is retried.
        if (ExceptionGuard.isBlocked(AutoLogScheduler::class.java)) {
            return
        }
        try {
            var autoLogEnabled = false
            // A null settings object counts as disabled.
            val settingsEnabled = isServerValidation != null && isServerValidation.g
            if (!ExceptionGuard.isBlocked(j0_2::class.java)) {
                try {
                    j0_2.a.e()
                    autoLogEnabled = j0_2.h.a()
                } catch (e: Throwable) {
                    ExceptionGuard.handle(j0_2::class.java, e)
                }
            }
            // The task runs only when both the settings flag and the auto-log flag are on.
            if (settingsEnabled && autoLogEnabled) {
                val scheduler = AutoLogScheduler
                if (!ExceptionGuard.isBlocked(scheduler)) {
                    try {
                        // The flag is set before the task is submitted, so later calls skip
                        // scheduling even while the first task is still pending.
                        if (!AutoLogScheduler.started) {
                            AutoLogScheduler.started = true
                            L_2.c().execute(ToastTask(appId, 4))
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(scheduler, e)
                    }
                }
            }
        } catch (e: Throwable) {
            ExceptionGuard.handle(AutoLogScheduler::class.java, e)
        }
    }

    override fun createExtractors(): Array<ContainerExtractor> {
        val behavior = primary as ExtractorSource
        val book = secondary as v_2
        // Always exactly one extractor: the parsing one when the factory supports the book,
        // otherwise the fallback.
        return arrayOf<ContainerExtractor>(
            if (behavior.parserFactory.supports(book)) ParsingExtractor(behavior.parserFactory.create(book))
            else FallbackExtractor(book)
        )
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = primary as TabLibraryFragment
        val inflater = secondary as LayoutInflater
        val tabItem = inflater.inflate(R.layout.item_tab_title, null) as TextView
        // The position must be a valid index into tabTitles, or an IndexOutOfBoundsException is
        // thrown.
        tabItem.text = fragment.tabTitles[position]
        tab.setCustomView(tabItem)
        // tabItems grows by one for each configured tab, so a second configuration pass adds
        // duplicates.
        fragment.tabItems.add(tabItem)  // 将TabItem视图存入列表
    }
}
