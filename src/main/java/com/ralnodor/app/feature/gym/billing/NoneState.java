/*
 * Stateless billing status singleton that never blocks; its match and label are looked up through
 * AppHooks with itself as the key argument.
 */
package com.ralnodor.app.feature.gym.billing;

import app.data2.AppHooks;

public final class NoneState implements BillingState {
    public static final NoneState instance = new NoneState();

    @Override
    public final boolean matches(boolean z) {
        return AppHooks.matches(this, z);
    }

    @Override
    public final boolean blocks(boolean allowsBilling) {
        return false;
    }

    @Override
    public final String label() {
        return AppHooks.label(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any NoneState instance equals instance, so equality never depends on identity.
        return !(obj instanceof NoneState) ? false : true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps every NoneState in the same bucket, as equals requires.
        return -1891020471;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
