/*
 * Two-argument composable callback that holds the arguments for one of two screens and replays
 * them when invoked with a Composer. The first constructor sets kind 1 and stores the parameters
 * for SocialFeedScreensKtKt.WorkoutDetail. The second sets kind 0 and stores those for
 * WorkoutBuilderScreenKtKt.BlockCard. The fields are typed loosely so both constructors can share
 * them, and invoke casts each one back to the type its constructor took. Both masks go through
 * c_2.U, with the change mask's low bit set first.
 */
package com.ralnodor.app.feature.program.builder;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.data.db.WorkoutEntity;
import com.ralnodor.app.data.model.BlockSection;
import com.ralnodor.app.feature.social.data.PublishedWorkout;
import com.ralnodor.app.feature.social.ui.ScoreboardState;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKtKt;

import app.data2.WorkoutFull;

import java.time.LocalDate;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BuilderScreenContent implements Function2 {

    /**
     * Set only by the constructors: 1 for the workout detail form and 0 for the block card form.
     * Invoke treats any other value like 1.
     */
    public final int kind;
    /**
     * PublishedWorkout for kind 1, WorkoutFull for kind 0.
     */
    public final Object subject;
    /**
     * Despite the name, this holds a LocalDate for kind 1 and a BlockSection for kind 0.
     */
    public final Object date;
    public final boolean enabled;
    /**
     * WorkoutEntity for kind 1; for kind 0 it holds a Function0 that becomes BlockCard's twelfth
     * argument.
     */
    public final Object entity;
    public final boolean selected;
    /**
     * ScoreboardState for kind 1, Function1 for kind 0.
     */
    public final Object options;
    public final Function0 callback1;
    public final Function0 callback2;
    public final Function0 callback3;
    /**
     * Function2 content for kind 1 and Function1 for kind 0, stored as their common supertype
     * Function so one field serves both forms.
     */
    public final Function handler;
    public final Function0 callback4;
    /**
     * Despite the name, this holds a Function3 for kind 1 and a Modifier for kind 0.
     */
    public final Object modifier;
    public final Function0 callback5;

    /**
     * Compose change mask captured from the caller; invoke sets its low bit before forwarding it.
     */
    public final int changed;
    /**
     * Default-parameter mask; it goes through c_2.U without the low-bit change applied to changed.
     */
    public final int defaultFlags;

    public BuilderScreenContent(
            PublishedWorkout subject,
            LocalDate date,
            boolean enabled,
            WorkoutEntity entity,
            boolean selected,
            ScoreboardState options,
            Function0 callback1,
            Function0 callback2,
            Function0 callback3,
            Function2 content,
            Function0 callback4,
            Function3 modifier,
            Function0 callback5,
            int changed,
            int defaultFlags) {
        // This constructor always builds the workout detail form, because kind is not one of its
        // parameters.
        kind = 1;
        this.subject = subject;
        this.date = date;
        this.enabled = enabled;
        this.entity = entity;
        this.selected = selected;
        this.options = options;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.callback3 = callback3;
        // The content lambda is stored in the generic handler field.
        this.handler = content;
        this.callback4 = callback4;
        this.modifier = modifier;
        this.callback5 = callback5;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Parameter names follow the shared fields, not BlockCard's arguments: date carries a
     * BlockSection, entity a Function0 and options a Function1.
     */
    public BuilderScreenContent(
            WorkoutFull subject,
            BlockSection date,
            boolean enabled,
            boolean selected,
            Function0 callback1,
            Function0 callback2,
            Function0 callback3,
            Function0 callback4,
            Function0 callback5,
            Function1 options,
            Function1 content,
            Function0 entity,
            Modifier modifier,
            int changed,
            int defaultFlags) {
        // kind = 0 : BlockEditorCard wrapper
        this.kind = 0;
        this.subject = subject;
        this.date = date;
        this.enabled = enabled;

        this.selected = selected;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.callback3 = callback3;
        this.callback4 = callback4;
        this.callback5 = callback5;

        this.options = options;

        this.handler = content;
        this.entity = entity;

        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;

        // Dispatch follows the constructor that ran, and each branch casts the fields back to the
        // types that constructor accepted. A field set by one form and read as the other would
        // fail its cast.
        switch (kind) {
            case 0: {
                ((Integer) changedObj).intValue();

                // Example: a stored changed of 0 becomes 1 before c_2.U, while defaultFlags goes
                // in as stored.
                int changedUpdated = androidx.compose.runtime.c_2.U(changed | 1);
                int defaultsUpdated = androidx.compose.runtime.c_2.U(defaultFlags);

                WorkoutFull p1 = (WorkoutFull) subject;
                BlockSection p2 = (BlockSection) date;

                Function0 p12 = (Function0) entity;
                Function0 p13 = (Function0) callback1;
                Function0 p14 = (Function0) callback2;
                Function0 p15 = (Function0) callback3;
                Function0 p16 = (Function0) callback4;
                Function0 p17 = (Function0) callback5;

                Function1 p18 = (Function1) options;
                Function1 p19 = (Function1) handler;

                // The Modifier becomes BlockCard's thirteenth argument, after the callback held in
                // entity.
                Modifier p20 = (Modifier) modifier;

                // Argument order differs from field order: callbacks 1 to 5 come right after
                // selected, followed by options, handler, entity and modifier, then the Composer
                // and both masks.
                WorkoutBuilderScreenKtKt.BlockCard(
                        p1,
                        p2,
                        enabled,
                        selected,
                        p13,
                        p14,
                        p15,
                        p16,
                        p17,
                        p18,
                        p19,
                        p12,
                        p20,
                        composer,
                        changedUpdated,
                        defaultsUpdated
                );
                return Unit.INSTANCE;
            }
            // The default label shares the kind 1 body, so any kind other than 0 renders
            // WorkoutDetail.
            default:
            case 1: {
                ((Integer) changedObj).intValue();

                int changedUpdated = androidx.compose.runtime.c_2.U(changed | 1);
                int defaultsUpdated = androidx.compose.runtime.c_2.U(defaultFlags);


                // These casts match the first constructor's parameter types one for one.
                PublishedWorkout p1 = (PublishedWorkout) subject;

                LocalDate p2 = (LocalDate) date;

                WorkoutEntity p3 = (WorkoutEntity) entity;

                ScoreboardState p4 = (ScoreboardState) options;

                Function2 p5 = (Function2) handler;

                Function3 p6 = (Function3) modifier;


                Function0 p10 = callback5;

                // callback1 to callback4 are already Function0 fields and need no cast. The
                // handler goes between callback3 and callback4, and the modifier goes between
                // callback4 and callback5.
                SocialFeedScreensKtKt.WorkoutDetail(
                        p1,
                        p2,
                        enabled,
                        p3,
                        selected,
                        p4,
                        callback1,
                        callback2,
                        callback3,
                        p5,
                        callback4,
                        p6,
                        p10,
                        composer,
                        changedUpdated,
                        defaultsUpdated
                );
                return Unit.INSTANCE;
            }
        }

    }
}
