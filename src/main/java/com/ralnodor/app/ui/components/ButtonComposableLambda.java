/*
 * Holds every argument of one CommonComponents.IconTextButton call and replays that call each time
 * it is invoked with a Composer. The int passed alongside the Composer is unboxed and discarded.
 * IconTextButton receives the stored changed flags with their low bit set, plus the stored
 * changedMask.
 */
package com.ralnodor.app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposableLambda implements Function2 {
   public final androidx.compose.ui.graphics.vector.ImageVector icon;
   public final String label;
   public final androidx.compose.ui.Modifier modifier;
   public final long color;
   public final float alpha;
   public final boolean enabled;
   public final Function0 onClick;
   public final int changed;
   public final int changedMask;

   public ButtonComposableLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String label, Function0 onClick, androidx.compose.ui.Modifier modifier, long color, float alpha, boolean enabled, int changed, int changedMask) {
      this.icon = icon;
      this.label = label;
      this.onClick = onClick;
      this.modifier = modifier;
      this.color = color;
      this.alpha = alpha;
      this.enabled = enabled;
      this.changed = changed;
      this.changedMask = changedMask;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      // Setting the low bit turns a stored changed of 6 into 7 before it goes through U; a value
      // that is already odd stays the same.
      int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
      String label = this.label;
      boolean enabled = this.enabled;
      int changedMask = this.changedMask;
      // Every field is final, so each invoke renders from the same captured arguments; changing
      // any argument needs a new instance.
      CommonComponents.IconTextButton(this.icon, label, this.onClick, this.modifier, this.color, this.alpha, enabled, composer, updatedChanged, changedMask);
      return Unit.INSTANCE;
   }
}
