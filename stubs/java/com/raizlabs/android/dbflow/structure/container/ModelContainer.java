// Stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), not on any reachable registry: a model
// held as column name -> value.
package com.raizlabs.android.dbflow.structure.container;

public interface ModelContainer<T, D> {
    Object getValue(String columnName);

    void put(String columnName, Object value);
}
