package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.calendar.CalendarStrings;

import helpers.HashCombiner;

import kotlin.ULong;

/**
 * Five color values held as unsigned longs; equals, hashCode and toString all cover every field.
 */
public final class TVWorkoutLook {
    public final long ink;
    public final long title;
    public final long label;
    public final long box;
    public final long chip;

    public TVWorkoutLook(long ink, long title, long label, long box, long chip) {
        this.ink = ink;
        this.title = title;
        this.label = label;
        this.box = box;
        this.chip = chip;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TVWorkoutLook)) {
            return false;
        }
        TVWorkoutLook tVWorkoutLook = (TVWorkoutLook) obj;
        long otherInk = tVWorkoutLook.ink;
        int colorStable = androidx.compose.ui.graphics.y.h_2;
        // Two looks are equal only when all five values match bit for bit.
        return ULong.equals_impl0(this.ink, otherInk) && ULong.equals_impl0(this.title, tVWorkoutLook.title) && ULong.equals_impl0(this.label, tVWorkoutLook.label) && ULong.equals_impl0(this.box, tVWorkoutLook.box) && ULong.equals_impl0(this.chip, tVWorkoutLook.chip);
    }

    @Override
    public final int hashCode() {
        int colorStable = androidx.compose.ui.graphics.y.h_2;
        // Folds ink, title, label and box in that order with multiplier 31, then adds chip;
        // changing the order changes every hash.
        int combined = HashCombiner.combineULong(HashCombiner.combineULong(HashCombiner.combineULong(ULong.hashCode_impl(this.ink) * 31, 31, this.title), 31, this.label), 31, this.box);
        return ULong.hashCode_impl(this.chip) + combined;
    }

    @Override
    public final String toString() {
        String inkText = androidx.compose.ui.graphics.y.h(this.ink);
        String titleText = androidx.compose.ui.graphics.y.h(this.title);
        String labelText = androidx.compose.ui.graphics.y.h(this.label);
        String boxText = androidx.compose.ui.graphics.y.h(this.box);
        String chipText = androidx.compose.ui.graphics.y.h(this.chip);
        // Output reads TVWorkoutLook(ink=…, title=…, label=…, box=…, chip=…), with fields in
        // declaration order.
        StringBuilder builder = androidx.fragment.app.w.w("TVWorkoutLook(ink=", inkText, ", title=", titleText, ", label=");
        CalendarStrings.appendParts(builder, labelText, ", box=", boxText, ", chip=");
        return HashCombiner.finishString(builder, chipText, ")");
    }
}
