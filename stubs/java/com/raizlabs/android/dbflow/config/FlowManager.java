// Stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), not on any reachable registry: init
// creates the app's generated GeneratedDatabaseHolder by name and keeps the context the
// databases open with.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public class FlowManager {
    private static Context context;
    private static DatabaseHolder databaseHolder;

    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        try {
            databaseHolder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No GeneratedDatabaseHolder", e);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (databaseHolder == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return databaseHolder.getDatabaseForTable(table);
    }
}
