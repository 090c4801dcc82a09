/*
 * Function2 that calls one of several single-text composables, each taking a Modifier and a
 * String. invoke receives a Composer, and kind selects which composable is called with the stored
 * modifier, text and flags. The two constructors differ only in argument order and store the same
 * three fields. Each branch sets the force bit on the captured flags. The callees take their
 * arguments in different orders, so a new kind must follow its own callee's signature.
 */
package com.ralnodor.app;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.calendar.ActionButtonRow;
import com.ralnodor.app.feature.gym.ui.GymUiComponentsKt;
import com.ralnodor.app.feature.program.hero.HeroListScreensKt;
import com.ralnodor.app.feature.social.ui.SocialUiComponents;
import com.ralnodor.app.feature.social.ui.WhiteboardKtKt;
import com.ralnodor.app.ui.components.ComponentFunctions;

import common.TextHeaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.support.AppHelpers;

public final class ScreenInvoker implements Function2 {

    /**
     * Modifier handed to the selected composable; it is final and set once at construction.
     */
    public final Modifier modifier;

    /**
     * Text passed through as given to the selected composable.
     */
    public final String text;

    /**
     * Change flags from the original call; each branch ORs in 1 before passing them on.
     */
    public final int changed;
    /**
     * Selects the composable in invoke; 9 and any unlisted value reach the default HeaderText
     * branch.
     */
    public final int kind;

    /**
     * Modifier-first form; every kind assigns the same fields, so the switch does not change what
     * is stored.
     */
    public ScreenInvoker(Modifier modifier, String str, int i, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
            case 1:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
            case 2:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
            case 3:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
            case 4:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
            case 5:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
            case 6:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
            case 7:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
            case 8:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
            default:
                this.modifier = modifier;
                this.text = str;
                this.changed = i;
                break;
        }
    }

    /**
     * Text-first form with the same effect; kind 8 has no case here, but the default stores the
     * same fields.
     */
    public ScreenInvoker(String str, Modifier modifier, int i, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.text= str;
                this.modifier = modifier;
                this.changed = i;
                break;
            case 1:
                this.text= str;
                this.modifier = modifier;
                this.changed = i;
                break;
            case 2:
                this.text = str;
                this.modifier = modifier;
                this.changed = i;
                break;
            case 3:
                this.text = str;
                this.modifier = modifier;
                this.changed = i;
                break;
            case 4:
                this.text = str;
                this.modifier = modifier;
                this.changed = i;
                break;
            case 5:
                this.text = str;
                this.modifier = modifier;
                this.changed = i;
                break;
            case 6:
                this.text = str;
                this.modifier = modifier;
                this.changed = i;
                break;
            case 7:
                this.text = str;
                this.modifier = modifier;
                this.changed = i;
                break;
            default:
                this.text= str;
                this.modifier = modifier;
                this.changed = i;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only checked with getClass, so null throws NullPointerException;
        // its value is otherwise ignored.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 both call UpdateBanner with identical arguments.
                AppHelpers.UpdateBanner(androidx.compose.runtime.c_2.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 1:
                AppHelpers.UpdateBanner(androidx.compose.runtime.c_2.updateChangedFlags(this.changed | 1), composer, this.modifier, this.text);
                return Unit.INSTANCE;
            // Caption, like UpdateBanner, takes the flags and composer before the modifier and
            // text.
            case 2: {
                int i = this.changed;
                String str = this.text;
                ActionButtonRow.Caption(androidx.compose.runtime.c_2.updateChangedFlags(i | 1), composer, this.modifier, str);
                return Unit.INSTANCE;
            }
            case 3: {
                int i = this.changed;
                String str = this.text;
                // This SectionHeader takes text, modifier, composer and flags, plus a trailing 0.
                GymUiComponentsKt.SectionHeader(str, this.modifier, composer, androidx.compose.runtime.c_2.updateChangedFlags(i | 1), 0);
                return Unit.INSTANCE;
            }
            case 4: {
                int i = this.changed;
                String str = this.text;
                // PasswordRules uses the same text-first order and trailing 0 as SectionHeader.
                GymUiComponentsKt.PasswordRules(str, this.modifier, composer, androidx.compose.runtime.c_2.updateChangedFlags(i | 1), 0);
                return Unit.INSTANCE;
            }
            case 5: {
                int i = this.changed;
                String str = this.text;
                // TextHeader takes the flags first, like Caption.
                TextHeaders.TextHeader(androidx.compose.runtime.c_2.updateChangedFlags(i | 1), composer, this.modifier, str);
                return Unit.INSTANCE;
            }
            case 6: {
                int i = this.changed;
                String str = this.text;
                // SearchEmptyState takes the text first but has no trailing argument.
                HeroListScreensKt.SearchEmptyState(str, this.modifier, composer, androidx.compose.runtime.c_2.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                int i = this.changed;
                String str = this.text;
                // captionText takes the flags and composer first.
                SocialUiComponents.captionText(androidx.compose.runtime.c_2.updateChangedFlags(i | 1), composer, this.modifier, str);
                return Unit.INSTANCE;
            }
            case 8: {
                int i = this.changed;
                String str = this.text;
                // This SectionHeader, unlike the one in kind 3, takes the flags first and has no
                // trailing 0.
                WhiteboardKtKt.SectionHeader(androidx.compose.runtime.c_2.updateChangedFlags(i | 1), composer, this.modifier, str);
                return Unit.INSTANCE;
            }
            default: {
                int i = this.changed;
                String str = this.text;
                // HeaderText follows the text-first order with a trailing 0.
                ComponentFunctions.HeaderText(str, this.modifier, composer, androidx.compose.runtime.c_2.updateChangedFlags(i | 1), 0);
                return Unit.INSTANCE;
            }
        }
    }
}
