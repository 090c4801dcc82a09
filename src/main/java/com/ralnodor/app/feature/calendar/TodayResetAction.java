/*
 * Calendar actions bound to a view model and a haptic helper. With switchCode 0, the action moves
 * the displayed month to the current month and the selected date to today, and then fires a light
 * haptic. Any other code asks the view model's calendar sync to undo, giving it a callback built
 * from the same helper.
 */
package com.ralnodor.app.feature.calendar;

import java.time.LocalDate;
import java.time.YearMonth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TodayResetAction implements Function0 {
   public final CalendarViewModel viewModel;
   public final HapticHelper onRefresh;
   public final int switchIndex;

   public TodayResetAction(CalendarViewModel viewModel, HapticHelper onRefresh, int switchCode) {
      this.switchIndex = switchCode;
      this.viewModel = viewModel;
      this.onRefresh = onRefresh;
   }

   @Override
   public final Object invoke() {
      switch (this.switchIndex) {
         case 0: {
            CalendarViewModel viewModel = this.viewModel;
            // The month is set before the date; both come from separate now() calls on the system
            // clock and zone.
            viewModel.getDisplayedMonth().setValue(YearMonth.now());
            viewModel.getSelectedDate().setValue(LocalDate.now());
            this.onRefresh.performLightHaptic();
            return Unit.INSTANCE;
         }
         default: {
            CalendarViewModel viewModel = this.viewModel;
            // The helper is wrapped with code 1 and handed to undo, so any haptic on this path
            // comes through that callback.
            ActionCallback2 callback = new ActionCallback2(this.onRefresh, 1);
            viewModel.getCalendarSync().undo(callback);
            return Unit.INSTANCE;
         }
      }
   }
}
