/*
 * Base for MVP fragments that reports a PAGE_VIEW event through DataReporterV2Manager whenever its
 * view is created. The event is sent only if the subclass's fully qualified name is listed in the
 * report pages of the current AdvertsConfig.
 */
package com.calvotia.read.ui;

import android.os.Bundle;
import android.view.View;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.common.view.BaseMVPFragment;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdvertsConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description  : PageBaseMVPFragment.</p>
 */

public abstract class PageBaseMVPFragment<P extends BasePresenter> extends BaseMVPFragment<P> {
    private List<AdvertsConfig.ReportPagesDTO> reportPagesDTOS;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportPageViewEvent();
    }

    public void reportPageViewEvent() {
        if (AdvertsConfigManager.getInstance().getAdvertsConfig() != null) {
            // Cached on the first successful read. An empty list is cached as well, so entries
            // added to the config later are not picked up by this fragment.
            if (reportPagesDTOS == null) {
                reportPagesDTOS = AdvertsConfigManager.getInstance().getAdvertsConfig().getReport_pages();
            }
            if (reportPagesDTOS != null && reportPagesDTOS.size() > 0) {
                final String pageClassName = this.getClass().getName();
                for (AdvertsConfig.ReportPagesDTO reportPagesDTO : reportPagesDTOS) {
                    if (reportPagesDTO.getPage().equals(pageClassName)) {
                        Map<String, Object> eventParams = new HashMap<>();
                        eventParams.put("page_id", reportPagesDTO.getId());
                        eventParams.put("page", reportPagesDTO.getPage());
                        // The parameters are the entry's id as page_id and its page name.
                        // Returning here means duplicate entries for the same page still produce
                        // only one event.
                        DataReporterV2Manager.getInstance().report("PAGE_VIEW", eventParams);
                        return;
                    }
                }
            }
        }
    }
}
