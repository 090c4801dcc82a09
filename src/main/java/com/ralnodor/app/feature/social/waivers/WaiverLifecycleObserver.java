/*
 * Implements e_2 with an a() that only reads variant, and the private onResume and onStop have
 * empty bodies, so an instance has no effect when called.
 */
package com.ralnodor.app.feature.social.waivers;

public final class WaiverLifecycleObserver implements androidx.lifecycle.compose.e_2 {

    public final int variant;

    public WaiverLifecycleObserver(int i) {
        this.variant = i;
    }

    private final void onResume() {}

    private final void onStop() {}

    @Override
    public final void a() {
        int variant = this.variant;
    }
}
