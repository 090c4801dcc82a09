/*
 * Holds the arguments of a NamedIcon or PrsComponents.FieldSection call and replays whichever one
 * the variant selects, using the Composer passed to invoke. Each branch drops the int argument and
 * sends the stored changed with its low bit set, plus the stored changedMask. The general
 * constructor accepts any variant. The FieldSection constructor fixes variant at 2 and types icon
 * as a Function3 and style as a ComposableLambda, which the default branch then casts back.
 */
package com.ralnodor.app.ui.components;

import com.ralnodor.app.feature.prs.ui.PrsComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One class serves three calls, chosen by variant. Variants 0 and 1 call NamedIcon; any other
 * value calls FieldSection. icon and style are held as Object and cast in invoke.
 */
public final class SwitchingComposableLambda implements Function2 {
   public final int variant;
   public final String label;
   public final androidx.compose.ui.Modifier modifier;
   public final long color;
   public final Object icon;
   public final Object style;
   public final String contentDescription;
   public final int changed;
   public final int changedMask;

   /**
    * This constructor accepts a variant of 2 or more. In that case invoke needs a non-null icon to
    * be a Function3 and a non-null style to be a ComposableLambda, or its casts throw
    * ClassCastException.
    */
   public SwitchingComposableLambda(String label, androidx.compose.ui.Modifier modifier, long color, Object icon, Object style, String contentDescription, int changed, int changedMask, int variant) {
      this.variant = variant;
      this.label = label;
      this.modifier = modifier;
      this.color = color;
      this.icon = icon;
      this.style = style;
      this.contentDescription = contentDescription;
      this.changed = changed;
      this.changedMask = changedMask;
   }

   /**
    * Always variant 2. The argument order follows FieldSection: contentDescription comes second
    * and modifier fourth.
    */
   public SwitchingComposableLambda(String label, String contentDescription, long color, androidx.compose.ui.Modifier modifier, Function3 icon, androidx.compose.runtime.internal.ComposableLambda style, int changed, int changedMask) {
      // The Function3 and ComposableLambda parameter types, checked at compile time, are what the
      // default branch's casts rely on.
      this.variant = 2;
      this.label = label;
      this.contentDescription = contentDescription;
      this.color = color;
      this.modifier = modifier;
      this.icon = icon;
      this.style = style;
      this.changed = changed;
      this.changedMask = changedMask;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      switch (this.variant) {
      // Cases 0 and 1 make the same NamedIcon call with the same fields, so both values produce
      // identical output.
      case 0: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
         ((Integer)changedObject).intValue();
         int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
         String contentDescription = this.contentDescription;
         int changedMask = this.changedMask;
         CommonComponents.NamedIcon(this.label, this.modifier, this.color, this.icon, this.style, contentDescription, composer, updatedChanged, changedMask);
         return Unit.INSTANCE;
      }
      case 1: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
         ((Integer)changedObject).intValue();
         int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
         String contentDescription = this.contentDescription;
         int changedMask = this.changedMask;
         CommonComponents.NamedIcon(this.label, this.modifier, this.color, this.icon, this.style, contentDescription, composer, updatedChanged, changedMask);
         return Unit.INSTANCE;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
         ((Integer)changedObject).intValue();
         int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
         // Only this branch casts icon and style; for NamedIcon both pass through as Object.
         androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda)this.style;
         int changedMask = this.changedMask;
         // A stored changed of 12 reaches FieldSection as 13.
         PrsComponents.FieldSection(this.label, this.contentDescription, this.color, this.modifier, (Function3)this.icon, content, composer, updatedChanged, changedMask);
         return Unit.INSTANCE;
      }
      }
   }
}
