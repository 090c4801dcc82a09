package com.ralnodor.app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComponentComposables {
   public static final ComposableLambda defaultComposable;

   static {
      Object body = SwitchableComposableKt.getEmptyContent();
      // Built once at class load around the EmptyContent body and shared by all callers.
      defaultComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1042607380, false, body);
   }
}
