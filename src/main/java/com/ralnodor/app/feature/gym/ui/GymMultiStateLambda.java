/*
 * One class serves six different composable calls, chosen by kind, which each constructor sets to
 * a fixed value. The seven Object slots first to seventh are shared storage whose meaning depends
 * on kind: each constructor writes its arguments into particular slots, and the matching branch of
 * invoke casts them back and passes them on in the callee's order. A constructor and its branch
 * must agree on slot and type; storing a String where the branch casts to Function0 fails with
 * ClassCastException only when invoke runs. Every branch returns Unit.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.AppHelpers;
import app.data2.WorkoutItemFull;

import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.share.ShareWorkoutScreenKt;
import com.ralnodor.app.feature.social.ui.GroupPageModel;
import com.ralnodor.app.feature.social.ui.GroupTab;
import com.ralnodor.app.feature.social.ui.SocialActions;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKt;
import com.ralnodor.app.ui.components.AppComponents;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GymMultiStateLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final boolean enabled;
    public final Object seventh;
    public final int changedFlags;
    public final int extraFlags;
    /**
     * The switch lists 0 to 4 plus a default; only the kind-5 constructor reaches the default,
     * which calls AppComponents.MessageDialog.
     */
    public final int kind;

    /**
     * Kind 4, for SocialFeedScreensKt.GymTabContent: the arguments fill first to sixth in
     * declaration order (page model, tab, two dates, map, actions) and seventh takes the
     * Function2.
     */
    public GymMultiStateLambda(GroupPageModel groupPageModel, GroupTab groupTab, LocalDate localDate, LocalDate localDate2, Map map, SocialActions socialActions, boolean z, Function2 function2, int i2, int i3) {
        this.kind = 4;
        this.first = groupPageModel;
        this.second = groupTab;
        this.third = localDate;
        this.fourth = localDate2;
        this.fifth = map;
        this.sixth = socialActions;
        this.enabled = z;
        this.seventh = function2;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 0: first, second and third are strings, fourth, fifth and sixth their
                // Function0 callbacks, interleaved in the call as string, callback, string,
                // callback, string, callback; seventh is a Function1 after the enabled flag.
                GymUiComponents.ConfirmDialog((String) this.first, (Function0) this.fourth, (String) this.second, (Function0) this.fifth, (String) this.third, (Function0) this.sixth, this.enabled, (Function1) this.seventh, composer, c_2.U(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 1: first is the WorkoutItemFull and the five Function0 callbacks are read
                // from fourth, fifth, sixth, second and third, matching how the kind-1 constructor
                // filled them; seventh is the Modifier.
                AppHelpers.ExerciseItemRow((WorkoutItemFull) this.first, (Function0) this.fourth, (Function0) this.fifth, (Function0) this.sixth, (Function0) this.second, (Function0) this.third, this.enabled, (Modifier) this.seventh, composer2, c_2.U(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 2: three strings in first, second and third, Function0 callbacks in fourth
                // and fifth, and two Function2 values in sixth and seventh.
                PrsComposables.ActionDialog((String) this.first, (String) this.second, (Function0) this.fourth, (String) this.third, (Function0) this.fifth, this.enabled, (Function2) this.sixth, (Function2) this.seventh, composer3, c_2.U(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 3 reverses the flag roles: changedFlags holds a plain int passed to linkTab
                // as its third argument, while extraFlags is the value ORed with 1 and sent
                // through c_2.U; fifth holds an ArrayList.
                ShareWorkoutScreenKt.linkTab((String) this.first, (ArrayList) this.fifth, this.changedFlags, (String) this.second, (String) this.third, this.enabled, (Function0) this.fourth, (Function1) this.seventh, (Function1) this.sixth, composer4, c_2.U(this.extraFlags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 4 reads the slots back in exactly the order its constructor filled them.
                SocialFeedScreensKt.GymTabContent((GroupPageModel) this.first, (GroupTab) this.second, (LocalDate) this.third, (LocalDate) this.fourth, (Map) this.fifth, (SocialActions) this.sixth, this.enabled, (Function2) this.seventh, composer5, c_2.U(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The call order here matches the kind-5 constructor's parameter order, with the
                // fourth string held in seventh and the last callback in sixth.
                AppComponents.MessageDialog((String) this.first, (String) this.second, (String) this.third, (Function0) this.fourth, (String) this.seventh, (Function0) this.fifth, this.enabled, (Function0) this.sixth, composer6, c_2.U(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * function04 and function05 land in second and third, not in later slots; the kind-1 branch
     * depends on this placement.
     */
    public GymMultiStateLambda(WorkoutItemFull workoutItemFull, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, boolean z, Modifier modifier, int i2, int i3) {
        this.kind = 1;
        this.first = workoutItemFull;
        this.fourth = function0;
        this.fifth = function02;
        this.sixth = function03;
        this.second = function04;
        this.third = function05;
        this.enabled = z;
        this.seventh = modifier;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    /**
     * Kind 5: seventh holds a String and sixth a Function0, unlike kind 0 where seventh is a
     * callback.
     */
    public GymMultiStateLambda(String str, String str2, String str3, Function0 function0, String str4, Function0 function02, boolean z, Function0 function03, int i2, int i3) {
        this.kind = 5;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.fourth = function0;
        this.seventh = str4;
        this.fifth = function02;
        this.enabled = z;
        this.sixth = function03;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    /**
     * Kind 2: the two Function2 arguments take sixth and seventh in declaration order.
     */
    public GymMultiStateLambda(String str, String str2, Function0 function0, String str3, Function0 function02, boolean z, Function2 function2, Function2 function22, int i2, int i3) {
        this.kind = 2;
        this.first = str;
        this.second = str2;
        this.fourth = function0;
        this.third = str3;
        this.fifth = function02;
        this.enabled = z;
        this.sixth = function2;
        this.seventh = function22;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    /**
     * Kind 3: the int i2 goes into changedFlags and the last int into extraFlags, and the kind-3
     * branch uses these two fields the other way round from every other kind.
     */
    public GymMultiStateLambda(String str, ArrayList arrayList, int i2, String str2, String str3, boolean z, Function0 function0, Function1 function1, Function1 function12, int i3) {
        this.kind = 3;
        this.first = str;
        this.fifth = arrayList;
        this.changedFlags = i2;
        this.second = str2;
        this.third = str3;
        this.enabled = z;
        this.fourth = function0;
        this.seventh = function1;
        this.sixth = function12;
        this.extraFlags = i3;
    }

    /**
     * Kind 0: strings go to first, second and third and their callbacks to fourth, fifth and
     * sixth, each string paired with the callback that follows it in the parameter list.
     */
    public GymMultiStateLambda(String str, Function0 function0, String str2, Function0 function02, String str3, Function0 function03, boolean z, Function1 function1, int i2, int i3) {
        this.kind = 0;
        this.first = str;
        this.fourth = function0;
        this.second = str2;
        this.fifth = function02;
        this.third = str3;
        this.sixth = function03;
        this.enabled = z;
        this.seventh = function1;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }
}
