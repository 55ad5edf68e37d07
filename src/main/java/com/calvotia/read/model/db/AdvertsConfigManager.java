/*
 * Keeps the advert configuration in memory and in the key-value store under "adverts_config", and
 * looks up the advert entry for a position. fetchRemoteConfig asks the server, and on a successful
 * result saveConfig updates the memory copy, the stored serialized form and advertsConfigData for
 * observers. getConfig serves the memory copy and otherwise deserializes the stored one on first
 * use. Every position lookup goes through findAdvertByPosition on the singleton's config.
 */
package com.calvotia.read.model.db;

import storage.KeyValueStore;

import androidx.lifecycle.MutableLiveData;

import com.calvotia.read.model.config.AdvertsConfigModel;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.HttpResult;

import com.calvotia.common.http.callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

/**
 * 广告配置管理类
 */
public class AdvertsConfigManager extends KeyValueStore {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static AdvertsConfigManager instance;

    private AdvertsConfig advertsConfig;

    /**
     * Observers receive each config passed to saveConfig; LiveData.setValue is the main-thread
     * form, so saveConfig has to be called on the main thread.
     */
    public MutableLiveData<AdvertsConfig> advertsConfigData = new MutableLiveData<>();

    public static AdvertsConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdvertsConfigManager.class) {
                if (instance == null) {
                    instance = new AdvertsConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取远程配置数据
     */
    public static void fetchRemoteConfig() {
        new AdvertsConfigModel().fetchAdverts(new ResultCallback() {
            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(final Object t) {
                // Unchecked cast of the callback result; failed requests and unsuccessful results
                // leave the stored config as it was.
                HttpResult<AdvertsConfig> result = (HttpResult<AdvertsConfig>) t;
                if (result.isSuccess()) {
                    getInstance().saveConfig(result.getData());
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    public final AdvertsConfig getConfig() {
        // The memory copy is null both before the first load and after a failed load, so a failed
        // read is retried on every call.
        if (advertsConfig != null) {
            return advertsConfig;
        }
        try {
            advertsConfig = (AdvertsConfig) deserialize(getString("adverts_config"));
            return advertsConfig;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when deserialization threw, so callers must handle a null config.
        return null;
    }

    public final AdvertsConfig getAdvertsConfig() {
        return getConfig();
    }

    public final void saveConfig(AdvertsConfig config) {
        advertsConfig = config;
        try {
            putString("adverts_config", serialize(config));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Observers are notified even when serialization threw, because that exception is caught
        // above.
        advertsConfigData.setValue(config);
    }

    /**
     * 根据广告位置查找对应的配置信息
     */
    public static AdvertsConfig.AdvertsDTO findAdvertByPosition(AdPosition position) {
        // A null position, a missing config or an empty advert list all give null; otherwise the
        // first entry whose numeric position equals the enum's is returned, and later entries with
        // the same position are never reached.
        if (position != null) {
            AdvertsConfig config = AdvertsConfigManager.getInstance().getConfig();
            if (config != null && config.getAdverts() != null && config.getAdverts().size() > 0) {
                for (AdvertsConfig.AdvertsDTO dto : config.getAdverts()) {
                    if (dto.getPosition() == position.getPosition()) {
                        return dto;
                    }
                }
            }
        }
        return null;
    }

    /** The old readers' form: the advert of a numbered position. */
    public final AdvertsConfig.AdvertsDTO getAdvertsDTO(int position) {
        // Maps the number back to an AdPosition; a number that matches no constant gives null
        // without reading the config. For example, if a constant's getPosition() is 3,
        // getAdvertsDTO(3) returns the entry configured for that constant.
        for (AdPosition p : AdPosition.values()) {
            if (p.getPosition() == position) {
                return findAdvertByPosition(p);
            }
        }
        return null;
    }

    public final boolean isAdsOpen(int position) {
        AdvertsConfig.AdvertsDTO dto = getAdvertsDTO(position);
        // False when no entry is found, so a missing config keeps the advert off.
        return dto != null && dto.isIs_show();
    }

    public final AdvertsConfig.AdvertsDTO getAdvertsDTO(AdPosition position) {
        return findAdvertByPosition(position);
    }

    /** The same lookup as {@link #findAdvertByPosition}, as the Kotlin ad controllers call it. */
    public AdvertsConfig.AdvertsDTO getAdvertByPosition(AdPosition position) {
        return findAdvertByPosition(position);
    }
}
