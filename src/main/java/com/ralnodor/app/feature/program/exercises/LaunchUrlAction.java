/*
 * Click action that opens the captured url with the captured Context through ExerciseUi.openUrl.
 */
package com.ralnodor.app.feature.program.exercises;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchUrlAction implements Function0 {
    public final int kind;
    public final Context context;
    public final String url;

    public LaunchUrlAction(Context context, int kind, String url) {
        this.kind = kind;
        this.context = context;
        this.url = url;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same call, so kind makes no difference to what happens.
        switch (this.kind) {
            case 0:
                ExerciseUi.openUrl(this.context, this.url);
                return Unit.INSTANCE;
            default:
                ExerciseUi.openUrl(this.context, this.url);
                return Unit.INSTANCE;
        }
    }
}
