package com.raizlabs.android.dbflow.config;

/**
 * Created by name in FlowManager.init. The database definition registers its tables with this
 * holder in its constructor.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        new DBFlowDatabase$Database(this);
    }
}
