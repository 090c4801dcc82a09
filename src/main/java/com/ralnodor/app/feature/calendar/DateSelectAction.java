/*
 * Click action that hands a captured date to a selection callback and then fires a light haptic
 * through the helper. All three switch branches run these same two steps in the same order, so the
 * switchCode value does not change behaviour.
 */
package com.ralnodor.app.feature.calendar;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DateSelectAction implements Function0 {
   public final Function1 onDateSelected;
   public final LocalDate date;
   public final HapticHelper onDone;
   public final int switchIndex;

   public DateSelectAction(Function1 onDateSelected, LocalDate date, HapticHelper onDone, int switchCode) {
      this.switchIndex = switchCode;
      this.onDateSelected = onDateSelected;
      this.date = date;
      this.onDone = onDone;
   }

   @Override
   public final Object invoke() {
      switch (this.switchIndex) {
         case 0:
            // The callback runs before the haptic, so if the callback throws, no haptic fires.
            this.onDateSelected.invoke(this.date);
            this.onDone.performLightHaptic();
            return Unit.INSTANCE;
         case 1:
            this.onDateSelected.invoke(this.date);
            this.onDone.performLightHaptic();
            return Unit.INSTANCE;
         default:
            this.onDateSelected.invoke(this.date);
            this.onDone.performLightHaptic();
            return Unit.INSTANCE;
      }
   }
}
