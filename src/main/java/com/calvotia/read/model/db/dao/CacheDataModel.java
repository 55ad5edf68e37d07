/*
 * Runs startup initialisation in two phases. Device info, Admob setup and user info loading run on
 * an AsyncTask background thread. AppsFlyer and Facebook app link setup then run through App's
 * handler, after which the callback receives onSuccess with an empty string.
 */
package com.calvotia.read.model.db.dao;

import android.content.Context;
import android.os.AsyncTask;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.App;
import com.calvotia.read.model.db.CacheDataContract;
import com.calvotia.read.model.db.CacheDataManager;
import com.calvotia.read.model.db.UserInfoManager;

public class CacheDataModel implements CacheDataContract.initCacheDataModel {

    public static CacheDataModel newInstance () {
        return new CacheDataModel();
    }

    @Override
    public void initCacheData(Context context, ResultCallback callback) {
        AsyncTask.execute(() -> {
            CacheDataManager.getInstance().initDeviceInfo(context);
            CacheDataManager.getInstance().initAdmob(context);
            UserInfoManager.getInstance().getUserInfoBean();
            // Posting from the end of the background task ensures the second phase starts only
            // after the first phase's three steps have returned.
            App.getHandler().post(() -> initSynData(context, callback));
        });
    }

    private void initSynData(Context context, ResultCallback callback) {
        CacheDataManager.getInstance().initAppsFlyer(context);
        CacheDataManager.getInstance().initFacebookAppLink(context);
        // The callback is optional; with null, initialisation still runs and simply reports
        // nothing.
        if(callback != null){
            callback.onSuccess("");
        }
    }
}
