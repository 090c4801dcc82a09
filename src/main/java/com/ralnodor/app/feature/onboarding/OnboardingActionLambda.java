/*
 * A Function0 whose invoke, chosen by $r8$classId, moves the onboarding flow forward through
 * OnboardingKt.goNext or OnboardingKt.completeTour. Each call uses three MutableState objects and
 * a HapticFeedback. Ids 0 and 4 first rewrite the OnboardingAnswers held in f$0 through
 * OnboardingAnswers.copy and only then advance. Id 3 sets f$0 to true and completes the tour.
 * Every other id only calls goNext with the stored states in field order.
 */
package com.ralnodor.app.feature.onboarding;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingActionLambda implements Function0 {
   public final /* synthetic */ int $r8$classId;
   public final /* synthetic */ MutableState f$0;
   public final /* synthetic */ MutableState f$1;
   public final /* synthetic */ MutableState f$2;
   public final /* synthetic */ HapticFeedback f$3;

   /**
    * This constructor always sets the id to 3. Haptics comes first in its arguments but is still
    * stored in f$3, the same field the other constructor uses.
    */
   public /* synthetic */ OnboardingActionLambda(HapticFeedback haptics, MutableState firstState, MutableState secondState, MutableState thirdState) {
      this.$r8$classId = 3;
      this.f$0 = firstState;
      this.f$1 = secondState;
      this.f$3 = haptics;
      this.f$2 = thirdState;
   }

   public /* synthetic */ OnboardingActionLambda(MutableState firstState, MutableState secondState, MutableState thirdState, HapticFeedback haptics, int classId) {
      this.$r8$classId = classId;
      this.f$0 = firstState;
      this.f$1 = secondState;
      this.f$2 = thirdState;
      this.f$3 = haptics;
   }

   @Override
   public final Object invoke() {
      switch (this.$r8$classId) {
         case 0: {
            MutableState answers = this.f$0;
            // Mask 31 is 1+2+4+8+16, so reason, heard, goal, experience and days keep their
            // current values and only notifications becomes false. The null arguments are never
            // used for those five fields.
            answers.setValue(
               OnboardingAnswers.copy((OnboardingAnswers)answers.getValue(), null, null, null, null, null, false, 31)
            );
            MutableState second = this.f$1;
            MutableState third = this.f$2;
            // goNext gets the same state object that was just updated, so it reads the new
            // answers.
            OnboardingKt.goNext(this.f$3, answers, second, third);
            return Unit.INSTANCE;
         }
         // Ids 1, 2, 5, 6, 7 and 8, and any id without its own case, all run this same goNext call
         // with f$0, f$1 and f$2 in order.
         case 1: {
            MutableState first = this.f$0;
            MutableState second = this.f$1;
            MutableState third = this.f$2;
            OnboardingKt.goNext(this.f$3, first, second, third);
            return Unit.INSTANCE;
         }
         case 2: {
            MutableState first = this.f$0;
            MutableState second = this.f$1;
            MutableState third = this.f$2;
            OnboardingKt.goNext(this.f$3, first, second, third);
            return Unit.INSTANCE;
         }
         case 3: {
            MutableState first = this.f$0;
            MutableState second = this.f$1;
            MutableState third = this.f$2;
            // The flag is set to true before completeTour runs, so it already reads true during
            // that call.
            first.setValue(Boolean.TRUE);
            // completeTour takes its arguments in a different order from goNext: second state,
            // then haptics, then third state.
            OnboardingKt.completeTour(second, this.f$3, third);
            return Unit.INSTANCE;
         }
         case 4: {
            MutableState answers = this.f$0;
            answers.setValue(
               OnboardingAnswers.copy((OnboardingAnswers)answers.getValue(), OnboardingReason.Gym, null, null, null, null, false, 62)
            );
            MutableState second = this.f$1;
            // f$1 becomes true after the answers change and before goNext runs, so goNext sees
            // both updates.
            second.setValue(Boolean.TRUE);
            MutableState third = this.f$2;
            OnboardingKt.goNext(this.f$3, answers, second, third);
            return Unit.INSTANCE;
         }
         case 5: {
            MutableState first = this.f$0;
            MutableState second = this.f$1;
            MutableState third = this.f$2;
            OnboardingKt.goNext(this.f$3, first, second, third);
            return Unit.INSTANCE;
         }
         case 6: {
            MutableState first = this.f$0;
            MutableState second = this.f$1;
            MutableState third = this.f$2;
            OnboardingKt.goNext(this.f$3, first, second, third);
            return Unit.INSTANCE;
         }
         case 7: {
            MutableState first = this.f$0;
            MutableState second = this.f$1;
            MutableState third = this.f$2;
            OnboardingKt.goNext(this.f$3, first, second, third);
            return Unit.INSTANCE;
         }
         case 8: {
            MutableState first = this.f$0;
            MutableState second = this.f$1;
            MutableState third = this.f$2;
            OnboardingKt.goNext(this.f$3, first, second, third);
            return Unit.INSTANCE;
         }
         default: {
            MutableState first = this.f$0;
            MutableState second = this.f$1;
            MutableState third = this.f$2;
            OnboardingKt.goNext(this.f$3, first, second, third);
            return Unit.INSTANCE;
         }
      }
   }
}
