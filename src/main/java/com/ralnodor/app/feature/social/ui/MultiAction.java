/*
 * Bundles five click behaviours into one Function0, and invoke picks one by variant. They are: a
 * haptic click then a String; closing a date picker after reporting the chosen date; updating one
 * StartForm field; a haptic click then any value; and reporting a BlockScore then running a
 * follow-up action. source and payload are typed Object, so each branch casts them to the types it
 * expects. Arguments that don't match the variant only fail, with ClassCastException, when invoke
 * runs.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.data.model.BlockScore;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiAction implements Function0 {
    public final int variant;
    public final Object source;
    public final Function1 onSelect;
    public final Object payload;

    public MultiAction(Object source, Function1 onSelect, Object payload, int variant) {
        this.variant = variant;
        this.source = source;
        this.onSelect = onSelect;
        this.payload = payload;
    }

    /**
     * Shortcut for variant 2. payload is the String that replaces the ninth argument of the form's
     * copy call.
     */
    public MultiAction(Function1 onSelect, StartForm source, String payload) {
        this.variant = 2;
        this.onSelect = onSelect;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    ((Haptics) this.source).click();
                    this.onSelect.invoke((String) this.payload);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Converts the picked date (UTC epoch millis) and closes the picker.
                    Number selectedMillis = ((androidx.compose.material3.DatePickerState) this.source).getSelectedDateMillis();
                    if (selectedMillis != null) {
                        // The millis are read in UTC, so a value at midnight UTC of a day maps to
                        // that same day whatever the device's time zone.
                        LocalDate date = Instant.ofEpochMilli(selectedMillis.longValue()).atZone(ZoneOffset.UTC).toLocalDate();
                        this.onSelect.invoke(date);
                    }
                    ((androidx.compose.runtime.MutableState) this.payload).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    StartForm form = (StartForm) this.source;
                    // Every argument is the form's current value except the ninth, which takes
                    // payload. The order must follow copy's parameter order, or fields would be
                    // shuffled silently.
                    StartForm updated = form.copy(form.getKind(), form.getEndsOn(), form.getTitle(), form.getDetails(), form.getBlockKey(), form.getSearch(), form.getSlug(),
                            form.getScaled(), (String) this.payload, form.getGoal(), form.getTarget(), form.getCounted(), form.getBetter(), form.getMode(), form.getWho(), form.getProblem(),
                            form.getBusy(), form.getNeedsRules());
                    this.onSelect.invoke(updated);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ((Haptics) this.source).click();
                    this.onSelect.invoke(this.payload);
                    return Unit.INSTANCE;
                }
            default:
                {
                    BlockScore score = (BlockScore) this.source;
                    // A null score skips both steps, so the payload action also does not run.
                    if (score != null) {
                        this.onSelect.invoke(score);
                        ((Function0) this.payload).invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
