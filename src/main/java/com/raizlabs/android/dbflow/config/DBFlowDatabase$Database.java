/*
 * Registers the UserModel and MedicineInfo tables with one database definition, storing each
 * class's table name, model adapter and container adapter, and reports fixed settings taken from
 * DBFlowDatabase.
 */
package com.raizlabs.android.dbflow.config;

import cn.belnonix.medicinehelper.bean.MedicineInfo;
import cn.belnonix.medicinehelper.bean.MedicineInfo$Adapter;
import cn.belnonix.medicinehelper.bean.MedicineInfo$Container;
import cn.belnonix.medicinehelper.db.DBFlowDatabase;
import cn.belnonix.medicinehelper.db.UserModel;
import cn.belnonix.medicinehelper.db.UserModel$Adapter;
import cn.belnonix.medicinehelper.db.UserModel$Container;

public final class DBFlowDatabase$Database extends BaseDatabaseDefinition {
  public DBFlowDatabase$Database(DatabaseHolder holder) {
    // models, model adapters, model adapter holders
    holder.putDatabaseForTable(UserModel.class, this);
    // Both model classes map to this same definition, so a lookup for either class in the holder
    // returns this instance.
    holder.putDatabaseForTable(MedicineInfo.class, this);
    models.add(UserModel.class);

    // Table names are keyed by the plain class name, so looking up "UserModel" yields
    // UserModel.class.
    modelTableNames.put("UserModel", UserModel.class);
    modelAdapters.put(UserModel.class, new UserModel$Adapter());

    models.add(MedicineInfo.class);

    modelTableNames.put("MedicineInfo", MedicineInfo.class);
    modelAdapters.put(MedicineInfo.class, new MedicineInfo$Adapter());

    // container adapters
    modelContainerAdapters.put(UserModel.class, new UserModel$Container());
    modelContainerAdapters.put(MedicineInfo.class, new MedicineInfo$Container());
  }

  /**
   * These three flags are fixed at false, so foreign keys, consistency checks and backup stay off.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    return false;
  }

  @Override
  public final String getDatabaseName() {
    // Name and version are read from DBFlowDatabase constants, so changing them there changes this
    // definition.
    return DBFlowDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return DBFlowDatabase.VERSION;
  }
}
