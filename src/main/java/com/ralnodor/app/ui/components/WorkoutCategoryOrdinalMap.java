/*
 * Builds, once at class load, an array indexed by WorkoutCategory ordinal that holds case numbers
 * 1 to 4 for Upper, Lower, FullBody and Core; any slot not assigned stays 0.
 */
package com.ralnodor.app.ui.components;

import com.ralnodor.app.data.model.WorkoutCategory;

// Maps WorkoutCategory ordinals to switch case indices.
public abstract class WorkoutCategoryOrdinalMap {
   public static final int[] $SwitchMap$com$ralnodor$app$data$model$WorkoutCategory;

   static {
      // The array is sized from values().length, so each ordinal is a valid index.
      int[] ordinals = new int[WorkoutCategory.values().length];
      // Each assignment has its own try, so a NoSuchFieldError leaves only that one slot at 0.
      try {
         ordinals[WorkoutCategory.Upper.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[WorkoutCategory.Lower.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[WorkoutCategory.FullBody.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[WorkoutCategory.Core.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$ralnodor$app$data$model$WorkoutCategory = ordinals;
   }
}
