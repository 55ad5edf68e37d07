/*
 * Keeps an ExposureStatusBean in memory and, in serialized form, in the key-value store under
 * "exposure_status". getExposureStatus loads the stored copy on first use. setExposureStatus
 * changes only the memory copy, so a change is kept only after saveExposureStatus writes it.
 */
package com.calvotia.read.model.db;

import storage.KeyValueStore;

import com.calvotia.read.model.entity.ExposureStatusBean;

public class ExposureStatusManager extends KeyValueStore {

    /**
     * Each instance keeps its own copy, because the class has no shared instance.
     */
    private ExposureStatusBean exposureStatusBean;

    public final ExposureStatusBean getExposureStatus() {
        if (exposureStatusBean != null) {
            return exposureStatusBean;
        }
        try {
            exposureStatusBean = (ExposureStatusBean) deserialize(getString("exposure_status"));
            return exposureStatusBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when reading or deserializing failed, so a later call retries.
        return null;
    }

    public final void setExposureStatus(ExposureStatusBean exposureStatusBean) {
        this.exposureStatusBean = exposureStatusBean;
    }

    public final void saveExposureStatus() {
        // A null memory copy writes nothing and leaves the stored value as it was.
        if (exposureStatusBean != null) {
            try {
                putString("exposure_status", serialize(exposureStatusBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
