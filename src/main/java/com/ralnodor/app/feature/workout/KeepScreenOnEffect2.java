package com.ralnodor.app.feature.workout;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;

// Effect result that clears the view's keep-screen-on flag when disposed.
public final class KeepScreenOnEffect2 implements DisposableEffectResult {

    public final View view;

    public KeepScreenOnEffect2(View view) {

        this.view = view;
    }

    @Override
    public final void dispose() {
        
        // Every dispose writes false; no earlier value of the flag is restored.
        this.view.setKeepScreenOn(false);
        
    }
}
