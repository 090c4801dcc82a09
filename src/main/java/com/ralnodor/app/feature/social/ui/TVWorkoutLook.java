/*
 * Value holder for five long values named ink, title, label, box and chip. It compares field by
 * field, builds its hash from all five, and prints each through one shared helper in toString.
 */
package com.ralnodor.app.feature.social.ui;

import helpers.HashCombiner;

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
        // Equal only when all five longs match. The class is final, so the instanceof check cannot
        // admit a subclass with extra state.
        return this.ink == otherInk && this.title == tVWorkoutLook.title && this.label == tVWorkoutLook.label && this.box == tVWorkoutLook.box && this.chip == tVWorkoutLook.chip;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, starting from ink times 31, and adds chip last.
        // equals and hashCode use the same five fields, so equal objects get equal hashes.
        int combined = HashCombiner.combineULong(HashCombiner.combineULong(HashCombiner.combineULong(Long.hashCode(this.ink) * 31, 31, this.title), 31, this.label), 31, this.box);
        return Long.hashCode(this.chip) + combined;
    }

    @Override
    public final String toString() {
        String inkText = androidx.compose.ui.graphics.y.h(this.ink);
        String titleText = androidx.compose.ui.graphics.y.h(this.title);
        String labelText = androidx.compose.ui.graphics.y.h(this.label);
        String boxText = androidx.compose.ui.graphics.y.h(this.box);
        String chipText = androidx.compose.ui.graphics.y.h(this.chip);
        // Each field goes through the same y.h helper before being joined into the form
        // TVWorkoutLook(ink=..., title=..., label=..., box=..., chip=...).
        StringBuilder builder = androidx.fragment.app.w.w("TVWorkoutLook(ink=", inkText, ", title=", titleText, ", label=");
        builder.append(labelText).append(", box=").append(boxText).append(", chip=");
        return HashCombiner.finishString(builder, chipText, ")");
    }
}
