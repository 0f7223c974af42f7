// Stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), not on any reachable registry: one
// `column` = value condition; the value is bound as a parameter.
package com.raizlabs.android.dbflow.sql.builder;

public class Condition {
    final String column;
    Object value;

    private Condition(String column) {
        this.column = column;
    }

    public static Condition column(String column) {
        return new Condition(column);
    }

    public Condition is(Object value) {
        this.value = value;
        return this;
    }
}
