/*
 * Base fragment that reports a PAGE_VIEW event each time its view is created, if the running
 * subclass appears in the report_pages list of the loaded AdvertsConfig. The list is read from
 * AdvertsConfigManager the first time a config is present and then kept. Later config changes are
 * therefore not seen by this instance.
 */
package com.calvotia.read.ui;

import android.os.Bundle;
import android.view.View;

import com.calvotia.common.view.BaseFragment;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdvertsConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description  : PageBaseFragment.</p>
 */

public abstract class PageBaseFragment extends BaseFragment {
    private List<AdvertsConfig.ReportPagesDTO> reportPagesDTOS;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportPageViewEvent();
    }

    private void reportPageViewEvent() {
        if (AdvertsConfigManager.getInstance().getAdvertsConfig() != null) {
            if (reportPagesDTOS == null) {
                reportPagesDTOS = AdvertsConfigManager.getInstance().getAdvertsConfig().getReport_pages();
            }
            if (reportPagesDTOS != null && reportPagesDTOS.size() > 0) {
                // The package-qualified name of the runtime subclass, not of this base class, is
                // compared against each entry's page. The first match sends page_id and page and
                // ends the search.
                final String pageClassName = this.getClass().getName();
                for (AdvertsConfig.ReportPagesDTO reportPagesDTO : reportPagesDTOS) {
                    if (reportPagesDTO.getPage().equals(pageClassName)) {
                        Map<String, Object> eventParams = new HashMap<>();
                        eventParams.put("page_id", reportPagesDTO.getId());
                        eventParams.put("page", reportPagesDTO.getPage());
                        DataReporterV2Manager.getInstance().report("PAGE_VIEW", eventParams);
                        return;
                    }
                }
            }
        }
    }
}
