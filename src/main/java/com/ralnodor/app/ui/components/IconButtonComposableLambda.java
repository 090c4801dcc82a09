/*
 * Holds the arguments of one CommonComponents.IconPillButton call and replays the call with the
 * Composer given to invoke. These include both colours, the width and height, and the selected
 * state. The int that arrives with the Composer is unboxed and ignored. The target sees the stored
 * changed with its low bit set, plus the stored changedMask.
 */
package com.ralnodor.app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonComposableLambda implements Function2 {
   public final androidx.compose.ui.graphics.vector.ImageVector icon;
   public final String label;
   public final androidx.compose.ui.Modifier modifier;
   public final long color;
   public final long background;
   public final float width;
   public final float height;
   public final boolean selected;
   public final Function0 onClick;
   public final int changed;
   public final int changedMask;

   /**
    * Values are stored as given, with no checks, so a null icon or label reaches IconPillButton
    * unchanged.
    */
   public IconButtonComposableLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String label, Function0 onClick, androidx.compose.ui.Modifier modifier, long color, long background, float width, float height, boolean selected, int changed, int changedMask) {
      this.icon = icon;
      this.label = label;
      this.onClick = onClick;
      this.modifier = modifier;
      this.color = color;
      this.background = background;
      this.width = width;
      this.height = height;
      this.selected = selected;
      this.changed = changed;
      this.changedMask = changedMask;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      // A stored changed of 2 is sent on as 3.
      int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
      String label = this.label;
      boolean selected = this.selected;
      int changedMask = this.changedMask;
      // The width and height floats and the selected flag are passed positionally, so swapping
      // width and height in the constructor swaps what IconPillButton receives.
      CommonComponents.IconPillButton(this.icon, label, this.onClick, this.modifier, this.color, this.background, this.width, this.height, selected, composer, updatedChanged, changedMask);
      return Unit.INSTANCE;
   }
}
