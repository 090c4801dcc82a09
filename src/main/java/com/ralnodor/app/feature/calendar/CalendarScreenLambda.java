/*
 * Captures a title, an item list and a Function1 callback, and re-calls one picker-style
 * composable with them when invoked. The Composer is taken from the first invoke argument, and the
 * second is never read. classId picks the target, and each target's own argument order is kept:
 * some take the changed bits and Composer first, others take them last. Values 0 to 4 each have a
 * case, and any other value goes to PickerDropdown.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import com.ralnodor.app.feature.gym.branding.BrandColorPickerKt;
import com.ralnodor.app.feature.gym.desk.SellScreenKt;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the composable picked by classId with the captured title, items and callback.
public final class CalendarScreenLambda implements Function2 {
    public final int classId;
    public final String $isGroupEvent;
    public final List $shifts;
    public final Function1 $selectedRange;
    public final int $$changedBits;

    /**
     * Always sets classId to 1, so this constructor can only lead to BrandColorPicker.
     */
    public CalendarScreenLambda(int $changedBits, String title, List items, Function1 onSelect) {
        this.classId = 1;
        this.$isGroupEvent = title;
        this.$shifts = items;
        this.$selectedRange = onSelect;
        this.$$changedBits = $changedBits;
    }

    /**
     * Stores the list first and the string second, the reverse of the other constructor. classId
     * comes from the caller unchecked.
     */
    public CalendarScreenLambda(List $totals, String $et, Function1 $trackersCount, int $cents, int classId) {
        this.classId = classId;
        this.$shifts = $totals;
        this.$isGroupEvent = $et;
        this.$selectedRange = $trackersCount;
        this.$$changedBits = $cents;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        switch (classId) {
            case 0:
                // Cases 0, 3, 4 and the default put the masked bits and Composer first, then the
                // title, list and callback.
                CalendarComposablesKt.OptionChipRow(c_2.U($$changedBits | 1), $composer, $isGroupEvent, $shifts, $selectedRange);
                return Unit.INSTANCE;
            case 1:
                BrandColorPickerKt.BrandColorPicker($isGroupEvent, $shifts, $selectedRange, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                // Case 2 is the only target that takes the list before the title.
                SellScreenKt.ProductList($shifts, $isGroupEvent, $selectedRange, $composer, c_2.U($$changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                // Cases 3 and 4 make the identical PickerSection call, so either classId gives the
                // same result.
                SocialComposablesKt.PickerSection(c_2.U($$changedBits | 1), $composer, $isGroupEvent, $shifts, $selectedRange);
                return Unit.INSTANCE;
            case 4:
                SocialComposablesKt.PickerSection(c_2.U($$changedBits | 1), $composer, $isGroupEvent, $shifts, $selectedRange);
                return Unit.INSTANCE;
            default:
                SocialComposablesKt.PickerDropdown(c_2.U($$changedBits | 1), $composer, $isGroupEvent, $shifts, $selectedRange);
                return Unit.INSTANCE;
        }
    }
}
