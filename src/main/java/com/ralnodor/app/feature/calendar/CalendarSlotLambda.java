/*
 * Holds the arguments for one of six composables in eight untyped Object slots plus a boolean and
 * an int. On invoke it casts the slots back and calls the composable that classId selects, passing
 * the Composer and changed with its low bit set. Each typed constructor fixes classId to 5, 2, 3
 * or 4 and stores its parameters in the slot layout that its case reads. The Object constructor
 * takes classId from its last argument and is the only way to reach cases 0 and 1. A slot holding
 * the wrong type for the chosen case makes invoke throw ClassCastException.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.data.db.SupersetGroupEntity;
import com.ralnodor.app.data.model.WorkoutSection;
import com.ralnodor.app.feature.gym.billing.MembershipData;
import com.ralnodor.app.feature.gym.billing.MemberSubscription;
import com.ralnodor.app.feature.gym.billing.MembershipScreensKt;
import com.ralnodor.app.feature.gym.billing.MembershipText;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;
import com.ralnodor.app.feature.gym.shifts.Shift;
import com.ralnodor.app.feature.program.builder.SetEditorDraft;
import com.ralnodor.app.feature.program.builder.SetEditorSheetKtKt;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;
import com.ralnodor.app.feature.workout.SessionScreenState;
import com.ralnodor.app.feature.workout.WorkoutScreenCallbacks;
import com.ralnodor.app.feature.workout.WorkoutScreenComposables;

import app.data2.WorkoutFull;
import app.workout.report.HeroRef;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class CalendarSlotLambda implements Function2 {
    public final int changed;
    public final boolean flag;
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;

    /**
     * Fixes classId 5 for SupersetCard. The callbacks go to eighth and function0 goes to seventh,
     * and the default case reads eighth before seventh, so SupersetCard receives them in parameter
     * order.
     */
    public CalendarSlotLambda(SupersetGroupEntity supersetGroupEntity, String str, HeroRef heroRef, List list, boolean z, WorkoutFull workoutFull, SessionScreenState sessionScreenState, WorkoutScreenCallbacks workoutScreenCallbacks, Function0 function0, int i) {
        this.classId = 5;
        this.first = supersetGroupEntity;
        this.second = str;
        this.third = heroRef;
        this.fourth = list;
        this.flag = z;
        this.fifth = workoutFull;
        this.sixth = sessionScreenState;
        this.eighth = workoutScreenCallbacks;
        this.seventh = function0;
        this.changed = i;
    }

    /**
     * Fixes classId 2. The list lands in third and the date in second, and case 2 reads first,
     * third, fourth, second, which puts them back in ShiftEditor's order.
     */
    public CalendarSlotLambda(Shift shift, List list, ZoneId zoneId, LocalDate localDate, String str, boolean z, Function4 function4, Function0 function0, Function0 function02, int i) {
        this.classId = 2;
        this.first = shift;
        this.third = list;
        this.fourth = zoneId;
        this.second = localDate;
        this.fifth = str;
        this.flag = z;
        this.sixth = function4;
        this.seventh = function0;
        this.eighth = function02;
        this.changed = i;
    }

    /**
     * Fills the slots in argument order; the int before last is changed and the last is classId.
     * With classId 1, for example, the objects must be String, MembershipData, MemberSubscription,
     * PassState, String, String, Instant and ZoneId, in that order.
     */
    public CalendarSlotLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, boolean z, int i, int i2) {
        this.classId = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
        this.seventh = obj7;
        this.eighth = obj8;
        this.flag = z;
        this.changed = i;
    }

    /**
     * Fixes classId 3. The first Function0 goes to seventh and the second to sixth, and case 3
     * passes seventh before sixth, which keeps their parameter order.
     */
    public CalendarSlotLambda(String str, WorkoutSection workoutSection, boolean z, String str2, SetEditorDraft setEditorDraft, Function1 function1, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.classId = 3;
        this.first = str;
        this.second = workoutSection;
        this.flag = z;
        this.third = str2;
        this.fourth = setEditorDraft;
        this.fifth = function1;
        this.seventh = function0;
        this.sixth = function02;
        this.eighth = modifier;
        this.changed = i;
    }

    /**
     * Fixes classId 4 and scatters the six callbacks over slots three to eight. Case 4 reads
     * seventh, fifth, sixth, third, fourth, eighth, which is exactly the constructor's parameter
     * order.
     */
    public CalendarSlotLambda(List list, String str, boolean z, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.classId = 4;
        this.first = list;
        this.second = str;
        this.flag = z;
        this.seventh = function0;
        this.fifth = function1;
        this.sixth = function12;
        this.third = function02;
        this.fourth = function03;
        this.eighth = function04;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only ids 0 to 4 have their own cases; 5 and every other value fall to the default.
        switch (this.classId) {
            case 0:
                // Both arguments are cast before the composable is called. The Integer is only
                // unboxed and its value is not passed on, yet a null or non-Integer second
                // argument still throws.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Reachable only through the Object constructor with classId 0. Its slots must
                // hold YearMonth, LocalDate, LocalDate, MonthMarks, Function1, Function1,
                // Function0 and Modifier.
                ActionButtonRowKt.CalendarMonth((YearMonth) this.first, (LocalDate) this.second, (LocalDate) this.third, (MonthMarks) this.fourth, (Function1) this.fifth, (Function1) this.sixth, (Function0) this.seventh, (Modifier) this.eighth, this.flag, composer, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Reachable only through the Object constructor with classId 1. The String,
                // MembershipData, MemberSubscription, PassState, String, String, Instant and
                // ZoneId slots are read in plain order.
                MembershipScreensKt.PastDueSummary((String) this.first, (MembershipData) this.second, (MemberSubscription) this.third, (MembershipText.PassState) this.fourth, (String) this.fifth, (String) this.sixth, (Instant) this.seventh, (ZoneId) this.eighth, this.flag, composer2, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ShiftsScreensKt.ShiftEditor((Shift) this.first, (List) this.third, (ZoneId) this.fourth, (LocalDate) this.second, (String) this.fifth, this.flag, (Function4) this.sixth, (Function0) this.seventh, (Function0) this.eighth, composer3, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                SetEditorSheetKtKt.setEditorSheet((String) this.first, (WorkoutSection) this.second, this.flag, (String) this.third, (SetEditorDraft) this.fourth, (Function1) this.fifth, (Function0) this.seventh, (Function0) this.sixth, (Modifier) this.eighth, composer4, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                WaiverScreensKt.WaiverListScreen((List) this.first, (String) this.second, this.flag, (Function0) this.seventh, (Function1) this.fifth, (Function1) this.sixth, (Function0) this.third, (Function0) this.fourth, (Function0) this.eighth, composer5, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
            // Also catches negative ids and ids above 5, so an Object-constructed instance with
            // such an id must hold SupersetCard's argument types.
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                WorkoutScreenComposables.SupersetCard((SupersetGroupEntity) this.first, (String) this.second, (HeroRef) this.third, (List) this.fourth, this.flag, (WorkoutFull) this.fifth, (SessionScreenState) this.sixth, (WorkoutScreenCallbacks) this.eighth, (Function0) this.seventh, composer6, c_2.U(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
