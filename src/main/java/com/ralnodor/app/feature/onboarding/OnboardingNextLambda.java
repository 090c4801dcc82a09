/*
 * A Function0 that leaves an onboarding step, chosen by $r8$classId. Id 0 reads the
 * OnboardingAnswers in f$0. If the reason is Gym it only sets f$1 to true; otherwise it calls
 * OnboardingKt.showOfferOrFinish. Any other id sets f$0 to false and then calls showOfferOrFinish
 * with f$1 as the answers state. Both calls pass haptics, f$3, the callback and f$5 in the same
 * order.
 */
package com.ralnodor.app.feature.onboarding;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnboardingNextLambda implements Function0 {
   public final /* synthetic */ int $r8$classId;
   public final /* synthetic */ MutableState f$0;
   public final /* synthetic */ MutableState f$1;
   public final /* synthetic */ HapticFeedback f$2;
   public final /* synthetic */ MutableState f$3;
   public final /* synthetic */ Function1 f$4;
   public final /* synthetic */ MutableState f$5;

   public /* synthetic */ OnboardingNextLambda(MutableState firstState, MutableState secondState, HapticFeedback haptics, MutableState thirdState, Function1 callback, MutableState fourthState, int classId) {
      this.$r8$classId = classId;
      this.f$0 = firstState;
      this.f$1 = secondState;
      this.f$2 = haptics;
      this.f$3 = thirdState;
      this.f$4 = callback;
      this.f$5 = fourthState;
   }

   @Override
   public final Object invoke() {
      switch (this.$r8$classId) {
         case 0:
            MutableState answers = this.f$0;
            // For id 0, f$0 must hold an OnboardingAnswers. A null value throws when reason is
            // read.
            if (((OnboardingAnswers)answers.getValue()).reason == OnboardingReason.Gym) {
               this.f$1.setValue(Boolean.TRUE);
            } else {
               MutableState thirdState = this.f$3;
               Function1 callback = this.f$4;
               MutableState fourthState = this.f$5;
               OnboardingKt.showOfferOrFinish(answers, this.f$2, thirdState, callback, fourthState);
            }

            return Unit.INSTANCE;
         default:
            // f$0 is cleared before showOfferOrFinish runs, so that call already sees it as false.
            this.f$0.setValue(Boolean.FALSE);
            MutableState secondState = this.f$1;
            MutableState thirdState = this.f$3;
            MutableState fourthState = this.f$5;
            OnboardingKt.showOfferOrFinish(secondState, this.f$2, thirdState, this.f$4, fourthState);
            return Unit.INSTANCE;
      }
   }
}
