/*
 * Composable body that draws ChatTopBar from a stored title, time, two flags and the screen
 * callbacks, using the composer passed in when it runs and returning Unit.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Forwards the chat top bar render. */
public final class SocialScreenBody implements Function2 {
    public final String title;

    public final long timeMillis;

    public final boolean isActive;

    public final boolean isEnabled;

    public final SocialScreenCallbacks callbacks;

    /**
     * Changed flags saved at build time; invoke ignores the int it receives and passes
     * changedFlags | 1 through c_2.U instead, so a saved 0 goes in as 1.
     */
    public final int changedFlags;

    public SocialScreenBody(String title,
                            long timeMillis,
                            boolean isActive,
                            boolean isEnabled,
                            SocialScreenCallbacks socialScreenCallbacks,
                            int changedFlags) {
        this.title = title;
        this.timeMillis = timeMillis;
        this.isActive = isActive;
        this.isEnabled = isEnabled;
        this.callbacks = socialScreenCallbacks;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updated = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
        SocialComposablesKt.ChatTopBar(this.title, this.timeMillis, this.isActive, this.isEnabled, this.callbacks, composer, updated);
        return Unit.INSTANCE;
    }
}
