package com.ralnodor.app.ui.components;

public final class NoOpDisposable implements androidx.compose.runtime.G_2 {
   @Override
   public final void dispose() {
   }
}
