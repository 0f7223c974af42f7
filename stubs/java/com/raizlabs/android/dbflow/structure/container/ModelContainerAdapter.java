// Stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), not on any reachable registry: the base
// of the generated X$Container classes.
package com.raizlabs.android.dbflow.structure.container;

public abstract class ModelContainerAdapter<T> {
}
