/*
 * Two-argument composable body that replays one of two saved renders with the Composer it
 * receives. Kind 0 draws an action tile from a label, icon, size, active flag and click action;
 * kind 1 draws the timer clock from an engine, a workout and a c_2 object. Each constructor fixes
 * kind and fills the shared Object fields with the types its branch later casts them back to, so
 * the fields only make sense together with kind.
 */
package com.ralnodor.app.feature.social.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.ralnodor.app.feature.tools.timer.GymTimerEngine;
import com.ralnodor.app.feature.tools.timer.TimerComposables;
import com.ralnodor.app.feature.tools.timer.TimerWod;
import io.ktor.client.plugins.api.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Forwards one action tile or timer clock render. */
public final class ErrorTextContent implements Function2 {
    public final int kind;
    public final Object subject;

    public final Object detail;

    public final float size;

    public final boolean active;

    public final Object handler;

    /**
     * Changed flags saved at build time; invoke uses these instead of the int it is given.
     */
    public final int changed;


    public ErrorTextContent(String label,
                            ImageVector vector,
                            float size,
                            boolean active,
                            Function0 onClick,
                            int changed) {
        this.kind = 0;
        this.subject = label;
        this.detail = vector;
        this.size = size;
        this.active = active;
        this.handler = onClick;
        this.changed = changed;
    }

    public ErrorTextContent(GymTimerEngine gymTimerEngine,
                            TimerWod timerWod,
                            c_2 plugin,
                            float size,
                            boolean active,
                            int changed) {
        this.kind = 1;
        this.subject = gymTimerEngine;
        this.detail = timerWod;
        this.handler = plugin;
        this.size = size;
        this.active = active;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 takes the clock branch; in both branches the second argument is
        // only cast, so a non-Integer throws ClassCastException, but its value is never used.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                String label = (String) this.subject;
                ImageVector vector = (ImageVector) this.detail;
                float size = this.size;
                boolean active = this.active;
                Function0 onClick = (Function0) this.handler;
                // Bit 0 is set before c_2.U, so a saved 4 goes in as 5 and a saved 5 stays 5.
                int flags = this.changed | 1;
                int updated = androidx.compose.runtime.c_2.U(flags);
                SocialComposables.actionTile(label, vector, size, active, onClick, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updated = androidx.compose.runtime.c_2.U(this.changed | 1);
                c_2 plugin = (c_2) this.handler;
                float size = this.size;
                boolean active = this.active;
                TimerComposables.ClockContent((GymTimerEngine) this.subject, (TimerWod) this.detail, plugin, size, active, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
