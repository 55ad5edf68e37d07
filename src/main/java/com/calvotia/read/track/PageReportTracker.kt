package com.calvotia.read.track

import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.dao.DataReporterV2Manager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.ExposureBean

/**
 * Page view and click reports for the pages listed in the config's report_pages. A page is found
 * by its class name or, failing that, by the name of the page it stands for.
 */
object PageReportTracker {

    @JvmStatic
    fun reportPage(pageName: String, altPageName: String?) {
        val page = findPage(pageName, altPageName) ?: return
        DataReporterV2Manager.getInstance().reportV2Event("PAGE_VIEW", hashMapOf<String, Any>("page_id" to page.id, "page" to page.page))
    }

    @JvmStatic
    fun reportClick(pageName: String, altPageName: String?, item: ExposureBean) {
        val page = findPage(pageName, altPageName) ?: return
        DataReporterV2Manager.getInstance().reportV2Event(
            "CLICK",
            hashMapOf<String, Any>("page_id" to page.id, "page" to page.page, "items" to listOf(item))
        )
    }

    private fun findPage(pageName: String, altPageName: String?): AdvertsConfig.ReportPagesDTO? {
        val pages = AdvertsConfigManager.getInstance().getConfig()?.report_pages ?: return null
        return pages.firstOrNull { it.page == pageName } ?: altPageName?.let { alt -> pages.firstOrNull { it.page == alt } }
    }
}
