/*
 * Holds the name and schema version constants for the DBFlow database.
 */
package cn.belnonix.medicinehelper.db;

public class DBFlowDatabase {
    public static final String NAME = "DBFlowDatabase";
    public static final int VERSION = 2;
}
