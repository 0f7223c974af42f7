/*
 * Holds one medicine as seven string fields with getters and setters. Extending DBFlow's BaseModel
 * gives an instance that library's save, update and delete calls. The same class also travels as
 * JSON inside the medicine lists of reminders.
 */
package cn.belnonix.medicinehelper.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 药品。uuid is the primary key of its table.
 */
public class MedicineInfo extends BaseModel {
    /**
     * None of the fields is checked or given a default, so any of them may be null.
     */
    String uuid;
    String id;
    String name;
    String factory;
    String spec;
    String units;
    String number;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
