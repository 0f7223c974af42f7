/*
 * Names the UserModel table and its columns as constants for building queries.
 */
package cn.belnonix.medicinehelper.db;

public final class UserModel$Table {

    public static final String TABLE_NAME = "UserModel";

    public static final String UUID = "uuid";

    public static final String NAME = "name";

    public static final String SEX = "sex";
}
