/*
 * Captures the arguments of one of six composable calls so the call can be replayed when Compose
 * invokes the lambda with a composer and a changed value. Each constructor fixes kind (0
 * SettingsCard, 1 iconListItem, 2 ChallengesTab, 3 ChallengeCard, 4 calloutCard, 5
 * LabeledTextField) and stores its arguments in shared, loosely typed fields. invoke switches on
 * kind, casts the fields back to the types that constructor stored, and forwards them with the
 * given composer. Field types therefore depend on kind, and each field must only be read with the
 * cast used by its own branch.
 */
package com.ralnodor.app.feature.gym.branding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.settings.SettingsScreenKt;
import com.ralnodor.app.feature.social.SocialScreensKt;
import com.ralnodor.app.feature.social.data.Callout;
import com.ralnodor.app.feature.social.data.Challenge;
import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;

import java.time.LocalDate;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recomposition lambda shared by several composables; {@code kind} selects which one is re-invoked.
 */
public final class BrandingContentLambda implements Function2 {

    public final int kind;

    /**
     * Holds a String for kind 0, an ImageVector for 1, a GymGroup for 2, a Modifier for 3 and 5,
     * and a Function0 for 4.
     */
    public final Object icon;

    /**
     * A String for kinds 0, 1, 2 and 5, a Challenge for kind 3 and a Callout for kind 4.
     */
    public final Object text;

    /**
     * A String for kinds 0, 1, 2 and 5; a Function0 for kinds 3 and 4.
     */
    public final Object subtitle;

    /**
     * A String for kind 0, a Function0 for 1, a List for 2, a LocalDate for 3, a Modifier for 4
     * and a FocusRequester for 5.
     */
    public final Object action;

    public final boolean enabled;

    /**
     * A Function1 for kinds 0, 2, 4 and 5, a Function3 for kind 1 and a Function0 for kind 3.
     */
    public final Function content;

    /**
     * For kinds 0 and 2 this is an ordinary int argument of the target composable. For the other
     * kinds it is the flag value that invoke gives its lowest bit and passes through c_2.U.
     */
    public final int changed;

    /**
     * For kinds 0 and 2 this is the value given its lowest bit and passed through c_2.U as the
     * last argument. For the other kinds it is forwarded unchanged after those flags.
     */
    public final int changedDefault;

    public BrandingContentLambda(String text, String subtitle, String icon, int changed, String action, boolean enabled, Function1 content, int changedDefault) {
        this.kind = 0;
        this.text = text;
        this.subtitle = subtitle;
        this.icon = icon;
        this.changed = changed;
        this.action = action;
        this.enabled = enabled;
        this.content = content;
        this.changedDefault = changedDefault;
    }

    public BrandingContentLambda(String text, GymGroup icon, boolean enabled, List action, int changed, String subtitle, Function1 content, int changedDefault) {
        this.kind = 2;
        this.text = text;
        this.icon = icon;
        this.enabled = enabled;
        this.action = action;
        this.changed = changed;
        this.subtitle = subtitle;
        this.content = content;
        this.changedDefault = changedDefault;
    }

    public BrandingContentLambda(Challenge text, boolean enabled, Function0 subtitle, Modifier icon, LocalDate action, Function0 content, int changed, int changedDefault) {
        this.kind = 3;
        this.text = text;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.icon = icon;
        this.action = action;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    public BrandingContentLambda(Callout text, boolean enabled, Function1 content, Function0 subtitle, Function0 icon, Modifier action, int changed, int changedDefault) {
        this.kind = 4;
        this.text = text;
        this.enabled = enabled;
        this.content = content;
        this.subtitle = subtitle;
        this.icon = icon;
        this.action = action;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    public BrandingContentLambda(String text, String subtitle, Function1 content, Modifier icon, androidx.compose.ui.focus.FocusRequester action, boolean enabled, int changed, int changedDefault) {
        this.kind = 5;
        this.text = text;
        this.subtitle = subtitle;
        this.content = content;
        this.icon = icon;
        this.action = action;
        this.enabled = enabled;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    public BrandingContentLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String text, String subtitle, Function0 action, boolean enabled, Function3 content, int changed, int changedDefault) {
        this.kind = 1;
        this.icon = icon;
        this.text = text;
        this.subtitle = subtitle;
        this.action = action;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Kind 0 sets the lowest bit on changedDefault, so 6 becomes 7, while changed
                // travels to SettingsCard as its fourth argument.
                int changedFlags = androidx.compose.runtime.c_2.U(changedDefault | 1);
                String textValue = (String) text;
                String subtitleValue = (String) subtitle;
                boolean enabledValue = enabled;
                Function1 content = (Function1) this.content;
                BrandingCardsKt.SettingsCard(textValue, subtitleValue, (String) icon, changed, (String) action, enabledValue, content, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = androidx.compose.runtime.c_2.U(changed | 1);
                Function3 content = (Function3) this.content;
                int changedDefault = this.changedDefault;
                SettingsScreenKt.iconListItem((androidx.compose.ui.graphics.vector.ImageVector) icon, (String) text, (String) subtitle, (Function0) action, enabled, content, composer, changedFlags, changedDefault);
                return Unit.INSTANCE;
            }
            // Kind 2 forwards the List from action and changed as plain ChallengesTab arguments,
            // in the same order the constructor received them.
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = androidx.compose.runtime.c_2.U(changedDefault | 1);
                SocialScreensKt.ChallengesTab((String) text, (GymGroup) icon, enabled, (List) action, changed, (String) subtitle, (Function1) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = androidx.compose.runtime.c_2.U(changed | 1);
                Function0 content = (Function0) this.content;
                int changedDefault = this.changedDefault;
                SocialComposablesKt.ChallengeCard((Challenge) text, enabled, (Function0) subtitle, (Modifier) icon, (LocalDate) action, content, composer, changedFlags, changedDefault);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = androidx.compose.runtime.c_2.U(changed | 1);
                Modifier modifier = (Modifier) action;
                int changedDefault = this.changedDefault;
                SocialComposablesKt.calloutCard((Callout) text, enabled, (Function1) this.content, (Function0) subtitle, (Function0) icon, modifier, composer, changedFlags, changedDefault);
                return Unit.INSTANCE;
            }
            // Only kind 5 reaches here, because every constructor sets kind to one of 0–5 and the
            // other five values have their own cases.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags = androidx.compose.runtime.c_2.U(changed | 1);
                String textValue = (String) text;
                boolean enabledValue = enabled;
                int changedDefault = this.changedDefault;
                BlockScoreSheetKt.LabeledTextField(textValue, (String) subtitle, (Function1) this.content, (Modifier) icon, (androidx.compose.ui.focus.FocusRequester) action, enabledValue, composer, changedFlags, changedDefault);
                return Unit.INSTANCE;
            }
        }
    }
}
