/*
 * Maps MedicineInfo objects to and from the MedicineInfo SQLite table of seven nullable text
 * columns for DBFlow's ModelAdapter. Writes go through the insert statement with bindToStatement,
 * or through content values. Reads go through loadFromCursor into an instance made by newInstance.
 * uuid is both the primary key and the caching key. exists, getPrimaryModelWhere and the caching
 * methods all match on uuid alone. A null field is written as SQL NULL, never as an empty string.
 */
package cn.belnonix.medicinehelper.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class MedicineInfo$Adapter extends ModelAdapter<MedicineInfo> {

    public Class<MedicineInfo> getModelClass() {
        return MedicineInfo.class;
    }

    /**
     * The column order here fixes the bind indexes 1 to 7 used in bindToStatement.
     */
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `MedicineInfo` (`UUID`, `ID`, `NAME`, `FACTORY`, `SPEC`, `UNITS`, `NUMBER`) VALUES (?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Binds each field at its insert column index, using NULL for null fields. For example, a
     * model with only uuid "m1" and name "A" binds "m1" at 1, "A" at 3 and NULL at the other five.
     */
    public void bindToStatement(SQLiteStatement statement, MedicineInfo model) {
        if (model.uuid != null) {
            statement.bindString(1, model.uuid);
        } else {
            statement.bindNull(1);
        }

        if (model.id != null) {
            statement.bindString(2, model.id);
        } else {
            statement.bindNull(2);
        }

        if (model.name != null) {
            statement.bindString(3, model.name);
        } else {
            statement.bindNull(3);
        }

        if (model.factory != null) {
            statement.bindString(4, model.factory);
        } else {
            statement.bindNull(4);
        }

        if (model.spec != null) {
            statement.bindString(5, model.spec);
        } else {
            statement.bindNull(5);
        }

        if (model.units != null) {
            statement.bindString(6, model.units);
        } else {
            statement.bindNull(6);
        }

        if (model.number != null) {
            statement.bindString(7, model.number);
        } else {
            statement.bindNull(7);
        }
    }

    /**
     * Keys are lowercase while the insert statement uses uppercase names. SQLite compares column
     * names case-insensitively, so both refer to the same columns.
     */
    public void bindToContentValues(ContentValues values, MedicineInfo model) {
        if (model.uuid != null) {
            values.put("uuid", model.uuid);
        } else {
            values.putNull("uuid");
        }

        if (model.id != null) {
            values.put("id", model.id);
        } else {
            values.putNull("id");
        }

        if (model.name != null) {
            values.put("name", model.name);
        } else {
            values.putNull("name");
        }

        if (model.factory != null) {
            values.put("factory", model.factory);
        } else {
            values.putNull("factory");
        }

        if (model.spec != null) {
            values.put("spec", model.spec);
        } else {
            values.putNull("spec");
        }

        if (model.units != null) {
            values.put("units", model.units);
        } else {
            values.putNull("units");
        }

        if (model.number != null) {
            values.put("number", model.number);
        } else {
            values.putNull("number");
        }
    }

    /**
     * Makes the same seven puts as bindToContentValues, uuid included, so an insert through these
     * values also sets the key.
     */
    public void bindToInsertValues(ContentValues values, MedicineInfo model) {
        if (model.uuid != null) {
            values.put("uuid", model.uuid);
        } else {
            values.putNull("uuid");
        }

        if (model.id != null) {
            values.put("id", model.id);
        } else {
            values.putNull("id");
        }

        if (model.name != null) {
            values.put("name", model.name);
        } else {
            values.putNull("name");
        }

        if (model.factory != null) {
            values.put("factory", model.factory);
        } else {
            values.putNull("factory");
        }

        if (model.spec != null) {
            values.put("spec", model.spec);
        } else {
            values.putNull("spec");
        }

        if (model.units != null) {
            values.put("units", model.units);
        } else {
            values.putNull("units");
        }

        if (model.number != null) {
            values.put("number", model.number);
        } else {
            values.putNull("number");
        }
    }

    public boolean exists(MedicineInfo model) {
        // Selects on uuid alone, so a row with the same uuid counts as existing even when every
        // other column differs.
        return new Select().from(MedicineInfo.class).where(this.getPrimaryModelWhere(model)).hasData();
    }

    /**
     * Columns missing from the cursor leave the field untouched, so a partial projection keeps
     * earlier values.
     */
    public void loadFromCursor(Cursor cursor, MedicineInfo model) {
        int index;
        // getColumnIndex returns -1 for a column the cursor lacks, and that is the case each block
        // skips.
        if ((index = cursor.getColumnIndex("uuid")) != -1) {
            // An SQL NULL clears the field rather than keeping the value it held before.
            if (cursor.isNull(index)) {
                model.uuid = null;
            } else {
                model.uuid = cursor.getString(index);
            }
        }

        if ((index = cursor.getColumnIndex("id")) != -1) {
            if (cursor.isNull(index)) {
                model.id = null;
            } else {
                model.id = cursor.getString(index);
            }
        }

        if ((index = cursor.getColumnIndex("name")) != -1) {
            if (cursor.isNull(index)) {
                model.name = null;
            } else {
                model.name = cursor.getString(index);
            }
        }

        if ((index = cursor.getColumnIndex("factory")) != -1) {
            if (cursor.isNull(index)) {
                model.factory = null;
            } else {
                model.factory = cursor.getString(index);
            }
        }

        if ((index = cursor.getColumnIndex("spec")) != -1) {
            if (cursor.isNull(index)) {
                model.spec = null;
            } else {
                model.spec = cursor.getString(index);
            }
        }

        if ((index = cursor.getColumnIndex("units")) != -1) {
            if (cursor.isNull(index)) {
                model.units = null;
            } else {
                model.units = cursor.getString(index);
            }
        }

        if ((index = cursor.getColumnIndex("number")) != -1) {
            if (cursor.isNull(index)) {
                model.number = null;
            } else {
                model.number = cursor.getString(index);
            }
        }

    }

    /**
     * The caching key is uuid. It must match getCachingColumnName and the primary key.
     */
    public Object getCachingId(MedicineInfo model) {
        return model.uuid;
    }

    /**
     * The index must point at the uuid column, because the value is read as a string.
     */
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return cursor.getString(index);
    }

    public ConditionQueryBuilder<MedicineInfo> getPrimaryModelWhere(MedicineInfo model) {
        // Matches the row whose uuid equals the model's. exists relies on this condition.
        return new ConditionQueryBuilder<>(MedicineInfo.class, Condition.column("uuid").is(model.uuid));
    }

    public String getCachingColumnName() {
        return "uuid";
    }

    public ConditionQueryBuilder<MedicineInfo> createPrimaryModelWhere() {
        // The same uuid condition, with "?" in place of a model value.
        return new ConditionQueryBuilder<>(MedicineInfo.class, Condition.column("uuid").is("?"));
    }

    public String getCreationQuery() {
        // IF NOT EXISTS lets this run on every open. A second row with the same non-null uuid
        // conflicts with the primary key.
        return "CREATE TABLE IF NOT EXISTS `MedicineInfo`(`uuid` TEXT, `id` TEXT, `name` TEXT, `factory` TEXT, `spec` TEXT, `units` TEXT, `number` TEXT, PRIMARY KEY(`uuid`));";
    }

    public String getTableName() {
        // Must equal the table name in the creation and insert queries.
        return "MedicineInfo";
    }

    /**
     * Pairs with getCachingId and getCachingColumnName, which both use uuid.
     */
    public boolean hasCachingId() {
        return true;
    }

    public final MedicineInfo newInstance() {
        // Returns an empty model with all fields null until loadFromCursor fills it.
        return new MedicineInfo();
    }
}
