/*
 * Does the same table mapping as UserModel$Adapter, but reads and writes values through a
 * ModelContainer keyed by column name instead of UserModel fields. columnMap records each column's
 * Java type for callers that need to convert raw values. Stored values are cast to String or
 * Integer when read, so a container holding another type for a column throws ClassCastException.
 * Unlike the adapter, a null sex becomes SQL NULL rather than 0, and toModel turns a container
 * back into a UserModel.
 */
package cn.belnonix.medicinehelper.db;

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

public final class UserModel$Container extends ModelContainerAdapter<UserModel> {
    /**
     * Filled once in the constructor with lower-case column names; getClassForColumn gives null
     * for any other name.
     */
    private final Map<String, Class<?>> columnMap = new HashMap<>();

    public UserModel$Container() {
        this.columnMap.put("uuid", String.class);
        this.columnMap.put("name", String.class);
        this.columnMap.put("sex", int.class);
    }

    public final Class<?> getClassForColumn(String column) {
        return this.columnMap.get(column);
    }

    public Class<UserModel> getModelClass() {
        return UserModel.class;
    }

    /**
     * Binds positions 1 to 3 in the uuid, name, sex order of the adapter's insert statement, with
     * each null value bound as NULL.
     */
    public void bindToStatement(SQLiteStatement statement, ModelContainer<UserModel, ?> container) {
        String text;
        if ((text = (String)container.getValue("uuid")) != null) {
            statement.bindString(1, text);
        } else {
            statement.bindNull(1);
        }

        if ((text = (String)container.getValue("name")) != null) {
            statement.bindString(2, text);
        } else {
            statement.bindNull(2);
        }

        Integer number;
        // sex is read as an Integer so it can be null; here that binds NULL, where the adapter
        // would bind 0.
        if ((number = (Integer)container.getValue("sex")) != null) {
            statement.bindLong(3, number.intValue());
        } else {
            statement.bindNull(3);
        }

    }

    /**
     * Uses the same null handling as bindToStatement, but stores by column name instead of
     * position.
     */
    public void bindToContentValues(ContentValues values, ModelContainer<UserModel, ?> container) {
        String text;
        if ((text = (String)container.getValue("uuid")) != null) {
            values.put("uuid", text);
        } else {
            values.putNull("uuid");
        }

        if ((text = (String)container.getValue("name")) != null) {
            values.put("name", text);
        } else {
            values.putNull("name");
        }

        Integer number;
        if ((number = (Integer)container.getValue("sex")) != null) {
            values.put("sex", number);
        } else {
            values.putNull("sex");
        }

    }

    public void bindToInsertValues(ContentValues values, ModelContainer<UserModel, ?> container) {
        String text;
        if ((text = (String)container.getValue("uuid")) != null) {
            values.put("uuid", text);
        } else {
            values.putNull("uuid");
        }

        if ((text = (String)container.getValue("name")) != null) {
            values.put("name", text);
        } else {
            values.putNull("name");
        }

        Integer number;
        if ((number = (Integer)container.getValue("sex")) != null) {
            values.put("sex", number);
        } else {
            values.putNull("sex");
        }

    }

    public boolean exists(ModelContainer<UserModel, ?> container) {
        return new Select().from(UserModel.class).where(this.getPrimaryModelWhere(container)).hasData();
    }

    /**
     * Matches rows whose uuid equals the container's uuid value, which exists uses for its check.
     */
    public ConditionQueryBuilder<UserModel> getPrimaryModelWhere(ModelContainer<UserModel, ?> container) {
        return new ConditionQueryBuilder<>(UserModel.class, Condition.column("uuid").is(container.getValue("uuid")));
    }

    /**
     * Null values are skipped, so fields keep their defaults: a container holding only uuid "u1"
     * yields a model with uuid "u1", name null and sex 0.
     */
    public UserModel toModel(ModelContainer<UserModel, ?> container) {
        UserModel model = new UserModel();
        Object value;
        if ((value = container.getValue("uuid")) != null) {
            model.uuid = (String)value;
        }

        if ((value = container.getValue("name")) != null) {
            model.name = (String)value;
        }

        if ((value = container.getValue("sex")) != null) {
            model.sex = ((Integer)value).intValue();
        }

        return model;
    }

    /**
     * A column missing from the cursor is not put at all, so the container keeps any earlier value
     * for it; NULL text is stored as null.
     */
    public void loadFromCursor(Cursor cursor, ModelContainer<UserModel, ?> container) {
        int index;
        if ((index = cursor.getColumnIndex("uuid")) != -1) {
            if (cursor.isNull(index)) {
                container.put("uuid", null);
            } else {
                container.put("uuid", cursor.getString(index));
            }
        }

        if ((index = cursor.getColumnIndex("name")) != -1) {
            if (cursor.isNull(index)) {
                container.put("name", null);
            } else {
                container.put("name", cursor.getString(index));
            }
        }

        // Unlike the two text columns, sex is stored with no NULL check.
        if ((index = cursor.getColumnIndex("sex")) != -1) {
            container.put("sex", cursor.getInt(index));
        }

    }

    /**
     * Returns the raw uuid value, the same key the adapter uses for caching.
     */
    public Object getCachingId(ModelContainer<UserModel, ?> container) {
        return container.getValue("uuid");
    }

    public String getTableName() {
        return "UserModel";
    }

    public boolean hasCachingId() {
        return true;
    }
}
