/*
 * Function2 that draws one line of text in the label type scale, coloured with textPrimary from
 * the captured AppColors. The font weight is chosen by comparing the two captured ints.
 */
package com.ralnodor.app.feature.tools.ui;

import androidx.compose.material3.O0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;
import app.theme.FontStyles;
import app.theme.TypeScale;

public final class LabelTextComposable implements Function2 {
    public final int selectedWeight;
    public final int normalWeight;
    public final AppColors textStyle;
    public final String text;

    public LabelTextComposable(int selectedWeight, int normalWeight, AppColors textStyle, String text) {
        this.selectedWeight = selectedWeight;
        this.normalWeight = normalWeight;
        this.textStyle = textStyle;
        this.text = text;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        androidx.compose.runtime.Composer skipping;
        // When the low two bits of the second argument equal 2 and the composer reports skipping,
        // the whole body is skipped; otherwise the text is emitted again.
        if ((((Number) object2).intValue() & 3) == 2 && (skipping = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            skipping.skipToGroupEnd();
        } else {
            // Bold weight when both values match, regular otherwise.
            androidx.compose.ui.text.TextStyle style = FontStyles.withWeight(TypeScale.label,
                    selectedWeight == normalWeight ? androidx.compose.ui.text.font.FontWeight.Companion.getW600() : androidx.compose.ui.text.font.FontWeight.Companion.getW400());
            long color = textStyle.getTextPrimary();
            // The text goes in first, the colour third, the style seventeenth and the composer
            // eighteenth; the remaining positions get null, zero or false.
            O0_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
        }
        return Unit.INSTANCE;
    }
}
