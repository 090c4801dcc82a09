/*
 * Redraws a labelled, tinted icon through one of two composables that share one argument order.
 * The choice is fixed by which constructor built the object, not by a kind passed in.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.tools.ui.SelectableRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restartable composable lambda; the constructor used picks the target.
 * kind 0 → PrsComposables.ToolIcon
 * kind 1 → SelectableRow.SelectableRowContent
 */
public final class ToolIconLambda implements Function2 {
    public final int kind;
    public final String label;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final long tint;
    public final int changedFlags;

    /**
     * Taking the String before the icon selects ToolIcon by setting kind to 0.
     */
    public ToolIconLambda(String label, androidx.compose.ui.graphics.vector.ImageVector icon, long tint, int changedFlags) {
        this.kind = 0;
        this.label = label;
        this.icon = icon;
        this.tint = tint;
        this.changedFlags = changedFlags;
    }

    /**
     * Taking the icon before the String selects SelectableRowContent, so swapping the first two
     * arguments at a call site silently changes the target.
     */
    public ToolIconLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String label, long tint, int changedFlags) {
        this.kind = 1;
        this.icon = icon;
        this.label = label;
        this.tint = tint;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Integer) unused).intValue();
        // changedFlags with bit 0 set, so 6 goes in as 7, for either target.
        int updatedFlags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
        switch (kind) {
            case 0:
                PrsComposables.ToolIcon(updatedFlags, this.tint, composer2, this.icon, this.label);
                return Unit.INSTANCE;
            default:
                SelectableRow.SelectableRowContent(updatedFlags, this.tint, composer2, this.icon, this.label);
                return Unit.INSTANCE;
        }
    }
}
