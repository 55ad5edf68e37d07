/*
 * Runnable that applies one of two exposure-status operations to a DataReporterV2Manager, chosen
 * by an integer action code fixed at construction.
 */
package com.calvotia.read.model.db.dao;

public final class DataReporterTask implements Runnable {

    public final int action;
    public final DataReporterV2Manager manager;

    public DataReporterTask(DataReporterV2Manager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Action 0 resets the exposure status; any other value, negatives included, commits it.
        switch (action) {
            case 0:
                DataReporterV2Manager.resetExposureStatus(manager);
                return;
            default:
                DataReporterV2Manager.commitExposureStatus(manager);
        }
    }
}
