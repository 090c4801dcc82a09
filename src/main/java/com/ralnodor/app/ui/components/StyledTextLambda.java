/*
 * Holds the arguments of one CommonComponents.PillLabel call and replays it with the Composer
 * passed to invoke. Those arguments are the label, the size, the background and foreground
 * colours, and the modifier. PillLabel takes a single change word, so no changedMask is kept.
 */
package com.ralnodor.app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
   public final String label;
   public final float size;
   public final long background;
   public final long foreground;
   public final androidx.compose.ui.Modifier modifier;
   public final int changed;

   /**
    * The fields are final and stored as given, so every invoke draws the same pill.
    */
   public StyledTextLambda(String label, float size, long background, long foreground, androidx.compose.ui.Modifier modifier, int changed) {
      this.label = label;
      this.size = size;
      this.background = background;
      this.foreground = foreground;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      // The invoke argument is discarded; a stored changed of 8 is sent on as 9.
      int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
      long foreground = this.foreground;
      androidx.compose.ui.Modifier modifier = this.modifier;
      CommonComponents.PillLabel(this.label, this.size, this.background, foreground, modifier, composer, updatedChanged);
      return Unit.INSTANCE;
   }
}
