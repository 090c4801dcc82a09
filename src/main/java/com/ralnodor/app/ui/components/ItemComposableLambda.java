/*
 * Holds one CommonComponents.ItemIcon call, made up of the item, size, modifier and colour plus
 * two change words, and replays it with the Composer passed to invoke. The int passed beside the
 * Composer is discarded.
 */
package com.ralnodor.app.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemComposableLambda implements Function2 {
   public final Object item;
   public final androidx.compose.ui.Modifier modifier;
   public final float size;
   public final long color;
   public final int changed;
   public final int changedMask;

   /**
    * item is typed Object and passed to ItemIcon as is; nothing here checks its type.
    */
   public ItemComposableLambda(Object item, float size, androidx.compose.ui.Modifier modifier, long color, int changed, int changedMask) {
      this.item = item;
      this.size = size;
      this.modifier = modifier;
      this.color = color;
      this.changed = changed;
      this.changedMask = changedMask;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      // A stored changed of 0 goes on as 1.
      int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
      long color = this.color;
      int changedMask = this.changedMask;
      CommonComponents.ItemIcon(this.item, this.size, this.modifier, color, composer, updatedChanged, changedMask);
      return Unit.INSTANCE;
   }
}
