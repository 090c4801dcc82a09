/*
 * Draws the label text for one of two session menu entries, choosing the string from the captured
 * session. Variant 0 checks whether a session exists, and any other variant checks whether the
 * session has a note. Both draw the text with the bodyLarge style and the theme's text color.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import androidx.compose.material3.O0_2;

import com.ralnodor.app.feature.prs.model.PerformanceSession;

import app.theme.AppColors;
import app.theme.TypeScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SessionTitleLambda implements Function2 {
    public final int variant;
    public final PerformanceSession session;
    public final AppColors colors;

    public SessionTitleLambda(PerformanceSession performanceSession, AppColors appColors, int variant) {
        this.variant = variant;
        this.session = performanceSession;
        this.colors = appColors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        androidx.compose.runtime.Composer composerImpl;
        // Starts true, which selects the first label of each pair, and is cleared when the value
        // being checked is present.
        boolean primaryLabel = true;
        switch (this.variant) {
            case 0:
                // Skip check: when the low two bits of the changed argument equal 2 and the
                // composer reports skipping, nothing is drawn and the group is closed with
                // skipToGroupEnd.
                if ((((Number) changedObj).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    if (this.session != null) {
                        primaryLabel = false;
                    }
                    // A null session gives "Start Session", and any existing session gives "Resume
                    // Session".
                    String stringResource = primaryLabel ? "Start Session" : "Resume Session";
                    androidx.compose.ui.text.TextStyle textStyle = TypeScale.bodyLarge;
                    O0_2.b(stringResource, null, this.colors.getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                } else {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                break;
            default:
                if ((((Number) changedObj).intValue() & 3) != 2 || !(composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    // The session must be non-null on this path because getNote is called on it; a
                    // null note gives "Rename or Add Note", and any note gives "Edit Name and
                    // Note".
                    if (this.session.getNote() != null) {
                        primaryLabel = false;
                    }
                    String stringResource2 = primaryLabel ? "Rename or Add Note" : "Edit Name and Note";
                    androidx.compose.ui.text.TextStyle textStyle2 = TypeScale.bodyLarge;
                    O0_2.b(stringResource2, null, this.colors.getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 0, 0, 65530);
                } else {
                    composerImpl.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
