/*
 * Maps UserModel objects to and from the UserModel SQLite table for DBFlow, covering statement
 * binding, ContentValues binding, cursor loading and row lookup. uuid is the primary key and the
 * caching id, so exists, getPrimaryModelWhere and the caching methods all key on that one column.
 */
package cn.belnonix.medicinehelper.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class UserModel$Adapter extends ModelAdapter<UserModel> {

    public Class<UserModel> getModelClass() {
        return UserModel.class;
    }

    /**
     * Placeholders are filled by position in the order uuid, name, sex, so bindToStatement must
     * bind indexes 1 to 3 in that same order.
     */
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `UserModel` (`UUID`, `NAME`, `SEX`) VALUES (?, ?, ?)";
    }

    /**
     * Null strings bind as SQL NULL, but sex is a primitive int and is always bound, as 0 when
     * never set.
     */
    public void bindToStatement(SQLiteStatement statement, UserModel model) {
        if (model.uuid != null) {
            statement.bindString(1, model.uuid);
        } else {
            statement.bindNull(1);
        }

        if (model.name != null) {
            statement.bindString(2, model.name);
        } else {
            statement.bindNull(2);
        }

        statement.bindLong(3, model.sex);
    }

    /**
     * Keys are the lower-case column names from getCreationQuery; this mapping is identical to
     * bindToInsertValues.
     */
    public void bindToContentValues(ContentValues values, UserModel model) {
        if (model.uuid != null) {
            values.put("uuid", model.uuid);
        } else {
            values.putNull("uuid");
        }

        if (model.name != null) {
            values.put("name", model.name);
        } else {
            values.putNull("name");
        }

        values.put("sex", model.sex);
    }

    public void bindToInsertValues(ContentValues values, UserModel model) {
        if (model.uuid != null) {
            values.put("uuid", model.uuid);
        } else {
            values.putNull("uuid");
        }

        if (model.name != null) {
            values.put("name", model.name);
        } else {
            values.putNull("name");
        }

        values.put("sex", model.sex);
    }

    public boolean exists(UserModel model) {
        return new Select().from(UserModel.class).where(this.getPrimaryModelWhere(model)).hasData();
    }

    /**
     * A column absent from the cursor (index -1) leaves that field untouched, so a query selecting
     * only name fills name and keeps the old uuid and sex.
     */
    public void loadFromCursor(Cursor cursor, UserModel model) {
        int index;
        if ((index = cursor.getColumnIndex("uuid")) != -1) {
            if (cursor.isNull(index)) {
                model.uuid = null;
            } else {
                model.uuid = cursor.getString(index);
            }
        }

        if ((index = cursor.getColumnIndex("name")) != -1) {
            if (cursor.isNull(index)) {
                model.name = null;
            } else {
                model.name = cursor.getString(index);
            }
        }

        if ((index = cursor.getColumnIndex("sex")) != -1) {
            model.sex = cursor.getInt(index);
        }

    }

    public Object getCachingId(UserModel model) {
        return model.uuid;
    }

    /**
     * Reads the value at index as text, so the caller must pass the index of the uuid column.
     */
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return cursor.getString(index);
    }

    public ConditionQueryBuilder<UserModel> getPrimaryModelWhere(UserModel model) {
        return new ConditionQueryBuilder<>(UserModel.class, Condition.column("uuid").is(model.uuid));
    }

    public String getCachingColumnName() {
        return "uuid";
    }

    public ConditionQueryBuilder<UserModel> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(UserModel.class, Condition.column("uuid").is("?"));
    }

    public String getCreationQuery() {
        // The insert statement names columns in upper case while this uses lower case; SQLite
        // matches identifiers without regard to case, so both refer to the same columns.
        return "CREATE TABLE IF NOT EXISTS `UserModel`(`uuid` TEXT, `name` TEXT, `sex` INTEGER, PRIMARY KEY(`uuid`));";
    }

    public String getTableName() {
        return "UserModel";
    }

    public boolean hasCachingId() {
        return true;
    }

    public final UserModel newInstance() {
        return new UserModel();
    }
}
