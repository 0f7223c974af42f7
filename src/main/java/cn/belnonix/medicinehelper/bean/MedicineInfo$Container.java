/*
 * Gives DBFlow a second mapping for the MedicineInfo table that reads and writes a ModelContainer
 * keyed by lowercase column names. It does not use model fields. The column set, bind order and
 * null handling match MedicineInfo$Adapter, so a row written through either mapping reads back the
 * same through the other. Every value is treated as a String. toModel turns a container into a new
 * MedicineInfo. loadFromCursor fills a container from a query row. uuid is the key for exists and
 * for caching.
 */
package cn.belnonix.medicinehelper.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Same table mapping as MedicineInfo$Adapter, but reads and writes a key-value container instead of
 * fields. Keys are the lowercase column names.
 */
public final class MedicineInfo$Container extends ModelContainerAdapter<MedicineInfo> {
    /**
     * Filled once in the constructor with all seven columns, each mapped to String.class.
     * getClassForColumn reads from it.
     */
    private final Map<String, Class<?>> columnMap = new HashMap<>();

    public MedicineInfo$Container() {
        this.columnMap.put("uuid", String.class);
        this.columnMap.put("id", String.class);
        this.columnMap.put("name", String.class);
        this.columnMap.put("factory", String.class);
        this.columnMap.put("spec", String.class);
        this.columnMap.put("units", String.class);
        this.columnMap.put("number", String.class);
    }

    /**
     * Returns null for a name that is not one of the seven columns.
     */
    public final Class<?> getClassForColumn(String column) {
        return this.columnMap.get(column);
    }

    public Class<MedicineInfo> getModelClass() {
        return MedicineInfo.class;
    }

    /**
     * Bind indexes 1 to 7 follow the column order of the insert statement in MedicineInfo$Adapter.
     */
    public void bindToStatement(SQLiteStatement statement, ModelContainer<MedicineInfo, ?> container) {
        // Reused for each column in turn, holding that key's value cast to String.
        String text;
        // The casts assume each key holds a String. Any other type throws ClassCastException.
        if ((text = (String)container.getValue("uuid")) != null) {
            statement.bindString(1, text);
        } else {
            statement.bindNull(1);
        }

        if ((text = (String)container.getValue("id")) != null) {
            statement.bindString(2, text);
        } else {
            statement.bindNull(2);
        }

        if ((text = (String)container.getValue("name")) != null) {
            statement.bindString(3, text);
        } else {
            statement.bindNull(3);
        }

        if ((text = (String)container.getValue("factory")) != null) {
            statement.bindString(4, text);
        } else {
            statement.bindNull(4);
        }

        if ((text = (String)container.getValue("spec")) != null) {
            statement.bindString(5, text);
        } else {
            statement.bindNull(5);
        }

        if ((text = (String)container.getValue("units")) != null) {
            statement.bindString(6, text);
        } else {
            statement.bindNull(6);
        }

        if ((text = (String)container.getValue("number")) != null) {
            statement.bindString(7, text);
        } else {
            statement.bindNull(7);
        }

    }

    /**
     * Uses the same keys and null handling as bindToStatement, but writes into content values
     * under the lowercase column names.
     */
    public void bindToContentValues(ContentValues values, ModelContainer<MedicineInfo, ?> container) {
        String text;
        if ((text = (String)container.getValue("uuid")) != null) {
            values.put("uuid", text);
        } else {
            values.putNull("uuid");
        }

        if ((text = (String)container.getValue("id")) != null) {
            values.put("id", text);
        } else {
            values.putNull("id");
        }

        if ((text = (String)container.getValue("name")) != null) {
            values.put("name", text);
        } else {
            values.putNull("name");
        }

        if ((text = (String)container.getValue("factory")) != null) {
            values.put("factory", text);
        } else {
            values.putNull("factory");
        }

        if ((text = (String)container.getValue("spec")) != null) {
            values.put("spec", text);
        } else {
            values.putNull("spec");
        }

        if ((text = (String)container.getValue("units")) != null) {
            values.put("units", text);
        } else {
            values.putNull("units");
        }

        if ((text = (String)container.getValue("number")) != null) {
            values.put("number", text);
        } else {
            values.putNull("number");
        }

    }

    /**
     * Matches bindToContentValues key for key, uuid included.
     */
    public void bindToInsertValues(ContentValues values, ModelContainer<MedicineInfo, ?> container) {
        String text;
        if ((text = (String)container.getValue("uuid")) != null) {
            values.put("uuid", text);
        } else {
            values.putNull("uuid");
        }

        if ((text = (String)container.getValue("id")) != null) {
            values.put("id", text);
        } else {
            values.putNull("id");
        }

        if ((text = (String)container.getValue("name")) != null) {
            values.put("name", text);
        } else {
            values.putNull("name");
        }

        if ((text = (String)container.getValue("factory")) != null) {
            values.put("factory", text);
        } else {
            values.putNull("factory");
        }

        if ((text = (String)container.getValue("spec")) != null) {
            values.put("spec", text);
        } else {
            values.putNull("spec");
        }

        if ((text = (String)container.getValue("units")) != null) {
            values.put("units", text);
        } else {
            values.putNull("units");
        }

        if ((text = (String)container.getValue("number")) != null) {
            values.put("number", text);
        } else {
            values.putNull("number");
        }

    }

    public boolean exists(ModelContainer<MedicineInfo, ?> container) {
        // Finds a row by the container's uuid value only.
        return new Select().from(MedicineInfo.class).where(this.getPrimaryModelWhere(container)).hasData();
    }

    /**
     * Matches on the container's uuid value. The exists check depends on this, so uuid must be set
     * first.
     */
    public ConditionQueryBuilder<MedicineInfo> getPrimaryModelWhere(ModelContainer<MedicineInfo, ?> container) {
        return new ConditionQueryBuilder<>(MedicineInfo.class, Condition.column("uuid").is(container.getValue("uuid")));
    }

    /**
     * Missing or null keys leave the fields null.
     */
    public MedicineInfo toModel(ModelContainer<MedicineInfo, ?> container) {
        // Builds a new model on each call, so nothing carries over between calls. For example, a
        // container holding uuid "m1" and number "2" gives a model with those two fields set and
        // five nulls.
        MedicineInfo model = new MedicineInfo();
        Object value;
        if ((value = container.getValue("uuid")) != null) {
            // The cast throws ClassCastException if a key holds anything other than a String.
            model.uuid = (String)value;
        }

        if ((value = container.getValue("id")) != null) {
            model.id = (String)value;
        }

        if ((value = container.getValue("name")) != null) {
            model.name = (String)value;
        }

        if ((value = container.getValue("factory")) != null) {
            model.factory = (String)value;
        }

        if ((value = container.getValue("spec")) != null) {
            model.spec = (String)value;
        }

        if ((value = container.getValue("units")) != null) {
            model.units = (String)value;
        }

        if ((value = container.getValue("number")) != null) {
            model.number = (String)value;
        }

        return model;
    }

    /**
     * Columns absent from the cursor are not put, so values already in the container are kept.
     */
    public void loadFromCursor(Cursor cursor, ModelContainer<MedicineInfo, ?> container) {
        int index;
        if ((index = cursor.getColumnIndex("uuid")) != -1) {
            // A NULL column is put as a null value, which replaces any earlier value stored under
            // that key.
            if (cursor.isNull(index)) {
                container.put("uuid", null);
            } else {
                container.put("uuid", cursor.getString(index));
            }
        }

        if ((index = cursor.getColumnIndex("id")) != -1) {
            if (cursor.isNull(index)) {
                container.put("id", null);
            } else {
                container.put("id", cursor.getString(index));
            }
        }

        if ((index = cursor.getColumnIndex("name")) != -1) {
            if (cursor.isNull(index)) {
                container.put("name", null);
            } else {
                container.put("name", cursor.getString(index));
            }
        }

        if ((index = cursor.getColumnIndex("factory")) != -1) {
            if (cursor.isNull(index)) {
                container.put("factory", null);
            } else {
                container.put("factory", cursor.getString(index));
            }
        }

        if ((index = cursor.getColumnIndex("spec")) != -1) {
            if (cursor.isNull(index)) {
                container.put("spec", null);
            } else {
                container.put("spec", cursor.getString(index));
            }
        }

        if ((index = cursor.getColumnIndex("units")) != -1) {
            if (cursor.isNull(index)) {
                container.put("units", null);
            } else {
                container.put("units", cursor.getString(index));
            }
        }

        if ((index = cursor.getColumnIndex("number")) != -1) {
            if (cursor.isNull(index)) {
                container.put("number", null);
            } else {
                container.put("number", cursor.getString(index));
            }
        }

    }

    /**
     * Returns the raw uuid value, the same caching key the adapter uses.
     */
    public Object getCachingId(ModelContainer<MedicineInfo, ?> container) {
        return container.getValue("uuid");
    }

    /**
     * Must match the table name MedicineInfo$Adapter uses, since both map the same table.
     */
    public String getTableName() {
        return "MedicineInfo";
    }

    /**
     * Pairs with getCachingId, which returns the container's uuid value.
     */
    public boolean hasCachingId() {
        return true;
    }
}
