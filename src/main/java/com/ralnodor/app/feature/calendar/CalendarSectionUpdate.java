/*
 * Holds the captured arguments of one of three composables and, when invoked with a Composer and
 * an int, calls that composable again with them. Which one is fixed by the constructor used, which
 * sets kind. Two Object slots carry the arguments whose types differ per kind, and invoke casts
 * them back. The int passed to invoke is read but not used; the stored changed value, with bit 0
 * set and passed through c_2.U, goes to the composable instead.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.ralnodor.app.feature.gym.ui.GymUiComponents;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking two booleans plus changed and default flags.
public final class CalendarSectionUpdate implements Function2 {
    /**
     * 0 means the calendar section, 1 the checkbox row, 2 the filter toggle; it never changes
     * after construction.
     */
    public final int kind;
    /**
     * Holds state, text or a callback depending on kind, and invoke casts it without checks, so a
     * wrong type throws ClassCastException only when the lambda runs.
     */
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final boolean visible;
    public final int changed;
    public final int defaults;

    /**
     * Kind 2 constructor: first holds the change callback, second the modifier.
     */
    public CalendarSectionUpdate(boolean enabled, Function1 onChange, Modifier modifier, boolean visible, int changed, int defaults) {
        this.kind = 2;
        this.enabled = enabled;
        this.first = onChange;
        this.second = modifier;
        this.visible = visible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The OR sets bit 0 of the stored flags on every invoke, e.g. stored 6 becomes 7,
                // while the field itself stays 6.
                int changed = c_2.U(this.changed | 1);
                CalendarState calendarState = (CalendarState) this.first;
                CalendarCallbacks calendarCallbacks = (CalendarCallbacks) this.second;
                boolean enabled = this.enabled;
                boolean visible = this.visible;
                CalendarComposables.CalendarSection(calendarState, calendarCallbacks, enabled, visible, composer, changed, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.changed | 1);
                String text = (String) this.first;
                boolean enabled = this.enabled;
                Function1 onChange = (Function1) this.second;
                boolean visible = this.visible;
                GymUiComponents.CheckboxRow(text, enabled, onChange, visible, composer, changed, this.defaults);
                return Unit.INSTANCE;
            }
            // Kind 2 lands here, since only 0 and 1 have their own cases.
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.changed | 1);
                boolean enabled = this.enabled;
                Function1 onChange = (Function1) this.first;
                Modifier modifier = (Modifier) this.second;
                boolean visible = this.visible;
                AppComponents.FilterToggle(enabled, onChange, modifier, visible, composer, changed, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 0 constructor: first holds the calendar state, second the callbacks.
     */
    public CalendarSectionUpdate(CalendarState calendarState, CalendarCallbacks calendarCallbacks, boolean enabled, boolean visible, int changed, int defaults) {
        this.kind = 0;
        this.first = calendarState;
        this.second = calendarCallbacks;
        this.enabled = enabled;
        this.visible = visible;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1 constructor: first holds the row text, second its change callback.
     */
    public CalendarSectionUpdate(String text, boolean enabled, Function1 onChange, boolean visible, int changed, int defaults) {
        this.kind = 1;
        this.first = text;
        this.enabled = enabled;
        this.second = onChange;
        this.visible = visible;
        this.changed = changed;
        this.defaults = defaults;
    }
}
