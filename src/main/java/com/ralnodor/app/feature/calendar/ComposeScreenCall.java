/*
 * Dispatches one of fourteen composable calls through a single Function2 type, which serves as a
 * Compose restart block. Each constructor records a fixed or caller-supplied switchIndex, up to
 * six captured arguments in slots C to H, and the caller's changed mask. When Compose calls invoke
 * with a Composer, the matching case casts each slot back to the target's parameter type and calls
 * the target with the stored mask. Slot letters do not follow argument position, so each case's
 * call fixes which slot feeds which parameter.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.billing.BillingComposablesKt;
import com.ralnodor.app.feature.gym.billing.MemberSubscription;
import com.ralnodor.app.feature.gym.billing.MembershipData;
import com.ralnodor.app.feature.gym.billing.MembershipText;
import com.ralnodor.app.feature.gym.model.GymProfile;
import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents;
import com.ralnodor.app.feature.gym.screens.GymScreenCallbacks;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.social.data.BoardFamily;
import com.ralnodor.app.feature.social.data.BoardTab;
import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.feature.social.data.UnitSystem;
import com.ralnodor.app.feature.social.ui.LeaderboardState;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialScreenCallbacks;
import com.ralnodor.app.feature.social.ui.SocialUiComponents;
import com.ralnodor.app.feature.tools.ui.WheelPickerKtKt;
import com.ralnodor.app.feature.workout.SessionScreenState;
import com.ralnodor.app.feature.workout.WorkoutScreenCallbacks;
import com.ralnodor.app.feature.workout.WorkoutScreenComposables;
import core.InputDialogsKt;
import app.data2.WorkoutFull;
import app.gym.model.GymMembership;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposition restart lambda: re-invokes the composable selected by switchIndex with the captured arguments.
public final class ComposeScreenCall implements Function2 {
   /**
    * Argument slots shared by all cases; a slot's meaning and type depend entirely on switchIndex,
    * and a wrong type surfaces only as a ClassCastException inside invoke.
    */
   public final Object capturedC;
   public final Object capturedD;
   public final Object capturedE;
   public final Object capturedF;
   public final Object capturedG;
   public final Object capturedH;
   /**
    * Changed mask captured when the block was built; invoke passes it again on every restart
    * instead of the value Compose hands in.
    */
   public final int changedBits;
   /**
    * Values 0 to 12 select explicit cases; every other value, including 13 from the SupersetList
    * constructor, falls through to the default branch.
    */
   public final int switchIndex;

   /**
    * RankSection block (index 7): the Function2 is stored in H and the Function0 in G, and invoke
    * passes H before G to match RankSection's parameter order.
    */
   public ComposeScreenCall(LeaderboardState c, BoardFamily d, BoardTab e, UnitSystem f, Function2 h, Function0 g, int changedBits) {
      this.switchIndex = 7;
      this.capturedC = c;
      this.capturedD = d;
      this.capturedE = e;
      this.capturedF = f;
      this.capturedH = h;
      this.capturedG = g;
      this.changedBits = changedBits;
   }

   /**
    * LeaderboardContent block (index 8): the Function1 goes into F and the Function2 into E, so
    * invoke can pass them as G, F, E, H.
    */
   public ComposeScreenCall(LeaderboardState c, UnitSystem d, Function0 g, Function1 f, Function2 e, Function0 h, int changedBits) {
      this.switchIndex = 8;
      this.capturedC = c;
      this.capturedD = d;
      this.capturedG = g;
      this.capturedF = f;
      this.capturedE = e;
      this.capturedH = h;
      this.changedBits = changedBits;
   }

   /**
    * Generic form: the caller picks switchCode, and it must also supply values whose types match
    * what that case casts each slot to.
    */
   public ComposeScreenCall(Object c, Object d, Object e, Object f, Object g, Object h, int changedBits, int switchCode) {
      this.switchIndex = switchCode;
      this.capturedC = c;
      this.capturedD = d;
      this.capturedE = e;
      this.capturedF = f;
      this.capturedG = g;
      this.capturedH = h;
      this.changedBits = changedBits;
   }

   /**
    * Same storage as the generic form, but slot F is typed as Function1, the type that cases 0, 5,
    * 10 and 12 cast that slot to.
    */
   public ComposeScreenCall(Object c, Object d, Function1 f, Object e, Object g, Object h, int changedBits, int switchCode) {
      this.switchIndex = switchCode;
      this.capturedC = c;
      this.capturedD = d;
      this.capturedF = f;
      this.capturedE = e;
      this.capturedG = g;
      this.capturedH = h;
      this.changedBits = changedBits;
   }

   /**
    * LabeledTextField block (index 5): the Function1 is the second argument of the call, so it is
    * kept in F and read straight after C.
    */
   public ComposeScreenCall(String c, Function1 f, String d, TextStyle e, String g, Modifier h, int changedBits) {
      this.switchIndex = 5;
      this.capturedC = c;
      this.capturedF = f;
      this.capturedD = d;
      this.capturedE = e;
      this.capturedG = g;
      this.capturedH = h;
      this.changedBits = changedBits;
   }

   /**
    * WeekStrip block (index 2): the slots are read back as D, E, C, G, F, H, which is exactly this
    * constructor's parameter order, so the four dates reach WeekStrip unchanged.
    */
   public ComposeScreenCall(LocalDate d, LocalDate e, LocalDate c, LocalDate g, Function1 f, Function1 h, int changedBits) {
      this.switchIndex = 2;
      this.capturedD = d;
      this.capturedE = e;
      this.capturedC = c;
      this.capturedG = g;
      this.capturedF = f;
      this.capturedH = h;
      this.changedBits = changedBits;
   }

   /**
    * SupersetList block: index 13 has no case of its own and reaches the default branch, which
    * passes the List in D before the WorkoutFull in C.
    */
   public ComposeScreenCall(List d, WorkoutFull c, SessionScreenState e, WorkoutScreenCallbacks g, List h, Function1 f, int changedBits) {
      this.switchIndex = 13;
      this.capturedD = d;
      this.capturedC = c;
      this.capturedE = e;
      this.capturedG = g;
      this.capturedH = h;
      this.capturedF = f;
      this.changedBits = changedBits;
   }

   /**
    * Returns Unit in every case because Function2 must yield a value; the composable's own output
    * goes into the Composer.
    */
   @Override
   public final Object invoke(Object $composer, Object $changed) {
      switch (this.switchIndex) {
         case 0: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            // Setting bit 0 before updateChangedFlags changes, for example, a stored mask of 6 to
            // 7, and the result replaces the $changed argument, which is unboxed only and never
            // forwarded.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // The Function1 in F sits between the two LocalDates, which come from D and E.
            CalendarDialogsKt.DuplicateDialog((WorkoutFull)this.capturedC, (LocalDate)this.capturedD, (Function1)this.capturedF, (LocalDate)this.capturedE, (Function0)this.capturedG, (Function0)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // MembershipSummary takes its arguments in plain slot order from C to H, so the
            // generic constructor is enough for this case.
            BillingComposablesKt.MembershipSummary((String)this.capturedC, (MembershipData)this.capturedD, (MemberSubscription)this.capturedE, (MembershipText.PassState)this.capturedF, (Instant)this.capturedG, (ZoneId)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            ScheduleScreensKt.WeekStrip((LocalDate)this.capturedD, (LocalDate)this.capturedE, (LocalDate)this.capturedC, (LocalDate)this.capturedG, (Function1)this.capturedF, (Function1)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // Cases 3 and 4 take the same argument layout (GymState, a model object, callbacks, a
            // String and two Function3), and differ only in the second type and the target.
            AccountScreenComponents.showGymDialog((GymState)this.capturedC, (GymProfile)this.capturedD, (GymScreenCallbacks)this.capturedE, (String)this.capturedF, (Function3)this.capturedG, (Function3)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            com.ralnodor.app.feature.gym.screens.GymHomePartsKt.dashboardContent((GymState)this.capturedC, (GymMembership)this.capturedD, (GymScreenCallbacks)this.capturedE, (String)this.capturedF, (Function3)this.capturedG, (Function3)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 5: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // Passes F second, matching how the index-5 constructor stored the Function1.
            com.ralnodor.app.feature.prs.ui.PrsSummaryParts.LabeledTextField((String)this.capturedC, (Function1)this.capturedF, (String)this.capturedD, (TextStyle)this.capturedE, (String)this.capturedG, (Modifier)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 6: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // The two lists, the Set and the String must arrive in slots C to F in this order, and
            // the LazyListState and callbacks in G and H.
            SocialComposablesKt.ScheduleList((List)this.capturedC, (List)this.capturedD, (Set)this.capturedE, (String)this.capturedF, (LazyListState)this.capturedG, (SocialScreenCallbacks)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 7: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // H (Function2) is passed before G (Function0), which is the reverse of the slot
            // letters.
            SocialComposablesKt.RankSection((LeaderboardState)this.capturedC, (BoardFamily)this.capturedD, (BoardTab)this.capturedE, (UnitSystem)this.capturedF, (Function2)this.capturedH, (Function0)this.capturedG, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 8: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // The order G, F, E here mirrors how the index-8 constructor placed the Function0,
            // Function1 and Function2.
            SocialComposablesKt.LeaderboardContent((LeaderboardState)this.capturedC, (UnitSystem)this.capturedD, (Function0)this.capturedG, (Function1)this.capturedF, (Function2)this.capturedE, (Function0)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 9: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // Slot order from C to H matches GroupMembers' parameters, so a generic-constructor
            // caller passes them in call order.
            com.ralnodor.app.feature.social.ui.GroupSheetsKt.GroupMembers((GymGroup)this.capturedC, (List)this.capturedD, (Set)this.capturedE, (String)this.capturedF, (Function0)this.capturedG, (Function2)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 10: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).getClass();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // Slot D is passed as Object without a cast, and tabRow takes one extra trailing int,
            // given as 0, after the changed flags.
            com.ralnodor.app.feature.social.ui.SocialUiComponentsKt.tabRow((List)this.capturedC, this.capturedD, (Function1)this.capturedF, (Function1)this.capturedE, (Modifier)this.capturedG, (Function1)this.capturedH, composer, changedFlags, 0);
            return Unit.INSTANCE;
         }
         case 11: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // The Double slots are only cast, not unboxed, so a null captured value reaches
            // RangeInputDialog as null.
            InputDialogsKt.RangeInputDialog((String)this.capturedC, (String)this.capturedD, (Double)this.capturedE, (Double)this.capturedF, (Function0)this.capturedG, (Function2)this.capturedH, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 12: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).getClass();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // Like tabRow, WheelPicker takes a trailing int argument set to 0, and the Integer in
            // D is passed boxed, so null is kept.
            WheelPickerKtKt.WheelPicker((List)this.capturedC, (Integer)this.capturedD, (Function1)this.capturedF, (Function1)this.capturedE, (TextStyle)this.capturedG, (Modifier)this.capturedH, composer, changedFlags, 0);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // Handles index 13 and any other value not covered above.
            WorkoutScreenComposables.SupersetList((List)this.capturedD, (WorkoutFull)this.capturedC, (SessionScreenState)this.capturedE, (WorkoutScreenCallbacks)this.capturedG, (List)this.capturedH, (Function1)this.capturedF, composer, changedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
