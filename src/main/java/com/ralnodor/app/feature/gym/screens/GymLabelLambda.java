/*
 * Passes the captured text, a color from the captured AppColors and a text style to O0_2.b when
 * invoked as composable content, with kind choosing the color and style. Kinds 1 and 3 prefix the
 * text with "Remove " and use the error color with labelLarge. Kind 0 uses onSurface with
 * AccountScreenComponents.bodyTextStyle, and kinds 2 and 4 use onSurfaceVariant with bodyMedium or
 * bodySmall. Kind 5 uses outline with bodySmall, and any other kind uses onSurfaceVariant with
 * bodyMedium. Every branch first checks whether the group can be skipped.
 */
package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.theme.AppColors;
import theme.AppTypography;

public final class GymLabelLambda implements Function2 {
    public final int kind;
    public final String text;
    public final AppColors colors;

    /**
     * The two constructors differ only in whether text or colors comes first; both set the same
     * fields, and kind is last in each.
     */
    public GymLabelLambda(String text, AppColors colors, int kind) {
        this.kind = kind;
        this.text = text;
        this.colors = colors;
    }

    public GymLabelLambda(AppColors colors, String text, int kind) {
        this.kind = kind;
        this.colors = colors;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Each branch skips when changed & 3 equals 2 and the composer is skipping, so
                // changed 6 skips, while changed 4 gives 0 and recomposes.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Kind 0 is the only branch whose style comes from a call that takes the
                    // composer, rather than from a static AppTypography field.
                    androidx.compose.ui.text.TextStyle style = AccountScreenComponents.bodyTextStyle(composer);
                    long color = colors.getOnSurface();
                    androidx.compose.material3.O0_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 1,
                            false, 1, 0, null, style, composer, 0, 3120, 55290);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // With text "Bench" the label becomes "Remove Bench", and a null text gives
                    // "Remove null" through string concatenation.
                    String label = "Remove " + text;
                    androidx.compose.ui.text.TextStyle style = AppTypography.labelLarge;
                    androidx.compose.material3.O0_2.b(label, null, colors.getError(), 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, style, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    androidx.compose.ui.text.TextStyle style = AppTypography.bodyMedium;
                    long color = colors.getOnSurfaceVariant();
                    androidx.compose.material3.O0_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Kind 3 builds the same "Remove " label, color and style as kind 1.
                    String label = "Remove " + text;
                    androidx.compose.ui.text.TextStyle style = AppTypography.labelLarge;
                    androidx.compose.material3.O0_2.b(label, null, colors.getError(), 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, style, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Kind 4 differs from kind 2 only in using the bodySmall style.
                    androidx.compose.ui.text.TextStyle style = AppTypography.bodySmall;
                    long color = colors.getOnSurfaceVariant();
                    androidx.compose.material3.O0_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 0, 65530);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    androidx.compose.ui.text.TextStyle style = AppTypography.bodySmall;
                    // Kind 5 keeps bodySmall but switches to the outline color, and passes 1572864
                    // instead of 0 as the second-to-last int.
                    long color = colors.getOutline();
                    androidx.compose.material3.O0_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 1572864, 65530);
                }
                return Unit.INSTANCE;
            }
            // The default branch serves kind 6 and any value outside 0 to 5. It matches kind 2's
            // color and style but passes the same 1572864 argument as kind 5.
            default: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    androidx.compose.ui.text.TextStyle style = AppTypography.bodyMedium;
                    long color = colors.getOnSurfaceVariant();
                    androidx.compose.material3.O0_2.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 0, 1572864, 65530);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
