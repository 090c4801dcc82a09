/*
 * Dispatches six composable calls through one Function2 restart block, each with up to eight
 * captured arguments. A constructor fixes switchIndex and fills slots B to J, and invoke casts the
 * slots back to the target's parameter types and calls it with the stored mask. Slot letters do
 * not follow argument position; each case's call decides the order.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.data.model.WorkoutCategory;
import com.ralnodor.app.feature.gym.GymState;
import com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt;
import com.ralnodor.app.feature.program.hero.HeroScoreAccess;
import com.ralnodor.app.feature.program.hero.HeroWOD;
import com.ralnodor.app.feature.program.hero.HeroWODScreenKt;
import com.ralnodor.app.feature.program.picker.PickerScreensKt2;
import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.model.PerformanceEntry;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import app.data2.WorkoutFull;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition restart lambda: re-invokes the composable selected by switchIndex with the captured arguments.
public final class ScreenContentInvoker implements Function2 {
   public final Object capturedF;
   public final Object capturedG;
   public final Object capturedH;
   /**
    * Typed as kotlin.Function so it can hold a Function0 (index 2) or a Function1 (other indices);
    * every case casts it to one concrete type.
    */
   public final Function capturedB;
   public final Object capturedC;
   public final Object capturedI;
   /**
    * Declared as Function0, so every case passes it without a cast; each constructor fills it from
    * a Function0 parameter.
    */
   public final Function0 capturedD;
   public final Object capturedJ;
   public final int changedBits;
   /**
    * Values 0 to 4 hit explicit cases; 5 and any other value reach the GroupedResultsList default.
    */
   public final int switchIndex;

   /**
    * CategoryResults block (index 3): the Function0 goes into D and the Modifier into J, and
    * invoke passes D just before J.
    */
   public ScreenContentInvoker(WorkoutCategory f, String g, List h, Function1 b, Function1 c, com.ralnodor.app.feature.program.exercises.ExerciseTileActions i, Function0 d, Modifier j, int changedBits) {
      this.switchIndex = 3;
      this.capturedF = f;
      this.capturedG = g;
      this.capturedH = h;
      this.capturedB = b;
      this.capturedC = c;
      this.capturedI = i;
      this.capturedD = d;
      this.capturedJ = j;
      this.changedBits = changedBits;
   }

   /**
    * RepeatDialog block (index 0): invoke passes the slots as F, G, B, H, C, I, D, J, which is
    * this constructor's parameter order.
    */
   public ScreenContentInvoker(WorkoutFull f, Set g, Function1 b, LocalDate h, Function1 c, LocalDate i, Function0 d, Function0 j, int changedBits) {
      this.switchIndex = 0;
      this.capturedF = f;
      this.capturedG = g;
      this.capturedB = b;
      this.capturedH = h;
      this.capturedC = c;
      this.capturedI = i;
      this.capturedD = d;
      this.capturedJ = j;
      this.changedBits = changedBits;
   }

   public ScreenContentInvoker(GymState f, String g, Function1 b, Function1 c, Function0 d, Function1 h, Function1 i, Function1 j, int changedBits) {
      this.switchIndex = 1;
      this.capturedF = f;
      this.capturedG = g;
      this.capturedB = b;
      this.capturedC = c;
      this.capturedD = d;
      this.capturedH = h;
      this.capturedI = i;
      this.capturedJ = j;
      this.changedBits = changedBits;
   }

   /**
    * HeroWODScreen block (index 2): D and J are read third and fourth, ahead of B and C, which
    * follows this constructor's order.
    */
   public ScreenContentInvoker(HeroWOD f, HeroScoreAccess g, Function0 d, Function0 j, Function0 b, Function0 c, androidx.compose.runtime.internal.ComposableLambda h, Modifier i, int changedBits) {
      this.switchIndex = 2;
      this.capturedF = f;
      this.capturedG = g;
      this.capturedD = d;
      this.capturedJ = j;
      this.capturedB = b;
      this.capturedC = c;
      this.capturedH = h;
      this.capturedI = i;
      this.changedBits = changedBits;
   }

   /**
    * PrEntryForm block (index 4): the entry goes into C and the date into H, and invoke reads them
    * back third and sixth.
    */
   public ScreenContentInvoker(PerformanceAthlete f, PerformanceMetric g, PerformanceEntry c, Double i, String j, LocalDate h, Function1 b, Function0 d, int changedBits) {
      this.switchIndex = 4;
      this.capturedF = f;
      this.capturedG = g;
      this.capturedC = c;
      this.capturedI = i;
      this.capturedJ = j;
      this.capturedH = h;
      this.capturedB = b;
      this.capturedD = d;
      this.changedBits = changedBits;
   }

   /**
    * GroupedResultsList block (index 5): no case matches 5, so the default branch runs it.
    */
   public ScreenContentInvoker(List f, LinkedHashMap g, String h, Function0 d, Function0 j, Function1 b, Function1 c, Function1 i, int changedBits) {
      this.switchIndex = 5;
      this.capturedF = f;
      this.capturedG = g;
      this.capturedH = h;
      this.capturedD = d;
      this.capturedJ = j;
      this.capturedB = b;
      this.capturedC = c;
      this.capturedI = i;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object $composer, Object $changed) {
      switch (this.switchIndex) {
         case 0: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            // Setting bit 0 turns, for example, a stored mask of 4 into 5 before
            // updateChangedFlags; the incoming $changed is unboxed only and not forwarded.
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            CalendarDialogsKt.RepeatDialog((WorkoutFull)this.capturedF, (Set)this.capturedG, (Function1)this.capturedB, (LocalDate)this.capturedH, (Function1)this.capturedC, (LocalDate)this.capturedI, this.capturedD, (Function0)this.capturedJ, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).getClass();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            AnnouncementsKtKt.AnnouncementsEmptyState((GymState)this.capturedF, (String)this.capturedG, (Function1)this.capturedB, (Function1)this.capturedC, this.capturedD, (Function1)this.capturedH, (Function1)this.capturedI, (Function1)this.capturedJ, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).getClass();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            HeroWODScreenKt.HeroWODScreen((HeroWOD)this.capturedF, (HeroScoreAccess)this.capturedG, this.capturedD, (Function0)this.capturedJ, (Function0)this.capturedB, (Function0)this.capturedC, (androidx.compose.runtime.internal.ComposableLambda)this.capturedH, (Modifier)this.capturedI, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).getClass();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            PickerScreensKt2.CategoryResults((WorkoutCategory)this.capturedF, (String)this.capturedG, (List)this.capturedH, (Function1)this.capturedB, (Function1)this.capturedC, (com.ralnodor.app.feature.program.exercises.ExerciseTileActions)this.capturedI, this.capturedD, (Modifier)this.capturedJ, composer, changedFlags);
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            PrsComposables.PrEntryForm((PerformanceAthlete)this.capturedF, (PerformanceMetric)this.capturedG, (PerformanceEntry)this.capturedC, (Double)this.capturedI, (String)this.capturedJ, (LocalDate)this.capturedH, (Function1)this.capturedB, this.capturedD, composer, changedFlags);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)$composer;
            ((Integer)$changed).getClass();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
            // D is passed without a cast because of its Function0 field type; every other slot is
            // cast to GroupedResultsList's parameter types.
            SocialComposablesKt.GroupedResultsList((List)this.capturedF, (LinkedHashMap)this.capturedG, (String)this.capturedH, this.capturedD, (Function0)this.capturedJ, (Function1)this.capturedB, (Function1)this.capturedC, (Function1)this.capturedI, composer, changedFlags);
            return Unit.INSTANCE;
         }
      }
   }
}
