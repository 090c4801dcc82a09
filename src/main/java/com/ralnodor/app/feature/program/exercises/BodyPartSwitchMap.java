/*
 * Lookup table for switch statements over BodyPart. Each listed constant's ordinal maps to a case
 * number from 1 to 26, following the order written here and not the enum's declaration order. Any
 * constant not listed maps to 0, which matches no case.
 */
package com.ralnodor.app.feature.program.exercises;

import com.ralnodor.app.data.model.BodyPart;

public abstract class BodyPartSwitchMap {
    public static final int[] $SwitchMap$com$ralnodor$app$data$model$BodyPart;

    static {
        // Sized from the enum's constant count at runtime, so every ordinal has a slot; a constant
        // added to BodyPart but not listed below keeps 0.
        int[] parts = new int[BodyPart.values().length];
        // Each assignment has its own try, so one constant missing at runtime leaves only its own
        // slot at 0 while the others are still filled.
        try {
            // Example: if Back had ordinal 5, parts[5] would become 1, and a switch on Back would
            // go to the first case.
            parts[BodyPart.Back.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Biceps.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Chest.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Forearms.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Neck.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Shoulders.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Traps.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Triceps.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Abductors.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Adductors.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Calves.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Feet.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.FullLegs.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Glutes.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Hamstrings.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.HipFlexors.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Quads.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Tibialis.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Abs.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.FullCore.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.LowBack.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Obliques.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.Conditioning.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.OlympicLifts.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.PowerExplosiveness.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            parts[BodyPart.TotalBody.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every guarded entry has run, during static initialisation, so
        // readers always see the finished table.
        $SwitchMap$com$ralnodor$app$data$model$BodyPart = parts;
    }
}
