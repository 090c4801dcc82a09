/*
 * Packs the arguments of one of twelve composables and replays the chosen one when invoked with a
 * Composer and an Integer. The kind set at construction picks the case. $value, $content and
 * $selected are cast back differently in each case, and $content often holds the modifier. Most
 * cases set bit 0 of $$changed and pass it through c_2.U as the changed mask, with $$default as
 * the default mask. Kinds 4, 6 and 10 instead use $$default as that mask and give $$changed to the
 * composable as an ordinary int argument.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.data.db.ExerciseEntity;
import com.ralnodor.app.feature.gym.branding.BrandingScreens;
import com.ralnodor.app.feature.gym.collections.CollectionItem;
import com.ralnodor.app.feature.gym.collections.CollectionsScreensKt;
import com.ralnodor.app.feature.gym.collections.GymCollections;
import com.ralnodor.app.feature.program.exercises.ExerciseUi;
import com.ralnodor.app.feature.program.hero.HeroListScreensKt;
import com.ralnodor.app.feature.program.hero.HeroWOD;
import com.ralnodor.app.feature.program.plans.SellPlanComposables;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.social.data.BoardFamily;
import com.ralnodor.app.feature.social.data.BoardTab;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialFeedKt;
import com.ralnodor.app.ui.components.AppComponents;

import java.util.ArrayList;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class CalendarItemLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    public final Object $value;
    public final Object $content;
    public final int $$changed;
    /**
     * Usually a Function0 or Function1 callback. It holds a composable lambda for kind 1, the
     * title string for kind 2, an ExerciseTileActions for kind 4 and an IntRange for kind 6.
     */
    public final Object $selected;
    public final int $$default;

    /**
     * Fixes kind to 10. Here $$changed carries the int that GroupSummaryCard takes after the tab,
     * and $$default carries the changed mask.
     */
    public CalendarItemLambda(BoardFamily $family, BoardTab $tab, int $$changed, Function0 $onShowAll, int $$default) {
this.kind = 10;
this.$value = $family;
this.$content = $tab;
this.$$changed = $$changed;
this.$selected = $onShowAll;
this.$$default = $$default;
}

    /**
     * The title is stored in $selected and the subtitle in $content, which is the order kind 2
     * reads them for BrandingScreen.
     */
    public CalendarItemLambda(Object $destination, int $$changed, Object $title, Object $subtitle, int $$default, int kind) {
this.kind = kind;
this.$value = $destination;
this.$$changed = $$changed;
this.$selected = $title;
this.$content = $subtitle;
this.$$default = $$default;
}

    /**
     * The kind passed must select a case whose casts fit $value, $selected and $content, or
     * invoke() throws ClassCastException.
     */
    public CalendarItemLambda(Object $value, Object $selected, Object $content, int $$changed, int $$default, int kind) {
this.kind = kind;
this.$value = $value;
this.$selected = $selected;
this.$content = $content;
this.$$changed = $$changed;
this.$$default = $$default;
}

    /**
     * Fills the same fields as the constructor above, but with $content before $selected; the same
     * kind-to-cast rule applies.
     */
    public CalendarItemLambda(Object $value, Object $content, Function $selected, int $$changed, int $$default, int kind) {
this.kind = kind;
this.$value = $value;
this.$content = $content;
this.$selected = $selected;
this.$$changed = $$changed;
this.$$default = $$default;
}

    @Override
    public final Object invoke(Object p0, Object p1) {
androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
((Integer) p1).getClass();
// Cases 0, 5, 7, 8 and the default pass this as the default mask; it is the same value as the
// this.$$default read by the other cases.
int i = this.$$default;
switch(this.kind) {
    case 0:
        {
    int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$content;
    CalendarComposablesKt.AllWorkoutsCard((androidx.compose.ui.graphics.vector.ImageVector) this.$value, (Function0) this.$selected, modifier, composer, it, i);
    return Unit.INSTANCE;
}
    case 1:
        {
    int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
    CalendarSections.LabeledSection((String) this.$value, (androidx.compose.ui.Modifier) this.$content, (androidx.compose.runtime.internal.ComposableLambda) this.$selected, composer, it, this.$$default);
    return Unit.INSTANCE;
}
    case 2:
        {
    int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
    BrandingScreens.BrandingScreen((androidx.navigation.NavHostController) this.$value, (String) this.$selected, (String) this.$content, composer, it, this.$$default);
    return Unit.INSTANCE;
}
    case 3:
        {
    int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
    CollectionsScreensKt.CollectionItemRow((CollectionItem) this.$value, (GymCollections) this.$content, (Function0) this.$selected, composer, it, this.$$default);
    return Unit.INSTANCE;
}
    case 4:
        {
    // Kind 4 swaps the roles: $$default becomes the changed mask, and $$changed is passed as
    // exerciseActionsMenu's second argument. No default mask is passed.
    int it = androidx.compose.runtime.c_2.U(this.$$default | 1);
    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$content;
    ExerciseUi.exerciseActionsMenu((ExerciseEntity) this.$value, this.$$changed, (com.ralnodor.app.feature.program.exercises.ExerciseTileActions) this.$selected, modifier, composer, it);
    return Unit.INSTANCE;
}
    case 5:
        {
    int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$content;
    HeroListScreensKt.HeroCard((HeroWOD) this.$value, (Function0) this.$selected, modifier, composer, it, i);
    return Unit.INSTANCE;
}
    case 6:
        {
    // Kind 6 also swaps roles: $$changed is the picker's int argument between the label and the
    // IntRange, and $$default is the changed mask.
    int it = androidx.compose.runtime.c_2.U(this.$$default | 1);
    com.ralnodor.app.feature.program.plans.PlanPitchFieldsKt.PlanNumberPicker((String) this.$value, this.$$changed, (IntRange) this.$selected, (Function1) this.$content, composer, it);
    return Unit.INSTANCE;
}
    case 7:
        {
    int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
    PrsComposables.MetricRow((PerformanceMetric) this.$value, (Function1) this.$content, (Function0) this.$selected, composer, it, i);
    return Unit.INSTANCE;
}
    case 8:
        {
    int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
    com.ralnodor.app.feature.prs.ui.PrsSummaryParts.TextInputField((String) this.$value, (Function1) this.$selected, (String) this.$content, composer, it, i);
    return Unit.INSTANCE;
}
    case 9:
        {
    int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$content;
    SocialFeedKt.PostList((ArrayList) this.$value, (Function1) this.$selected, modifier, composer, it, this.$$default);
    return Unit.INSTANCE;
}
    case 10:
        {
    // Kind 10 is the third swapped case: $$changed is GroupSummaryCard's int argument after the
    // tab, as set by the first constructor.
    int it = androidx.compose.runtime.c_2.U(this.$$default | 1);
    SocialComposablesKt.GroupSummaryCard((BoardFamily) this.$value, (BoardTab) this.$content, this.$$changed, (Function0) this.$selected, composer, it);
    return Unit.INSTANCE;
}
    // Any kind other than 0 to 10 renders ActionLink, with $content cast to the modifier.
    default:
        {
    int it = androidx.compose.runtime.c_2.U(this.$$changed | 1);
    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$content;
    AppComponents.ActionLink((String) this.$value, (Function0) this.$selected, modifier, composer, it, i);
    return Unit.INSTANCE;
}
}
}
}
