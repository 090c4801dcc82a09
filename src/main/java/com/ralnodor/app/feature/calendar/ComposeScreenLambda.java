/*
 * Holds the arguments of one of five composables so invoke can call it again with a given
 * composer: caseIndex 0 is CalendarComposables.ActionButton, 1 GymScreenComposables.AuthForm, 2
 * SocialComposables.tvBoardContent, 3 BlockScoreSheetKt.ConfirmDialog, and 4 or any other value
 * AppComponents.AppButton. Each constructor fixes its own index and spreads its parameters over
 * the same shared Object fields, so a field's meaning depends entirely on caseIndex and invoke
 * casts each one back to that case's type.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.gym.screens.AuthMode;
import com.ralnodor.app.feature.gym.screens.GymScreenComposables;
import com.ralnodor.app.feature.social.ui.SocialComposables;
import com.ralnodor.app.feature.social.ui.TVBoardState;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeScreenLambda implements Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final int caseIndex;
    /**
     * Despite its name it holds a String in cases 1 and 3 (password, message) and a Modifier only
     * in cases 0, 2 and 4.
     */
    public final Object modifier;

    /**
     * Reused slots: in case 0 data is a Color and third the icon lambda, in case 1
     * onSecondaryAction is an AuthMode, in case 2 data is a Function1 and third a Float, and in
     * cases 3 and 4 third is a String.
     */
    public final Object firstArg, data, third, onSecondaryAction;
    /**
     * Typed as Function because case 1 stores a Function1 here while the other cases store a
     * Function0; invoke casts it to the right arity.
     */
    public final Function onAction;
    public final boolean flag;
    /**
     * Two int masks; which one is run through c_2.U and which is forwarded as is differs in case
     * 1.
     */
    public final int changed, changedFlags;

    /**
     * Case 0 takes a label, enabled flag, click and long-click handlers, a Modifier, a Color and a
     * RowScope icon lambda.
     */
    public ComposeScreenLambda(String actionLabel, boolean enabled, Function0<kotlin.Unit> onClick, androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.Color type, Function0<kotlin.Unit> onLongClick, Function3<? super androidx.compose.foundation.layout.RowScope, ? super androidx.compose.runtime.Composer, ? super Integer, kotlin.Unit> icon, int changed, int changedFlags) {
        this.caseIndex = 0;
        this.firstArg = actionLabel;
        this.flag = enabled;
        this.onAction = onClick;
        this.modifier = modifier;
        this.data = type;
        this.onSecondaryAction = onLongClick;
        this.third = icon;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores the masks the same way as the other constructors, but case 1 reads them the other way
     * round.
     */
    public ComposeScreenLambda(boolean showCoach, Function3<? super AuthMode, ? super String, ? super String, kotlin.Unit> onSubmit, Function1<? super String, kotlin.Unit> onShowDemo, AuthMode authMode, String rememberedEmail, String password, String inviteCode, int changed, int changedFlags) {
        this.caseIndex = 1;
        this.flag = showCoach;
        this.third = onSubmit;
        this.onAction = onShowDemo;
        this.onSecondaryAction = authMode;
        this.firstArg = rememberedEmail;
        this.modifier = password;
        this.data = inviteCode;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    public ComposeScreenLambda(TVBoardState boardState, boolean tvMode, Function0<kotlin.Unit> onClose, androidx.compose.ui.Modifier modifier, Function0<kotlin.Unit> onRecoverGym, Function1<? super Function0<kotlin.Unit>, kotlin.Unit> onBindMenuActions, Float contentScale, int changed, int changedFlags) {
        this.caseIndex = 2;
        this.firstArg = boardState;
        this.flag = tvMode;
        this.onAction = onClose;
        this.modifier = modifier;
        this.onSecondaryAction = onRecoverGym;
        this.data = onBindMenuActions;
        this.third = contentScale;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    public ComposeScreenLambda(String title, String message, String confirmText, String dismissText, Function0<kotlin.Unit> onConfirm, Function0<kotlin.Unit> onDismiss, boolean destructive, int changed, int changedFlags) {
        this.caseIndex = 3;
        this.firstArg = title;
        this.modifier = message;
        this.data = confirmText;
        this.third = dismissText;
        this.onAction = onConfirm;
        this.onSecondaryAction = onDismiss;
        this.flag = destructive;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    public ComposeScreenLambda(String prefix, androidx.compose.ui.Modifier modifier, String label, Function0<kotlin.Unit> onClick, String input, Function0<kotlin.Unit> onLongClick, boolean enabled, int changed, int changedFlags) {
        this.caseIndex = 4;
        this.firstArg = prefix;
        this.modifier = modifier;
        this.data = label;
        this.onAction = onClick;
        this.third = input;
        this.onSecondaryAction = onLongClick;
        this.flag = enabled;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer n) {
        switch (this.caseIndex) {
            case 0: {

                androidx.compose.runtime.Composer iVar = composer;
                n.intValue();
                int n2 = androidx.compose.runtime.c_2.U(this.changed | 1);
                // The cast to the three-argument function type only checks the raw Function3
                // interface.
                Function3<? super androidx.compose.foundation.layout.RowScope, ? super androidx.compose.runtime.Composer, ? super Integer, kotlin.Unit> function3 = (Function3<? super androidx.compose.foundation.layout.RowScope, ? super androidx.compose.runtime.Composer, ? super Integer, kotlin.Unit>) this.third;
                int n3 = this.changedFlags;
                CalendarComposables.ActionButton((String)this.firstArg, this.flag, (Function0<kotlin.Unit>)this.onAction, (androidx.compose.ui.Modifier)this.modifier, (androidx.compose.ui.graphics.Color)this.data, (Function0<kotlin.Unit>)this.onSecondaryAction, function3, iVar, n2, n3);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {

                androidx.compose.runtime.Composer iVar = composer;
                n.intValue();
                // Unlike the other cases, changedFlags gets the OR 1 and c_2.U treatment and goes
                // last, while changed is handed unmodified as the argument just before the
                // composer.
                int n3 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                String string = (String)this.data;
                int n2 = this.changed;
                GymScreenComposables.AuthForm(this.flag, (Function3<? super AuthMode, ? super String, ? super String, kotlin.Unit>)this.third, (Function1<? super String, kotlin.Unit>)this.onAction, (AuthMode)this.onSecondaryAction, (String)this.firstArg, (String)this.modifier, string, n2, iVar, n3);
                return kotlin.Unit.INSTANCE;
            }

            case 2: {

                androidx.compose.runtime.Composer iVar = composer;
                n.intValue();
                int n3 = androidx.compose.runtime.c_2.U(this.changed | 1);
                TVBoardState firstArg = (TVBoardState)this.firstArg;
                // third holds a boxed Float that is passed on as is, so a null content scale
                // reaches tvBoardContent unchanged.
                Float f = (Float)this.third;
                int n2 = this.changedFlags;
                // data is cast to a Function1 whose argument is itself a Function0.
                SocialComposables.tvBoardContent(firstArg, this.flag, (Function0<kotlin.Unit>)this.onAction, (androidx.compose.ui.Modifier)this.modifier, (Function0<kotlin.Unit>)this.onSecondaryAction, (Function1<? super Function0<kotlin.Unit>, kotlin.Unit>)this.data, f, iVar, n3, n2);
                return kotlin.Unit.INSTANCE;
            }

            case 3: {

                androidx.compose.runtime.Composer iVar = composer;
                n.intValue();
                int n3 = androidx.compose.runtime.c_2.U(this.changed | 1);
                String firstArg = (String)this.firstArg;
                // The field named modifier carries the message text in this case.
                String string = (String)this.modifier;
                String string2 = (String)this.data;
                String string3 = (String)this.third;
                boolean bl = this.flag;
                int n2 = this.changedFlags;
                BlockScoreSheetKt.ConfirmDialog(firstArg, string, string2, string3, (Function0<kotlin.Unit>)this.onAction, (Function0<kotlin.Unit>)this.onSecondaryAction, bl, iVar, n3, n2);
                return kotlin.Unit.INSTANCE;
            }

            // Catches caseIndex 4, the only other value any constructor sets.
            default: {

                androidx.compose.runtime.Composer iVar = composer;
                n.intValue();
                int n3 = androidx.compose.runtime.c_2.U(this.changed | 1);
                boolean bl = this.flag;
                int n2 = this.changedFlags;
                // firstArg, data and third are all Strings here and go to AppButton in constructor
                // order.
                AppComponents.AppButton((String)this.firstArg, (androidx.compose.ui.Modifier)this.modifier, (String)this.data, (Function0<kotlin.Unit>)this.onAction, (String)this.third, (Function0<kotlin.Unit>)this.onSecondaryAction, bl, iVar, n3, n2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
