// Stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), not on any reachable registry: the base
// of the app's table models. It holds no fields, so Gson sees only the model's own.
package com.raizlabs.android.dbflow.structure;

public abstract class BaseModel {
}
