/*
 * Exposes one shared instance, created at class initialization; it has no state.
 */
package com.ralnodor.app.feature.gym.collections;

public final class CollectionsSingleton {
    public static final CollectionsSingleton INSTANCE = new CollectionsSingleton();
}
