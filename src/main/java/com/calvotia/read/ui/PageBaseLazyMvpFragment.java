/*
 * Base for lazily loaded MVP fragments that sends a PAGE_VIEW event from onViewCreated. The event
 * is sent when the concrete subclass's fully qualified class name matches a page entry in the
 * loaded AdvertsConfig report list. That list is fetched on the first call that finds a config and
 * cached in the instance.
 */
package com.calvotia.read.ui;

import android.os.Bundle;
import android.view.View;

import com.calvotia.common.presenter.BasePresenter;
import com.calvotia.common.view.BaseMvpLazyFragment;
import com.calvotia.common.view.IBaseView;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdvertsConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description  : PageBaseLazyMvpFragment.</p>
 */

public abstract class PageBaseLazyMvpFragment<P extends BasePresenter> extends BaseMvpLazyFragment<P> implements IBaseView {
    private List<AdvertsConfig.ReportPagesDTO> reportPagesDTOS;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportPageViewEvent();
    }

    /**
     * Public, so a subclass can send the event again, and each call reports at most once, for the
     * first matching entry. If the config is still null, nothing is sent and nothing is cached. A
     * null list is fetched again on the next call.
     */
    public void reportPageViewEvent() {
        if (AdvertsConfigManager.getInstance().getAdvertsConfig() != null) {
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
                        DataReporterV2Manager.getInstance().report("PAGE_VIEW", eventParams);
                        return;
                    }
                }
            }
        }
    }
}
