/*
 * Implements e_2 with an a() method that does nothing when called.
 */
package com.ralnodor.app.feature.settings;

import androidx.lifecycle.compose.e_2;

public final class NoOpLifecycleCallback implements e_2 {
    @Override
    public final void a() {
    }
}
