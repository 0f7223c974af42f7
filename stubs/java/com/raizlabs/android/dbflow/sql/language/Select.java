// Stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), not on any reachable registry:
// new Select().from(table).where(conditions).hasData() runs
// SELECT 1 FROM `table` WHERE ... LIMIT 1 on the table's database, values bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

public class Select {
    private Class<?> table;
    private ConditionQueryBuilder<?> where;

    public Select from(Class<?> table) {
        this.table = table;
        return this;
    }

    public Select where(ConditionQueryBuilder<?> where) {
        this.where = where;
        return this;
    }

    public boolean hasData() {
        BaseDatabaseDefinition database = FlowManager.getDatabaseForTable(table);
        String query = "SELECT 1 FROM `" + database.getModelAdapterForTable(table).getTableName() + "`";
        String[] args = null;
        if (where != null) {
            query += " WHERE " + where.getQuery();
            args = where.getArgs();
        }
        Cursor cursor = database.getWritableDatabase().rawQuery(query + " LIMIT 1", args);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
