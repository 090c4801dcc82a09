/*
 * Holds the arguments of one of several composable calls that take an extra defaults int, so that
 * a single Function2 can make the call later with a Composer. Typed constructors fix variant and
 * route each argument into first to fifth, and fourth accepts only Kotlin function types; one
 * generic constructor takes variant from the caller. invoke switches on variant, casts the fields
 * back, and calls the target with the Composer it is given and flags built from changed, passing
 * defaults on unchanged. Variants 5 and 7 instead swap the roles of the two ints.
 */
package com.ralnodor.app.feature.calendar;

public final class SwitchedComposableLambdaAlt implements kotlin.jvm.functions.Function2 {

    /**
     * Constructors set 0, 1, 3, 4, 5, 7, 8, 9 and 10 as constants. 2 and 6 have cases but no typed
     * constructor, and 10, like any value without a case, is handled by default.
     */
    public final int variant;
    /**
     * Per the casts in invoke, this is a Modifier in most cases, but a Function5 for variant 2, a
     * ComposableLambda for 4, a Function0 for 5 and a Color for 6.
     */
    public final java.lang.Object fifth;
    /**
     * Because this is typed as kotlin.Function, every constructor must pass a function object or
     * null here. invoke narrows it to Function0, Function1, Function2 or ComposableLambda
     * depending on the case.
     */
    public final kotlin.Function fourth;
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final java.lang.Object third;
    // Usually the changed and default flags; variants 5 and 7 keep an argument in changed and the changed flags in defaults.
    public final int changed;
    /**
     * Passed as the last argument without the OR-with-1 step that changed gets, in every case
     * except 5 and 7.
     */
    public final int defaults;

    /**
     * CalendarMonth takes three LocalDate values, in first, second and third. invoke passes the
     * fields back as first, fourth, second, fifth, third, so the three dates can be mixed up at
     * construction without any cast error.
     */
    public SwitchedComposableLambdaAlt(java.time.LocalDate first, kotlin.jvm.functions.Function1 fourth, java.time.LocalDate second, androidx.compose.ui.Modifier fifth, java.time.LocalDate third, int changed, int defaults) {
        variant = 0; // CalendarMonth
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For LabeledField, fifth holds the Modifier, and invoke passes it second, right after the
     * String in first.
     */
    public SwitchedComposableLambdaAlt(java.lang.String first, androidx.compose.ui.Modifier fifth, kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function2 third, androidx.compose.runtime.internal.ComposableLambda fourth, int changed, int defaults) {
        variant = 1; // LabeledField
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Generic constructor with variant from the caller. Its Function0 fourth fits cases 2 and 6,
     * the only cases without a typed constructor; both read first to fifth in plain order.
     */
    public SwitchedComposableLambdaAlt(java.lang.Object first, java.lang.Object second, java.lang.Object third, kotlin.jvm.functions.Function0 fourth, java.lang.Object fifth, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For CollapsibleSection, the Modifier goes in fifth and a Function1 in fourth. invoke passes
     * these two first, ahead of the padding in first, the list state in second and the Function1
     * in third.
     */
    public SwitchedComposableLambdaAlt(androidx.compose.ui.Modifier fifth, kotlin.jvm.functions.Function1 fourth, androidx.compose.foundation.layout.PaddingValues first, androidx.compose.foundation.lazy.LazyListState second, kotlin.jvm.functions.Function1 third, int changed, int defaults) {
        variant = 3; // CollapsibleSection
        this.fifth = fifth;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For SessionList, the int given as changed is the target's third argument, not flag bits. For
     * example, with changed 2 and defaults 8, invoke passes 2 as that argument and 9 through c_2.U
     * as the flags.
     */
    public SwitchedComposableLambdaAlt(java.util.List first, com.ralnodor.app.feature.prs.model.PerformanceMetric second, int changed, com.ralnodor.app.feature.prs.ui.sessions.SessionViewState third, kotlin.jvm.functions.Function1 fourth, kotlin.jvm.functions.Function0 fifth, int defaults) {
        variant = 5; // SessionList
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.defaults = defaults;
    }

    /**
     * For LabeledContainer, the content lambda is stored in fourth and passed last before the
     * Composer, after the Modifier in fifth and the value in third.
     */
    public SwitchedComposableLambdaAlt(java.lang.String first, java.lang.String second, androidx.compose.ui.Modifier fifth, androidx.compose.ui.graphics.y third, androidx.compose.runtime.internal.ComposableLambda fourth, int changed, int defaults) {
        variant = 8; // LabeledContainer
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For LabeledPicker, with changed 30 and defaults 6, invoke passes 30 as the int argument and
     * ORs 6 into 7 for the flags. Per the casts, fourth maps Integer to String and third takes an
     * Integer and returns Unit.
     */
    public SwitchedComposableLambdaAlt(java.lang.String first, java.util.List second, int changed, kotlin.jvm.functions.Function1 fourth, androidx.compose.ui.Modifier fifth, kotlin.jvm.functions.Function1 third, int defaults) {
        variant = 7; // LabeledPicker
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
        this.defaults = defaults;
    }

    /**
     * For MetricGroups, fourth is the String callback passed second, second is the Function2
     * passed third, third is the Function1 of Composer passed fourth, and the content in fifth
     * comes last.
     */
    public SwitchedComposableLambdaAlt(java.util.List first, kotlin.jvm.functions.Function1 fourth, kotlin.jvm.functions.Function2 second, kotlin.jvm.functions.Function1 third, androidx.compose.runtime.internal.ComposableLambda fifth, int changed, int defaults) {
        variant = 4; // MetricGroups
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * For LabeledIcon, fourth holds the Function2 of Composer and Integer, passed last after the
     * Modifier in fifth.
     */
    public SwitchedComposableLambdaAlt(java.lang.String first, java.lang.String second, androidx.compose.ui.graphics.vector.ImageVector third, androidx.compose.ui.Modifier fifth, kotlin.jvm.functions.Function2 fourth, int changed, int defaults) {
        variant = 9; // LabeledIcon
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant 10 has no case, so invoke handles it in default, which passes second to
     * SegmentedPicker without a cast.
     */
    public SwitchedComposableLambdaAlt(java.util.List first, java.lang.Object second, kotlin.jvm.functions.Function1 fourth, kotlin.jvm.functions.Function1 third, androidx.compose.ui.Modifier fifth, int changed, int defaults) {
        variant = 10; // ItemList
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object changedArg) {
        switch (variant) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                // A changed of 4 becomes 5 before c_2.U, while defaults reaches CalendarMonth as
                // the last argument unchanged.
                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.calendar.CalendarDialogsKt.CalendarMonth((java.time.LocalDate) first, (kotlin.jvm.functions.Function1<? super java.time.LocalDate, kotlin.Unit>) fourth, (java.time.LocalDate) second, (androidx.compose.ui.Modifier) fifth, (java.time.LocalDate) third, composer, flags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                com.ralnodor.app.feature.gym.screens.AccountScreenComponents.LabeledField((java.lang.String) first, (androidx.compose.ui.Modifier) fifth, (kotlin.jvm.functions.Function0<kotlin.Unit>) second, (kotlin.jvm.functions.Function2<? super androidx.compose.runtime.Composer, ? super java.lang.Integer, kotlin.Unit>) third, (androidx.compose.runtime.internal.ComposableLambda) fourth, composer, flags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                // In this case fifth holds a Function5 and is passed as the last argument before
                // the Composer.
                kotlin.jvm.functions.Function5 legal = (kotlin.jvm.functions.Function5) fifth;
                com.ralnodor.app.feature.gym.screens.GymScreens.showEditGymDialog((com.ralnodor.app.feature.gym.model.GymInfo) first, (com.ralnodor.app.feature.gym.GymState) second, (kotlin.jvm.functions.Function0<kotlin.Unit>) third, (kotlin.jvm.functions.Function0<kotlin.Unit>) fourth, legal, composer, flags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                kotlin.jvm.functions.Function1 content = (kotlin.jvm.functions.Function1) third;
                com.ralnodor.app.feature.gym.ui.GymUiComponents.CollapsibleSection((androidx.compose.ui.Modifier) fifth, (kotlin.jvm.functions.Function1) fourth, (androidx.compose.foundation.layout.PaddingValues) first, (androidx.compose.foundation.lazy.LazyListState) second, content, composer, flags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) fifth;
                com.ralnodor.app.feature.prs.ui.PrsComposables.MetricGroups((java.util.List) first, (kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit>) fourth, (kotlin.jvm.functions.Function2<? super java.util.List<? extends com.ralnodor.app.feature.prs.model.PerformanceMetric>, ? super java.lang.Integer, kotlin.Unit>) second, (kotlin.jvm.functions.Function1<? super androidx.compose.runtime.Composer, kotlin.Unit>) third, content, composer, flags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                // Here defaults, not changed, gets bit 0 set, so defaults 8 becomes 9. changed is
                // passed as a plain int, and no separate defaults argument follows.
                final int flags = androidx.compose.runtime.c_2.U(defaults | 1);

                com.ralnodor.app.feature.prs.ui.sessions.ActiveSessionKt.SessionList((java.util.List) first, (com.ralnodor.app.feature.prs.model.PerformanceMetric) second, changed, (com.ralnodor.app.feature.prs.ui.sessions.SessionViewState) third, (kotlin.jvm.functions.Function1) fourth, (kotlin.jvm.functions.Function0<kotlin.Unit>) fifth, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                androidx.compose.ui.graphics.Color shape = (androidx.compose.ui.graphics.Color) fifth;
                com.ralnodor.app.feature.social.ui.FontScaler fonts = (com.ralnodor.app.feature.social.ui.FontScaler) second;
                com.ralnodor.app.feature.social.ui.SocialComposables.tiledLayout((java.util.List) first, fonts, (com.ralnodor.app.feature.social.ui.TableColumnLayout) third, (kotlin.jvm.functions.Function0<kotlin.Unit>) fourth, shape, composer, flags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                // The same swap as case 5: defaults feeds the flags, and changed becomes
                // LabeledPicker's int argument.
                final int flags = androidx.compose.runtime.c_2.U(defaults | 1);

                com.ralnodor.app.feature.tools.timer.TimerComposablesKt.LabeledPicker((java.lang.String) first, (java.util.List<java.lang.Integer>) second, changed, (kotlin.jvm.functions.Function1<? super java.lang.Integer, java.lang.String>) fourth, (androidx.compose.ui.Modifier) fifth, (kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit>) third, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) fourth;
                com.ralnodor.app.ui.components.AppComponents.LabeledContainer((java.lang.String) first, (java.lang.String) second, (androidx.compose.ui.Modifier) fifth, (androidx.compose.ui.graphics.Color) third, content, composer, flags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                kotlin.jvm.functions.Function2<? super androidx.compose.runtime.Composer, ? super java.lang.Integer, kotlin.Unit> label = (kotlin.jvm.functions.Function2<? super androidx.compose.runtime.Composer, ? super java.lang.Integer, kotlin.Unit>) fourth;
                com.ralnodor.app.ui.components.AppComponents.LabeledIcon((java.lang.String) first, (java.lang.String) second, (androidx.compose.ui.graphics.vector.ImageVector) third, (androidx.compose.ui.Modifier) fifth, label, composer, flags, defaults);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;

                final int flags = androidx.compose.runtime.c_2.U(changed | 1);

                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) fifth;
                // second is passed as a plain Object with no cast, so whatever was stored reaches
                // SegmentedPicker. first, fourth and third are cast only to raw List and
                // Function1.
                com.ralnodor.app.ui.components.AppComponents.SegmentedPicker((java.util.List) first, second, (kotlin.jvm.functions.Function1) fourth, (kotlin.jvm.functions.Function1) third, modifier, composer, flags, defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
