/*
 * Result callback that unboxes its value as a Boolean, so a non-Boolean value fails with
 * ClassCastException and null fails with NullPointerException.
 */
package com.ralnodor.app;

import app.data.ResultCallback;

public final class BooleanResultListener implements ResultCallback {
    @Override
    public final void onResult(Object value) {
        ((Boolean) value).booleanValue();
        int requestCodeBase = MainActivity.requestCodeBase;
    }
}
