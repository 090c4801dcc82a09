/*
 * Holds the arguments of one CommonComponents.TitleRow call and replays it with the Composer given
 * to invoke. The arguments are a title, a modifier, two colours, a TextStyle and an icon. The int
 * passed beside the Composer is discarded; TitleRow receives the stored changed with its low bit
 * set, plus the stored changedMask.
 */
package com.ralnodor.app.ui.components;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitledComposableLambda implements Function2 {
   public final String title;
   public final androidx.compose.ui.Modifier modifier;
   public final long color;
   public final long background;
   public final TextStyle textStyle;
   public final androidx.compose.ui.graphics.vector.ImageVector icon;
   public final int changed;
   public final int changedMask;

   /**
    * No argument is checked: each one is stored and later passed on exactly as given.
    */
   public TitledComposableLambda(String title, androidx.compose.ui.Modifier modifier, long color, long background, TextStyle textStyle, androidx.compose.ui.graphics.vector.ImageVector icon, int changed, int changedMask) {
      this.title = title;
      this.modifier = modifier;
      this.color = color;
      this.background = background;
      this.textStyle = textStyle;
      this.icon = icon;
      this.changed = changed;
      this.changedMask = changedMask;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      // A stored changed of 10 becomes 11.
      int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
      androidx.compose.ui.graphics.vector.ImageVector icon = this.icon;
      int changedMask = this.changedMask;
      // color and background are both longs passed positionally, so mixing them up in the
      // constructor is not caught by the compiler.
      CommonComponents.TitleRow(this.title, this.modifier, this.color, this.background, this.textStyle, icon, composer, updatedChanged, changedMask);
      return Unit.INSTANCE;
   }
}
