/*
 * Holds the arguments for one of seven composables in a single set of generic fields, then replays
 * that call when invoked with a Composer. Each constructor but one fixes $classId itself and
 * decides which argument goes into which field. invoke switches on that id and casts each field
 * back to the type that constructor stored. The field names do not describe what the fields hold
 * in most branches, so the constructor and its matching case have to be changed together.
 */
package com.ralnodor.app.feature.gym.billing;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.data.model.BlockSection;
import com.ralnodor.app.feature.gym.schedule.ClassSession;
import com.ralnodor.app.feature.gym.schedule.GymSchedule;
import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.prs.ui.sessions.SessionComposablesKt;
import com.ralnodor.app.feature.share.ShareAssets;
import com.ralnodor.app.feature.share.ShareWorkoutScreenKt;
import com.ralnodor.app.feature.share.WorkoutShareContent;
import com.ralnodor.app.feature.share.WorkoutShareStyle;
import com.ralnodor.app.feature.social.waivers.WaiverFormState;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;
import com.ralnodor.app.feature.workout.SessionScreenState;
import com.ralnodor.app.feature.workout.WorkoutScreenCallbacks;
import com.ralnodor.app.feature.workout.WorkoutScreenComposables;

import app.data2.WorkoutFull;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The field names date from one use only; for example, $onBack holds a GymSchedule for id 2 and a
 * Bitmap for id 5.
 */
public final /* synthetic */ class SectionContentLambda implements Function2 {
    public final /* synthetic */ int $classId;
    public final /* synthetic */ Object $title;
    public final /* synthetic */ Object $onBack;
    public final /* synthetic */ boolean $canManage;
    public final /* synthetic */ Function $content;
    public final /* synthetic */ Object $onDelete;
    public final /* synthetic */ Object $onSave;
    public final /* synthetic */ Object $modifier;
    /**
     * The changed mask has 1 ORed into it and is passed through U in every branch.
     */
    public final /* synthetic */ int $$changed;

    /**
     * Sets id 2, for ScheduleScreensKt.SessionSheet. The session goes into $title, the schedule
     * into $onBack, and the four callbacks into $content, $onDelete, $onSave and $modifier in that
     * order.
     */
    public /* synthetic */ SectionContentLambda(ClassSession session, GymSchedule schedule, boolean z, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.$classId = 2;
        this.$title = session;
        this.$onBack = schedule;
        this.$canManage = z;
        this.$content = function0;
        this.$onDelete = function02;
        this.$onSave = function03;
        this.$modifier = function04;
        this.$$changed = i;
    }

    /**
     * Sets id 4, for ShareWorkoutScreenKt.stylePicker. The list is stored in $onDelete and the
     * style in $onSave, and the two Function1 callbacks go into $content and then $modifier.
     */
    public /* synthetic */ SectionContentLambda(WorkoutShareContent shareContent, ShareAssets assets, ArrayList list, WorkoutShareStyle style, Function1 function1, Function1 function12, boolean z, int i) {
        this.$classId = 4;
        this.$title = shareContent;
        this.$onBack = assets;
        this.$onDelete = list;
        this.$onSave = style;
        this.$content = function1;
        this.$modifier = function12;
        this.$canManage = z;
        this.$$changed = i;
    }

    /**
     * Sets id 5, for WaiverScreensKt.UploadForm. The bitmap goes into $onBack and the Function1
     * into $onDelete, and the three Function0 callbacks fill $content, $onSave and $modifier.
     */
    public /* synthetic */ SectionContentLambda(WaiverFormState formState, boolean z, Bitmap bitmap, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.$classId = 5;
        this.$title = formState;
        this.$canManage = z;
        this.$onBack = bitmap;
        this.$onDelete = function1;
        this.$content = function0;
        this.$onSave = function02;
        this.$modifier = function03;
        this.$$changed = i;
    }

    /**
     * Only this constructor takes the id from its caller, as the last parameter. invoke reads what
     * it stores only in case 3 and the default case. Here the generic function goes into $modifier
     * and the Function0 into $content, the reverse of the other constructors.
     */
    public /* synthetic */ SectionContentLambda(Object obj, Object obj2, Object obj3, Object obj4, boolean z, Function function, Function0 function0, int i, int i2) {
        this.$classId = i2;
        this.$title = obj;
        this.$onBack = obj2;
        this.$onDelete = obj3;
        this.$onSave = obj4;
        this.$canManage = z;
        this.$modifier = function;
        this.$content = function0;
        this.$$changed = i;
    }

    /**
     * Sets id 1, for GymBillingSheet. The JoinState is kept in $onDelete and the second string in
     * $onBack; case 1 passes them back as the second and third arguments.
     */
    public /* synthetic */ SectionContentLambda(String str, JoinState joinState, String str2, boolean z, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.$classId = 1;
        this.$title = str;
        this.$onDelete = joinState;
        this.$onBack = str2;
        this.$canManage = z;
        this.$onSave = function1;
        this.$content = function0;
        this.$modifier = function02;
        this.$$changed = i;
    }

    /**
     * Sets id 0, for GymMembershipCard. The four strings go into $title, $onBack, $onDelete and
     * $onSave in argument order.
     */
    public /* synthetic */ SectionContentLambda(String str, String str2, String str3, String str4, boolean z, Function0 function0, androidx.compose.ui.Modifier modifier, int i) {
        this.$classId = 0;
        this.$title = str;
        this.$onBack = str2;
        this.$onDelete = str3;
        this.$onSave = str4;
        this.$canManage = z;
        this.$content = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // If a field is read under a different id than the constructor that filled it, the casts
        // below throw ClassCastException. An example is the generic constructor given id 1 with a
        // non-String first argument.
        switch (this.$classId) {
            case 0:
                ((Integer) obj2).getClass();
                // The four strings come back out in the order they were stored, so the card
                // receives them in the constructor's order.
                BillingComposablesKt.GymMembershipCard((String) this.$title, (String) this.$onBack, (String) this.$onDelete, (String) this.$onSave, this.$canManage, (Function0) this.$content, (androidx.compose.ui.Modifier) this.$modifier, (Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                BillingComposablesKt.GymBillingSheet((String) this.$title, (JoinState) this.$onDelete, (String) this.$onBack, this.$canManage, (Function1) this.$onSave, (Function0) this.$content, (Function0) this.$modifier, (Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                ScheduleScreensKt.SessionSheet((ClassSession) this.$title, (GymSchedule) this.$onBack, this.$canManage, (Function0) this.$content, (Function0) this.$onDelete, (Function0) this.$onSave, (Function0) this.$modifier, (Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                // For id 3, $onSave must hold an ImageVector, $modifier a Function1 and $content a
                // Function0.
                SessionComposablesKt.ToggleOptionRow((String) this.$title, (String) this.$onBack, (String) this.$onDelete, (androidx.compose.ui.graphics.vector.ImageVector) this.$onSave, this.$canManage, (Function1) this.$modifier, (Function0) this.$content, (Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).getClass();
                ShareWorkoutScreenKt.stylePicker((WorkoutShareContent) this.$title, (ShareAssets) this.$onBack, (ArrayList) this.$onDelete, (WorkoutShareStyle) this.$onSave, (Function1) this.$content, (Function1) this.$modifier, this.$canManage, (Composer) obj, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                WaiverScreensKt.UploadForm((WaiverFormState) this.$title, this.$canManage, (Bitmap) this.$onBack, (Function1) this.$onDelete, (Function0) this.$content, (Function0) this.$onSave, (Function0) this.$modifier, composer2, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Any id other than 0 to 5 lands here. In that case $modifier must hold a
                // ComposableLambda, and $title, $onBack, $onDelete and $onSave must hold a
                // BlockSection, a WorkoutFull, a SessionScreenState and a WorkoutScreenCallbacks.
                WorkoutScreenComposables.BlockCard((BlockSection) this.$title, (WorkoutFull) this.$onBack, (SessionScreenState) this.$onDelete, (WorkoutScreenCallbacks) this.$onSave, this.$canManage, (androidx.compose.runtime.internal.ComposableLambda) this.$modifier, (Function0) this.$content, composer3, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
