/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an Integer. The constructor used fixes the variant. The first constructor sets
 * variant 0 and replays SocialUiComponents.HomeCard; the second sets variant 1 and replays
 * BlockScoreSheetKt.SymbolChip. Two Object fields are shared by both modes, and invoke casts them
 * back to the types the chosen constructor stored.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualModeComposeLambda implements Function2 {
    public final int variant;
    public final String text;
    public final long color;
    /**
     * Holds a Modifier in variant 0 and the second String in variant 1; the casts in invoke rely
     * on this field staying paired with variant.
     */
    public final Object modifierOrText;
    /**
     * Holds the graphics value in variant 0 and the onClick Function0 in variant 1, so it must be
     * set together with modifierOrText.
     */
    public final Object graphicsOrOnClick;
    public final int changed;

    public DualModeComposeLambda(String text, long color, androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.y graphics, int changed) {
        this.variant = 0;
        this.text = text;
        this.color = color;
        this.modifierOrText = modifier;
        this.graphicsOrOnClick = graphics;
        this.changed = changed;
    }

    /**
     * Note the argument order: secondText comes before color here, but is stored in
     * modifierOrText, not next to text.
     */
    public DualModeComposeLambda(String text, String secondText, long color, Function0 onClick, int changed) {
        this.variant = 1;
        this.text = text;
        this.modifierOrText = secondText;
        this.color = color;
        this.graphicsOrOnClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    SocialUiComponents.HomeCard(this.text, this.color, (androidx.compose.ui.Modifier) this.modifierOrText, (androidx.compose.ui.graphics.y) this.graphicsOrOnClick, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                    return Unit.INSTANCE;
                }
            // The constructors only ever set variant to 0 or 1, so this default branch serves the
            // SymbolChip mode and casts the shared fields to String and Function0.
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    BlockScoreSheetKt.SymbolChip(this.text, (String) this.modifierOrText, this.color, (Function0) this.graphicsOrOnClick, composer, androidx.compose.runtime.c_2.U(this.changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
