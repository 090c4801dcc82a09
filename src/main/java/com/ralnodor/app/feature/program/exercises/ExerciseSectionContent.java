/*
 * Compose content that draws a titled clickable control. Kind 0 calls addCustomPrompt and any
 * other kind calls actionButton, both with the same title, click callback and modifier.
 */
package com.ralnodor.app.feature.program.exercises;

import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExerciseSectionContent implements Function2 {
    public final int kind;
    public final String title;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public ExerciseSectionContent(String title, Function0 onClick, androidx.compose.ui.Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.title = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // The stored changedFlags, with bit 1 forced on, go through c_2.U; the caller's
                // changed argument plays no part.
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                Function0 onClick = this.onClick;
                androidx.compose.ui.Modifier modifier = this.modifier;
                ExerciseUi.addCustomPrompt(this.title, onClick, modifier, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                // The literal true, the two nulls and 56 are passed straight through; their
                // meaning is defined by actionButton.
                AppComponents.actionButton(this.title, this.onClick, this.modifier, true, null, null, composer, flags2, 56);
                return Unit.INSTANCE;
        }
    }
}
