/*
 * A Function2 that, chosen by $r8$classId, calls one of fifteen composables using four Object
 * fields, a boolean and a changed int stored at construction. invoke casts f$0 to f$3 to each
 * target's parameter types, passes f$4 as the flag, and passes f$5 | 1 through c_2.U as the final
 * int. The targets include onboarding option cards, picker screens, PR rows, app icon choices,
 * social and waiver screens, timer and plate cards, and a workout moment sheet. Which field holds
 * a value depends on the constructor used, so each constructor must put its arguments where its
 * id's branch reads them.
 */
package com.ralnodor.app.feature.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.data2.WorkoutFull;
import app.theme.AppIconEntry;

import com.ralnodor.app.data.model.LoadUnit;
import com.ralnodor.app.feature.program.picker.PickerScreensKt2;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.ui.MetricCallbacks;
import com.ralnodor.app.feature.prs.ui.MetricDetailState;
import com.ralnodor.app.feature.prs.ui.PlateCalculatorScreenActions;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.PrsEntryItem;
import com.ralnodor.app.feature.settings.AppIconKt;
import com.ralnodor.app.feature.social.data.CalloutResult;
import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.feature.social.data.MyPrivacy;
import com.ralnodor.app.feature.social.ui.GroupPageModel;
import com.ralnodor.app.feature.social.ui.GroupSheetsKt;
import com.ralnodor.app.feature.social.ui.SocialActions;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKt;
import com.ralnodor.app.feature.social.ui.SocialScreenCallbacks;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;
import com.ralnodor.app.feature.tools.lifting.PlateAppearance;
import com.ralnodor.app.feature.tools.timer.ClockScheme;
import com.ralnodor.app.feature.tools.timer.GymTimerEngine;
import com.ralnodor.app.feature.tools.timer.TimerClockKt;
import com.ralnodor.app.feature.tools.timer.TimerWod;
import com.ralnodor.app.feature.tools.ui.PlateComposablesKt;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.feature.workout.WorkoutMoment;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OnboardingScreenLambda implements Function2 {
   public final /* synthetic */ int $r8$classId;
   /**
    * Holds different types under different ids. Each branch casts it, so a value of the wrong type
    * fails with ClassCastException only when invoke runs.
    */
   public final Object f$0;
   public final Object f$1;
   public final Object f$2;
   public final Object f$3;
   public final /* synthetic */ boolean f$4;
   public final /* synthetic */ int f$5;

   /**
    * Stores text in f$0 and group in f$1. Branch 9 reads them back that way and passes the group
    * first.
    */
   public /* synthetic */ OnboardingScreenLambda(GymGroup group, boolean enabled, String text, Function0 onDismiss, Function1 onConfirm, int changed) {
      this.$r8$classId = 9;
      this.f$1 = group;
      this.f$4 = enabled;
      this.f$0 = text;
      this.f$2 = onDismiss;
      this.f$3 = onConfirm;
      this.f$5 = changed;
   }

   /**
    * Keeps the arguments in order except for the boolean, which goes to f$4, so branch 7 can pass
    * them straight to DaysSection.
    */
   public /* synthetic */ OnboardingScreenLambda(GroupPageModel model, List days, LinkedHashMap entries, boolean enabled, SocialActions actions, int changed) {
      this.$r8$classId = 7;
      this.f$0 = model;
      this.f$1 = days;
      this.f$2 = entries;
      this.f$4 = enabled;
      this.f$3 = actions;
      this.f$5 = changed;
   }

   /**
    * The caller chooses the id here, and the four objects fill f$0 to f$3 in argument order.
    */
   public /* synthetic */ OnboardingScreenLambda(Object first, Object second, Object third, Object fourth, boolean flag, int changed, int classId) {
      this.$r8$classId = classId;
      this.f$0 = first;
      this.f$1 = second;
      this.f$2 = third;
      this.f$3 = fourth;
      this.f$4 = flag;
      this.f$5 = changed;
   }

   /**
    * Gives the same field layout as the previous constructor; only the boolean's place in the
    * argument list differs.
    */
   public /* synthetic */ OnboardingScreenLambda(Object first, Object second, boolean flag, Object third, Object fourth, int changed, int classId) {
      this.$r8$classId = classId;
      this.f$0 = first;
      this.f$1 = second;
      this.f$4 = flag;
      this.f$2 = third;
      this.f$3 = fourth;
      this.f$5 = changed;
   }

   /**
    * Also gives the same field layout. Only the boolean's argument slot moves, here to second
    * place.
    */
   public /* synthetic */ OnboardingScreenLambda(Object first, boolean flag, Object second, Object third, Object fourth, int changed, int classId) {
      this.$r8$classId = classId;
      this.f$0 = first;
      this.f$4 = flag;
      this.f$1 = second;
      this.f$2 = third;
      this.f$3 = fourth;
      this.f$5 = changed;
   }

   /**
    * Stores the callback in f$1 and the action in f$2, the reverse of their order in the
    * arguments.
    */
   public /* synthetic */ OnboardingScreenLambda(Object first, boolean flag, Function0 action, Function callback, Object fourth, int changed, int classId) {
      this.$r8$classId = classId;
      this.f$0 = first;
      this.f$4 = flag;
      this.f$2 = action;
      this.f$1 = callback;
      this.f$3 = fourth;
      this.f$5 = changed;
   }

   /**
    * Stores navController in f$2 and the three strings in f$0, f$1 and f$3, matching what branch
    * 11 reads.
    */
   public /* synthetic */ OnboardingScreenLambda(NavHostController navController, String first, String second, String third, boolean flag, int changed) {
      this.$r8$classId = 11;
      this.f$2 = navController;
      this.f$0 = first;
      this.f$1 = second;
      this.f$3 = third;
      this.f$4 = flag;
      this.f$5 = changed;
   }

   /**
    * Stores items in f$3 and subtitle in f$1. Branch 8 reads those two fields back in that pairing
    * for folderHeader.
    */
   public /* synthetic */ OnboardingScreenLambda(String title, List items, boolean flag, String subtitle, Function0 onClick, int changed) {
      this.$r8$classId = 8;
      this.f$0 = title;
      this.f$3 = items;
      this.f$4 = flag;
      this.f$1 = subtitle;
      this.f$2 = onClick;
      this.f$5 = changed;
   }

   public /* synthetic */ OnboardingScreenLambda(boolean flag, String first, String second, String third, SocialScreenCallbacks callbacks, int changed) {
      this.$r8$classId = 6;
      this.f$4 = flag;
      this.f$0 = first;
      this.f$1 = second;
      this.f$2 = third;
      this.f$3 = callbacks;
      this.f$5 = changed;
   }

   /**
    * Stores entry in f$1 and label in f$0. Branch 4 passes f$1 first to AppIconChoiceItem.
    */
   public /* synthetic */ OnboardingScreenLambda(AppIconEntry entry, String label, boolean selected, Modifier modifier, Function0 onClick, int changed) {
      this.$r8$classId = 4;
      this.f$1 = entry;
      this.f$0 = label;
      this.f$4 = selected;
      this.f$3 = modifier;
      this.f$2 = onClick;
      this.f$5 = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      Integer changed = (Integer)changedArg;
      switch (this.$r8$classId) {
         case 0: {
            // getClass, like intValue in other branches, only makes a null Integer throw; the
            // value itself is never used.
            changed.getClass();
            // f$3 must hold a ComposableLambda here, or the cast fails. It is then passed on as
            // the Function2 content.
            ComposableLambda content = (ComposableLambda)this.f$3;
            // Every branch builds its final int this way; for example, f$5 = 6 gives 6 | 1 = 7 as
            // the input to c_2.U.
            int updatedChanged = c_2.U(this.f$5 | 1);
            OnboardingKt.OptionCard((String)this.f$0, (String)this.f$1, this.f$4, (Function0)this.f$2, (Function2)content, composer, updatedChanged);
            return Unit.INSTANCE;
         }
         case 1:
            changed.intValue();
            // f$2 is passed as the first Function0 and f$1 as the second, so the order differs
            // from the field order.
            PickerScreensKt2.PickerHeader(
               (String)this.f$0,
               this.f$4,
               (Function0<Unit>)this.f$2,
               (Function0<Unit>)this.f$1,
               (Function0<Unit>)this.f$3,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         case 2: {
            changed.getClass();
            int updatedChanged = c_2.U(this.f$5 | 1);
            Function3 onChange = (Function3)this.f$2;
            Modifier modifier = (Modifier)this.f$3;
            // f$1 must be a Function1 and f$2 a Function3; swapping them in the constructor would
            // break the casts.
            PickerScreensKt2.WorkoutPreview(
               (WorkoutFull)this.f$0, this.f$4, (Function1)this.f$1, onChange, modifier, composer, updatedChanged
            );
            return Unit.INSTANCE;
         }
         case 3:
            changed.intValue();
            // Here the flag goes third, between the metric in f$1 and the detail state in f$2.
            PrsComposables.PrsEntryRow(
               (PrsEntryItem)this.f$0,
               (PerformanceMetric)this.f$1,
               this.f$4,
               (MetricDetailState)this.f$2,
               (MetricCallbacks)this.f$3,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         case 4:
            changed.intValue();
            AppIconKt.AppIconChoiceItem(
               (AppIconEntry)this.f$1,
               (String)this.f$0,
               this.f$4,
               (Modifier)this.f$3,
               (Function0<Unit>)this.f$2,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         case 5: {
            changed.getClass();
            int updatedChanged = c_2.U(this.f$5 | 1);
            String second = (String)this.f$1;
            CalloutResult result = (CalloutResult)this.f$2;
            Modifier modifier = (Modifier)this.f$3;
            boolean flag = this.f$4;
            // For BotCard the flag comes after the modifier, as the last content argument.
            SocialComposablesKt.BotCard((String)this.f$0, second, result, modifier, flag, composer, updatedChanged);
            return Unit.INSTANCE;
         }
         case 6:
            changed.intValue();
            // CallOutPrompt takes the flag first, then the three strings in f$0, f$1 and f$2.
            SocialComposablesKt.CallOutPrompt(
               this.f$4,
               (String)this.f$0,
               (String)this.f$1,
               (String)this.f$2,
               (SocialScreenCallbacks)this.f$3,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         case 7:
            changed.getClass();
            SocialFeedScreensKt.DaysSection(
               (GroupPageModel)this.f$0,
               (List)this.f$1,
               (LinkedHashMap)this.f$2,
               this.f$4,
               (SocialActions)this.f$3,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         case 8:
            changed.intValue();
            // The list in f$3 goes second and the subtitle in f$1 goes fourth.
            SocialComposablesKt.folderHeader(
               (String)this.f$0,
               (List)this.f$3,
               this.f$4,
               (String)this.f$1,
               (Function0<Unit>)this.f$2,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         case 9:
            changed.intValue();
            // The group in f$1 goes first and the text in f$0 goes third, after the flag.
            GroupSheetsKt.GroupEditorDialog(
               (GymGroup)this.f$1,
               this.f$4,
               (String)this.f$0,
               (Function0<Unit>)this.f$2,
               (Function1<? super String, Unit>)this.f$3,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         case 10:
            changed.intValue();
            // f$2 is the Function0, f$1 is the Boolean callback and f$3 is the MyPrivacy callback.
            SocialComposablesKt.PrivacyScreen(
               (MyPrivacy)this.f$0,
               this.f$4,
               (Function0<Unit>)this.f$2,
               (Function1<? super Boolean, Unit>)this.f$1,
               (Function1<? super MyPrivacy, Unit>)this.f$3,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         case 11: {
            changed.getClass();
            int updatedChanged = c_2.U(this.f$5 | 1);
            String third = (String)this.f$3;
            boolean flag = this.f$4;
            // NavHostController comes from f$2 even though it is the first argument of
            // SignedWaiverScreen.
            com.ralnodor.app.feature.social.waivers.WaiverRouteScreensKt.SignedWaiverScreen((NavHostController)this.f$2, (String)this.f$0, (String)this.f$1, third, flag, composer, updatedChanged);
            return Unit.INSTANCE;
         }
         case 12:
            changed.intValue();
            // f$2 is cast to io.ktor.client.plugins.api.c_2, which is a different type from the
            // androidx c_2 used for the changed value.
            TimerClockKt.TimerClockSection(
               (GymTimerEngine)this.f$0,
               (TimerWod)this.f$1,
               (io.ktor.client.plugins.api.c_2)this.f$2,
               (ClockScheme)this.f$3,
               this.f$4,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         case 13:
            changed.intValue();
            // The flag goes second, between the appearance in f$0 and the LoadUnit in f$1.
            PlateComposablesKt.PlateCard(
               (PlateAppearance)this.f$0,
               this.f$4,
               (LoadUnit)this.f$1,
               (Modifier)this.f$2,
               (PlateCalculatorScreenActions)this.f$3,
               composer,
               c_2.U(this.f$5 | 1)
            );
            return Unit.INSTANCE;
         default: {
            changed.getClass();
            int updatedChanged = c_2.U(this.f$5 | 1);
            WorkoutMoment moment = (WorkoutMoment)this.f$0;
            Function0 secondAction = (Function0)this.f$1;
            Modifier modifier = (Modifier)this.f$3;
            // f$2 is passed before f$1, so MomentSheet's first Function0 comes from f$2.
            BlockScoreSheetKt.MomentSheet(moment, this.f$4, (Function0)this.f$2, secondAction, modifier, composer, updatedChanged);
            return Unit.INSTANCE;
         }
      }
   }
}
