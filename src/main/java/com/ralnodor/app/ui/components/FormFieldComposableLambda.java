/*
 * Captures the full argument list of one CommonComponents.FormField call and replays it against
 * whatever Composer invoke receives. That list includes the text callbacks, the icon slots, the
 * padding and two flag words. Unlike the button holders, this class passes both change words
 * through U: changed with its low bit set, and changedMask as stored. flags and defaultFlags go on
 * untouched, and the int argument given to invoke is unboxed and discarded.
 */
package com.ralnodor.app.ui.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Every field is final and set once in the constructor, so repeated invokes render from identical
 * arguments.
 */
public final class FormFieldComposableLambda implements Function2 {
   public final String title;
   public final Function1 onValueChange;
   public final androidx.compose.ui.Modifier modifier;
   public final String placeholder;
   public final int keyboardType;
   public final int imeAction;
   public final Function0 onDone;
   public final boolean singleLine;
   public final int maxLines;
   public final boolean readOnly;
   public final TextStyle textStyle;
   public final long color;
   public final boolean enabled;
   public final Function2 leadingIcon;
   public final Function2 trailingIcon;
   public final PaddingValues padding;
   public final int flags;
   public final int changed;
   public final int changedMask;
   public final int defaultFlags;

   public FormFieldComposableLambda(String title, Function1 onValueChange, androidx.compose.ui.Modifier modifier, String placeholder, int keyboardType, int imeAction, Function0 onDone, boolean singleLine, int maxLines, boolean readOnly, TextStyle textStyle, long color, boolean enabled, Function2 leadingIcon, Function2 trailingIcon, PaddingValues padding, int flags, int changed, int changedMask, int defaultFlags) {
      this.title = title;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.placeholder = placeholder;
      this.keyboardType = keyboardType;
      this.imeAction = imeAction;
      this.onDone = onDone;
      this.singleLine = singleLine;
      this.maxLines = maxLines;
      this.readOnly = readOnly;
      this.textStyle = textStyle;
      this.color = color;
      this.enabled = enabled;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.padding = padding;
      this.flags = flags;
      this.changed = changed;
      this.changedMask = changedMask;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
      ((Integer)changedObject).intValue();
      // With a stored changed of 4, the value passed on is 4 | 1 = 5; an odd value such as 5 stays
      // 5.
      int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
      // No low bit is added here: changedMask goes through U exactly as stored, so a mask of 0
      // reaches U as 0.
      int updatedChangedMask = androidx.compose.runtime.c_2.U(this.changedMask);
      int flags = this.flags;
      int defaultFlags = this.defaultFlags;
      // The arguments must follow FormField's parameter order exactly: flags comes just before the
      // composer, and defaultFlags comes last.
      CommonComponents.FormField(this.title, this.onValueChange, this.modifier, this.placeholder, this.keyboardType, this.imeAction, this.onDone, this.singleLine, this.maxLines, this.readOnly, this.textStyle, this.color, this.enabled, this.leadingIcon, this.trailingIcon, this.padding, flags, composer, updatedChanged, updatedChangedMask, defaultFlags);
      return Unit.INSTANCE;
   }
}
