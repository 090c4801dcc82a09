package com.ralnodor.app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComponentComposables {
   public static final ComposableLambda defaultComposable;

   static {
      // The EmptyContent body is already a composable lambda (built once when its file class loads)
      // and is shared by all callers as it stands: wrapping it again would call it with the wrong arity.
      defaultComposable = (ComposableLambda) (Object) SwitchableComposableKt.getEmptyContent();
   }
}
