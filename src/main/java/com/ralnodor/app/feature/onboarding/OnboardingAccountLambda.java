/*
 * A Function0 whose invoke, chosen by $r8$classId, either ends onboarding with a fixed account
 * choice or, in its default branch, resets two boolean states. Each instance holds one callback
 * and two MutableState objects, all set at construction. invoke passes these unchanged to
 * OnboardingKt.finishOnboarding along with the choice for its id. Ids 0 and 5 pick SignUp, 1 and 4
 * pick None, 2 picks Tools, 3 picks Plans, and 6 and 7 pick SignIn; any other id takes the default
 * branch.
 */
package com.ralnodor.app.feature.onboarding;

import androidx.compose.runtime.MutableState;

import com.ralnodor.app.feature.program.builder.WorkoutBuilderScreenKtKt;

import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnboardingAccountLambda implements Function0 {
   /**
    * Picks the branch that invoke runs. It is final, so each instance keeps one behaviour for its
    * whole life.
    */
   public final /* synthetic */ int $r8$classId;
   public final /* synthetic */ Function1 f$0;
   public final /* synthetic */ MutableState f$1;
   public final /* synthetic */ MutableState f$2;

   public /* synthetic */ OnboardingAccountLambda(Function1 callback, MutableState firstState, MutableState secondState, int classId) {
      this.$r8$classId = classId;
      this.f$0 = callback;
      this.f$1 = firstState;
      this.f$2 = secondState;
   }

   @Override
   public final Object invoke() {
      MutableState secondState = this.f$2;
      MutableState firstState = this.f$1;
      Function1 callback = this.f$0;
      // Several ids lead to the same choice, so changing what one case passes affects only the
      // instances built with that id.
      switch (this.$r8$classId) {
         case 0:
            OnboardingKt.finishOnboarding(callback, firstState, secondState, OnboardingAccountChoice.SignUp);
            return Unit.INSTANCE;
         case 1:
            OnboardingKt.finishOnboarding(callback, firstState, secondState, OnboardingAccountChoice.None);
            return Unit.INSTANCE;
         case 2:
            OnboardingKt.finishOnboarding(callback, firstState, secondState, OnboardingAccountChoice.Tools);
            return Unit.INSTANCE;
         case 3:
            OnboardingKt.finishOnboarding(callback, firstState, secondState, OnboardingAccountChoice.Plans);
            return Unit.INSTANCE;
         case 4:
            OnboardingKt.finishOnboarding(callback, firstState, secondState, OnboardingAccountChoice.None);
            return Unit.INSTANCE;
         case 5:
            OnboardingKt.finishOnboarding(callback, firstState, secondState, OnboardingAccountChoice.SignUp);
            return Unit.INSTANCE;
         case 6:
            OnboardingKt.finishOnboarding(callback, firstState, secondState, OnboardingAccountChoice.SignIn);
            return Unit.INSTANCE;
         case 7:
            OnboardingKt.finishOnboarding(callback, firstState, secondState, OnboardingAccountChoice.SignIn);
            return Unit.INSTANCE;
         default:
            // The default branch calls the callback with null instead of an account choice and
            // does not go through finishOnboarding.
            callback.invoke(null);
            DateTimeFormatter formatter = WorkoutBuilderScreenKtKt.getShortDateFormatter();
            Boolean hidden = Boolean.FALSE;
            // One Boolean.FALSE is written to firstState and then to secondState, in that order.
            firstState.setValue(hidden);
            secondState.setValue(hidden);
            return Unit.INSTANCE;
      }
   }
}
