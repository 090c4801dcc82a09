/*
 * A Function2 that takes a Composer and an Integer and, chosen by $r8$classId, draws one of three
 * composables with the stored float and Modifier. Id 0 draws OnboardingKt.AnimatedProgressBar, id
 * 1 draws TutorialStageKt.PulseRing, and any other id draws TimerComponents.ShowWhenActive. Each
 * branch ORs 1 into f$2 and passes the result through c_2.U before the call.
 */
package com.ralnodor.app.feature.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.tutorial.TutorialStageKt;
import com.ralnodor.app.feature.workout.TimerComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnboardingContentLambda implements Function2 {
   public final /* synthetic */ int $r8$classId;
   public final /* synthetic */ Modifier f$0;
   public final /* synthetic */ float f$1;
   public final /* synthetic */ int f$2;

   /**
    * The arguments come in the order value, changed, classId, modifier, which differs from the
    * field order. The three-argument constructor always sets id 1.
    */
   public /* synthetic */ OnboardingContentLambda(float value, int changed, int classId, Modifier modifier) {
      this.$r8$classId = classId;
      this.f$1 = value;
      this.f$0 = modifier;
      this.f$2 = changed;
   }

   public /* synthetic */ OnboardingContentLambda(Modifier modifier, float value, int changed) {
      this.$r8$classId = 1;
      this.f$0 = modifier;
      this.f$1 = value;
      this.f$2 = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      Integer changed = (Integer)changedArg;
      switch (this.$r8$classId) {
         case 0:
            // The Integer is only unboxed and its value is dropped, but a null argument still
            // throws NullPointerException here.
            changed.intValue();
            OnboardingKt.AnimatedProgressBar(this.f$1, this.f$0, composer, c_2.U(this.f$2 | 1));
            return Unit.INSTANCE;
         case 1:
            changed.intValue();
            int updatedChanged = c_2.U(this.f$2 | 1);
            Modifier modifier = this.f$0;
            TutorialStageKt.PulseRing(this.f$1, modifier, composer, updatedChanged);
            return Unit.INSTANCE;
         default:
            changed.intValue();
            TimerComponents.ShowWhenActive(this.f$1, this.f$0, composer, c_2.U(this.f$2 | 1));
            return Unit.INSTANCE;
      }
   }
}
