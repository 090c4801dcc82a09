/*
 * Recomposition callback that re-runs ContentColumn with every argument captured at construction,
 * passing the fields in declaration order with the composer and adjusted flags placed before the
 * mask.
 */
package com.ralnodor.app.feature.tools.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for ContentColumn. */
public final class ToolsContentLambda2 implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float spacing;
    /**
     * Typed Arrangement.Vertical and passed to ContentColumn as its third argument.
     */
    public final androidx.compose.foundation.layout.Arrangement.Vertical horizontalArrangement;
    /**
     * Typed Alignment.Horizontal and passed to ContentColumn as its fourth argument.
     */
    public final androidx.compose.ui.Alignment.Horizontal verticalAlignment;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;
    public final int defaultMask;

    public ToolsContentLambda2(
        androidx.compose.ui.Modifier modifier,
        float spacing,
        androidx.compose.foundation.layout.Arrangement.Vertical horizontalArrangement,
        androidx.compose.ui.Alignment.Horizontal verticalAlignment,
        androidx.compose.runtime.internal.ComposableLambda content,
        int changed,
        int defaultMask
    ) {
        this.modifier = modifier;
        this.spacing = spacing;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
        this.content = content;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the first argument to the composer and unboxes the second before delegating.
        invoke((androidx.compose.runtime.Composer)p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composer, int $flags) {
        // Only changed gets its lowest bit set; defaultMask is passed as stored.
        int effectiveChanged = androidx.compose.runtime.c_2.U(changed | 1);
        ToolsUiHelpers.ContentColumn(this.modifier, this.spacing, this.horizontalArrangement, this.verticalAlignment, this.content, composer, effectiveChanged, this.defaultMask);
    }
}
