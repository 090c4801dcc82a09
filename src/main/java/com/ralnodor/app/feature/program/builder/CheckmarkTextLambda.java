/*
 * Draws one line of text whose content and color come from captured flags. A checked row gets a
 * checkmark prefix. A selected row uses the accent color and any other row the muted color. The
 * style is always bodyLarge.
 */
package com.ralnodor.app.feature.program.builder;

import androidx.compose.material3.O0_2;
import androidx.compose.runtime.Composer;

import app.theme.AppColors;
import app.theme.TypeScale;

import com.ralnodor.app.feature.calendar.CalendarUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Text(text="✓  " + title, …) — text and color depend on the flags. */
public final class CheckmarkTextLambda implements Function2 {
    public final boolean checked;
    public final String text;
    public final boolean selected;
    public final AppColors colors;

    public CheckmarkTextLambda(boolean checked, String text, boolean selected, AppColors colors) {
        this.checked = checked;
        this.text = text;
        this.selected = selected;
        this.colors = colors;
    }

    @Override public final Object invoke(Object composer, Object i) {
        Composer composerImpl;
        // Skips only when the low two bits of the incoming int equal 2 and the composer reports
        // skipping. For example, 6 & 3 = 2 can skip, while 7 & 3 = 3 always draws.
        if ((((Number) i).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // When checked is false the captured text is used untouched, so only a checked row
            // gets the prefix through CalendarUtils.concatTwo.
            String t = checked ? CalendarUtils.concatTwo("✓  ", text) : text;
            androidx.compose.ui.text.TextStyle style = TypeScale.bodyLarge;
            O0_2.b(t, null, selected ? colors.getAccent() : colors.getMuted(),
                0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, style,
                (Composer) composer, 0, 0, 65530);
        }
        return Unit.INSTANCE;
    }
}
