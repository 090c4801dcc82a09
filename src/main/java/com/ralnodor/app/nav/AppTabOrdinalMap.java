/*
 * Builds, once at class load, an array indexed by AppTab ordinal that gives Gym, Program,
 * Calendar, Workout and Me the case numbers 1 to 5 in that order; any slot not assigned keeps the
 * default 0.
 */
package com.ralnodor.app.nav;

// Maps AppTab ordinals to switch case indices.
public abstract class AppTabOrdinalMap {
   public static final int[] $SwitchMap$com$ralnodor$app$nav$AppTab;

   static {
      // The array is sized from values().length, so each ordinal is a valid index.
      int[] ordinals = new int[AppTab.values().length];
      // Each assignment has its own try, so a NoSuchFieldError on one constant leaves only that
      // slot at 0 and the remaining slots are still filled.
      try {
         ordinals[AppTab.Gym.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[AppTab.Program.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[AppTab.Calendar.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[AppTab.Workout.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[AppTab.Me.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$ralnodor$app$nav$AppTab = ordinals;
   }
}
