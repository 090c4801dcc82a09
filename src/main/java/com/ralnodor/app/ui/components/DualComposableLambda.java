/*
 * One class replays either of two CommonComponents button calls. The constructor that takes a
 * TextStyle sets variant 0 and leads to PlainTextButton. The constructor that takes an ImageVector
 * sets variant 1 and leads to IconLabelButton. Both constructors keep the style or icon in the
 * shared payload field, and invoke casts it back according to variant. In both branches the
 * incoming int is discarded, and the target receives the stored changed flags with the low bit
 * set.
 */
package com.ralnodor.app.ui.components;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualComposableLambda implements Function2 {
   /**
    * This is only ever 0 or 1, fixed by whichever constructor ran, and it also decides how payload
    * is cast.
    */
   public final int variant;
   public final String label;
   public final androidx.compose.ui.Modifier modifier;
   public final Function0 onClick;
   public final int changed;
   public final int changedMask;
   public final boolean enabled;
   public final long color;
   /**
    * This holds a TextStyle when variant is 0 and an ImageVector otherwise; the matching
    * constructor is its only writer, so the cast in invoke holds.
    */
   public final Object payload;

   public DualComposableLambda(String label, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, long color, TextStyle textStyle, int changed, int changedMask) {
      this.variant = 0;
      this.label = label;
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.color = color;
      this.payload = textStyle;
      this.changed = changed;
      this.changedMask = changedMask;
   }

   public DualComposableLambda(String label, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.ui.graphics.vector.ImageVector icon, long color, int changed, int changedMask) {
      this.variant = 1;
      this.label = label;
      this.onClick = onClick;
      this.modifier = modifier;
      this.enabled = enabled;
      this.payload = icon;
      this.color = color;
      this.changed = changed;
      this.changedMask = changedMask;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch(this.variant) {
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
         ((Integer)changedObject).intValue();
         int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
         TextStyle textStyle = (TextStyle)this.payload;
         int changedMask = this.changedMask;
         CommonComponents.PlainTextButton(this.label, this.onClick, this.modifier, this.enabled, this.color, textStyle, composer, updatedChanged, changedMask);
         return Unit.INSTANCE;
      }
      // Every non-zero variant lands here and reads payload as an ImageVector.
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
         ((Integer)changedObject).intValue();
         int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
         String label = this.label;
         long color = this.color;
         int changedMask = this.changedMask;
         CommonComponents.IconLabelButton(label, this.onClick, this.modifier, this.enabled, (androidx.compose.ui.graphics.vector.ImageVector)this.payload, color, composer, updatedChanged, changedMask);
         return Unit.INSTANCE;
      }
      }
   }
}
