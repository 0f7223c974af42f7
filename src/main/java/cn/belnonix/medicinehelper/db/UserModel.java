/*
 * Holds one row of the UserModel table, keyed by uuid, with name and sex.
 */
package cn.belnonix.medicinehelper.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserModel extends BaseModel {
    public String uuid;
    public String name;
    public int sex;
}
