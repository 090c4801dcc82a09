/*
 * Captures the arguments of one text composable and renders it when invoked with a Composer: kind
 * 0 draws an icon with a label through IconLabel, kind 1 draws a plain text block through
 * TextBlock. Each constructor fixes the kind and fills detail with the type that branch casts it
 * to, and since the fields are final and set only in these two constructors, kind and detail stay
 * consistent.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;

import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    public final String text;
    // The icon in the first variant, the text style option in the second.
    public final Object detail;
    public final androidx.compose.ui.text.TextStyle textStyle;
    public final long color;
    public final float alpha;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;
    /**
     * Passed through to the target as is, unlike changed, which is sent as c_2.U(1 | changed).
     */
    public final int defaultMask;

    /**
     * The two targets take the same values in different orders: IconLabel gets style, color,
     * alpha, modifier after the icon, while TextBlock gets style, modifier, color, then the
     * alignment and alpha.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                CalendarComposables.IconLabel(this.text, (androidx.compose.ui.graphics.vector.ImageVector) this.detail,
                        this.textStyle, this.color, this.alpha, this.modifier, composer, c_2.U(1 | this.changed),
                        this.defaultMask);
                return Unit.INSTANCE;
            // Any kind other than 0 uses this branch.
            default:
                AppComponents.TextBlock(this.text, this.textStyle, this.modifier, this.color,
                        (androidx.compose.ui.text.style.TextAlign) this.detail, this.alpha, composer, c_2.U(1 | this.changed),
                        this.defaultMask);
                return Unit.INSTANCE;
        }
    }

    public TextComposable(String text, androidx.compose.ui.graphics.vector.ImageVector icon,
            androidx.compose.ui.text.TextStyle textStyle, long color, float alpha, androidx.compose.ui.Modifier modifier,
            int changed, int defaultMask) {
        this.kind = 0;
        this.text = text;
        this.detail = icon;
        this.textStyle = textStyle;
        this.color = color;
        this.alpha = alpha;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    public TextComposable(String text, androidx.compose.ui.text.TextStyle textStyle, androidx.compose.ui.Modifier modifier,
            long color, androidx.compose.ui.text.style.TextAlign option, float alpha, int changed, int defaultMask) {
        this.kind = 1;
        this.text = text;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.color = color;
        this.detail = option;
        this.alpha = alpha;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }
}
