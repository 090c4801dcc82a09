package com.ralnodor.app;

import androidx.lifecycle.compose.e_2;

/**
 * The only override has an empty body, so calling it has no effect and the instance holds no
 * state.
 */
public final class NoOpLifecycleObserver implements e_2 {
    @Override
    public final void a() {
    }
}
