// Stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), not on any reachable registry: the base
// of the generated X$Adapter classes; the database reads a table's name and creation query here.
package com.raizlabs.android.dbflow.structure;

public abstract class ModelAdapter<T> {
    public abstract String getTableName();

    public abstract String getCreationQuery();
}
