package com.calvotia.read.model;

import com.calvotia.common.model.bean.DeviceInfoBean;

import storage.KeyValueStore;

/**
 * Keeps the device description the request headers are built from, in memory and serialized under
 * "device_info".
 */
public class DeviceInfoManager extends KeyValueStore {

    private static volatile DeviceInfoManager instance;

    private DeviceInfoBean deviceInfoBean;

    public static DeviceInfoManager getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * The cached record, else the stored one; null until CacheDataManager has built and saved one.
     */
    public final DeviceInfoBean getDeviceInfo() {
        if (deviceInfoBean == null) {
            try {
                deviceInfoBean = (DeviceInfoBean) deserialize(getString("device_info"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceInfoBean;
    }

    public final void saveDeviceInfo(DeviceInfoBean bean) {
        deviceInfoBean = bean;
        try {
            putString("device_info", serialize(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
