/*
 * Holds the arguments of one CommonComponents.GymBrandBadge call and replays the call with the
 * Composer given to invoke. The arguments are a GymBrandLook with a weight, a modifier, three
 * colours and a text. The companion int is unboxed and dropped; the stored changed, with its low
 * bit set, and the stored changedMask go on to the target.
 */
package com.ralnodor.app.ui.components;

import com.ralnodor.app.backend.GymBrandLook;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModelComposableLambda implements Function2 {
   public final androidx.compose.ui.Modifier modifier;
   public final GymBrandLook model;
   public final float weight;
   public final long color1;
   public final long color2;
   public final long color3;
   public final String text;
   public final int changed;
   public final int changedMask;

   /**
    * The constructor takes model and weight before modifier, and GymBrandBadge receives them in
    * that same order.
    */
   public ModelComposableLambda(GymBrandLook model, float weight, androidx.compose.ui.Modifier modifier, long color1, long color2, long color3, String text, int changed, int changedMask) {
      this.model = model;
      this.weight = weight;
      this.modifier = modifier;
      this.color1 = color1;
      this.color2 = color2;
      this.color3 = color3;
      this.text = text;
      this.changed = changed;
      this.changedMask = changedMask;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
      String text = this.text;
      int changedMask = this.changedMask;
      // color1, color2 and color3 are passed in that positional order, so swapping two of them in
      // the constructor swaps what GymBrandBadge receives.
      CommonComponents.GymBrandBadge(this.model, this.weight, this.modifier, this.color1, this.color2, this.color3, text, composer, updatedChanged, changedMask);
      return Unit.INSTANCE;
   }
}
