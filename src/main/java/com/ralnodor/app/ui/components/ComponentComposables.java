package com.ralnodor.app.ui.components;

import androidx.compose.runtime.internal.a_2;

public abstract class ComponentComposables {
   public static final a_2 defaultComposable;

   static {
      SwitchableComposable body = SwitchableComposable.EmptyContent;
      // Built once at class load around the EmptyContent body and shared by all callers.
      defaultComposable = new a_2(body, false, -1042607380);
   }
}
