/*
 * Stores a target and a label and, when called with a Composer and an Integer, recomposes either
 * the schedule screen or a status chip with them. Kinds 0 and 1 both call ScheduleScreen with the
 * navigation controller and the label; kind 2, set only by the second constructor, calls
 * StatusChip with the text and the ChipKind.
 */
package com.ralnodor.app.feature.gym.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScheduleChipContent implements Function2 {
    public final String label;
    public final int changedFlags;
    public final Object target;
    /**
     * Decides how target is cast in invoke: any value other than 0 and 1 treats it as a ChipKind.
     */
    public final int kind;

    public ScheduleChipContent(androidx.navigation.NavHostController controller, String maxDate, int changedFlags, int kind) {
        this.kind = kind;
        this.target = controller;
        this.label = maxDate;
        this.changedFlags = changedFlags;
    }

    public ScheduleChipContent(String text, ChipKind statusLabel, int changedFlags) {
        this.kind = 2;
        this.label = text;
        this.target = statusLabel;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind = this.kind;
        Composer composer = (Composer) arg0;
        Integer changed = (Integer) arg1;
        switch (kind) {
            case 0: {
                // The unboxed value is unused; dereferencing it makes a null arg1 throw
                // NullPointerException, as intValue and getClass also do in the other branches.
                changed.intValue();
                int i = c_2.U(this.changedFlags | 1);
                ScheduleScreensKt.ScheduleScreen(
                        (androidx.navigation.NavHostController) this.target,
                        this.label,
                        composer,
                        i
                );
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int i2 = c_2.U(this.changedFlags | 1);
                ScheduleScreensKt.ScheduleScreen(
                        (androidx.navigation.NavHostController) this.target,
                        this.label,
                        composer,
                        i2
                );
                return Unit.INSTANCE;
            }
            default: {
                changed.getClass();
                int intValue = c_2.U(this.changedFlags | 1);
                ScheduleScreensKt.StatusChip(this.label, (ChipKind) this.target, composer, intValue);
                return Unit.INSTANCE;
            }
        }
    }
}
