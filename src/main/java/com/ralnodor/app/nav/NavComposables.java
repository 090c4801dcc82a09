/*
 * Wraps the PrsDialogContent singleton in a composable lambda once, at class load, and every
 * reader of content shares that one lambda.
 */
package com.ralnodor.app.nav;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class NavComposables {
   public static final ComposableLambda content;

   static {
      PrsDialogContent body = PrsDialogContent.INSTANCE;
      content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1325552889, false, body);
   }
}
