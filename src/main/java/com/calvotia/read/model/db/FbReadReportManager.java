/*
 * Tracks which novels have already been reported for each configured chapter index in the Fb read
 * report. loadReadReportCache has to run first: it takes the index list from the advert
 * configuration and the reported map from the "fb_read_report" JSON in DataManager, each only
 * while its field is still null. isReport then answers from these fields, and updateCache adds a
 * novel and writes the whole map back as JSON.
 */
package com.calvotia.read.model.db;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calvotia.read.model.entity.AdvertsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FbReadReportManager {
    private static volatile FbReadReportManager INSTANCE;
    /**
     * Keys are chapter indexes as strings, since JSON object keys are strings; values list the
     * reported novel ids.
     */
    private Map<String, List<String>> cacheMap;
    private List<Integer> fbReadReportIdx;

    public static FbReadReportManager getInstance() {
        if (INSTANCE == null) {
            synchronized (FbReadReportManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FbReadReportManager();
                }
            }
        }
        return INSTANCE;
    }


    public final void loadReadReportCache() {
        try {
            // When no config is loaded yet, the list stays null and a later call tries again.
            if (fbReadReportIdx == null) {
                AdvertsConfig config =
                        AdvertsConfigManager.getInstance().getConfig();
                if (config != null) {
                    fbReadReportIdx =
                            config.getFb_read_report();
                }
            }

            if (cacheMap == null) {
                String fbReadReport =
                        DataManager.getInstance().getString("fb_read_report");

                if (!TextUtils.isEmpty(fbReadReport)) {
                    cacheMap = new Gson().fromJson(
                            fbReadReport, new TypeToken<HashMap<String, List<String>>>() {
                            }.getType()
                    );
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * True when idx is one of the configured report chapters (fbReadReportIdx) and novelId was not
     * reported for it yet.
     */
    public final boolean isReport(int idx, String novelId) {
        // Until loadReadReportCache has found a config, every call returns false. Example with the
        // list [3, 10]: isReport(3, "n1") is true until updateCache(3, "n1") runs and false
        // afterwards, while isReport(5, "n1") is always false.
        if (fbReadReportIdx == null || !fbReadReportIdx.contains(idx)) {
            return false;
        }
        List<String> reported = cacheMap == null ? null : cacheMap.get(String.valueOf(idx));
        return reported == null || !reported.contains(novelId);
    }

    /** Records novelId as reported for idx and stores the map as JSON under "fb_read_report". */
    public final void updateCache(int idx, String novelId) {
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
        }
        List<String> reported = cacheMap.get(String.valueOf(idx));
        if (reported == null) {
            reported = new ArrayList<>();
            cacheMap.put(String.valueOf(idx), reported);
        }
        // Adds without a duplicate check, so two calls with the same arguments store the id twice.
        reported.add(novelId);
        // The whole map is serialized and rewritten on every update.
        DataManager.getInstance().putString("fb_read_report", new Gson().toJson(cacheMap));
    }
}
