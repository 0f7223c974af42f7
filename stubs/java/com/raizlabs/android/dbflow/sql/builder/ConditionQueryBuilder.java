// Stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), not on any reachable registry: the
// conditions of a WHERE clause, joined with AND, values kept apart as bind arguments.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.List;

public class ConditionQueryBuilder<T> {
    private final Condition[] conditions;

    public ConditionQueryBuilder(Class<T> table, Condition... conditions) {
        this.conditions = conditions;
    }

    /**
     * The WHERE text: `col`=? for each value, `col` IS NULL for a null one.
     */
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        for (Condition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append('`').append(condition.column).append('`')
                    .append(condition.value == null ? " IS NULL" : "=?");
        }
        return query.toString();
    }

    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        for (Condition condition : conditions) {
            if (condition.value != null) {
                args.add(String.valueOf(condition.value));
            }
        }
        return args.toArray(new String[0]);
    }
}
