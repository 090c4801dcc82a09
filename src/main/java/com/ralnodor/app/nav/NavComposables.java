package com.ralnodor.app.nav;

import androidx.compose.runtime.internal.a_2;

public abstract class NavComposables {
   public static final a_2 content;

   static {
      PrsDialogContent body = PrsDialogContent.INSTANCE;
      // Built once at class load around PrsDialogContent.INSTANCE, so every reader shares this one
      // instance.
      content = new a_2(body, false, -1325552889);
   }
}
