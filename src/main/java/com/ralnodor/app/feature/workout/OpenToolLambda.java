/*
 * Opens one of two calculator tools from an exercise. Each invocation gives a click haptic, logs a
 * ToolOpened analytics event naming the tool, and stores a new tool object in ToolSelection. The
 * percent tool gets the weight unit, body weight, exercise name and planned percent load of the
 * first unmarked set. The plates tool gets a working weight taken from the entered weights, or
 * computed when none is usable. Which tool opens depends only on which constructor built the
 * instance.
 */
package com.ralnodor.app.feature.workout;

import com.ralnodor.app.backend.Analytics;
import com.ralnodor.app.backend.AnalyticsEvent;
import com.ralnodor.app.data.db.WorkoutItemEntity;
import com.ralnodor.app.data.model.RxWeights;
import com.ralnodor.app.data.model.WorkoutFormatKt;
import com.ralnodor.app.nav.PercentTool;
import com.ralnodor.app.nav.PlatesTool;
import com.ralnodor.app.nav.ToolSelection;

import app.data2.WorkoutItemFull;

import java.util.Iterator;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class OpenToolLambda implements Function0 {
    public final int kind;
    public final ExerciseEntry viewModel;
    public final Double bodyWeight;
    public final WorkoutItemFull item;

    /**
     * The argument order viewModel, bodyWeight, item selects kind 1, the plates tool; the reversed
     * order in the other constructor selects kind 0.
     */
    public OpenToolLambda(ExerciseEntry viewModel, Double bodyWeight, WorkoutItemFull item) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.bodyWeight = bodyWeight;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        WorkoutItemFull workoutItemFull = this.item;
        Double d = this.bodyWeight;
        ExerciseEntry workoutItemEditor = this.viewModel;
        switch (this.kind) {
            case 0:
                Haptics.INSTANCE.click();
                Analytics.INSTANCE.track(AnalyticsEvent.ToolOpened, MapsKt.mapOf(TuplesKt.to("tool", "percent"), TuplesKt.to("from", "exercise")), null);
                WorkoutItemEntity entity = workoutItemFull.getItem();
                String weightUnit = entity.getWeightUnit();
                String exerciseName = WorkoutFormatKt.getExerciseName(workoutItemFull);
                // The planned load is computed for whichever set is first unmarked when the tool
                // opens, so it follows progress through the sets.
                ToolSelection.INSTANCE.setTool(new PercentTool(weightUnit, d, exerciseName, WorkoutFormatKt.getPlannedPercentLoad(entity, workoutItemEditor.getFirstUnmarkedSet())));
                return Unit.INSTANCE;
            default:
                Haptics.INSTANCE.click();
                Analytics.INSTANCE.track(AnalyticsEvent.ToolOpened, MapsKt.mapOf(TuplesKt.to("tool", "plates"), TuplesKt.to("from", "exercise")), null);
                // Last positive weight entered, searching from the end
                Iterator it = CollectionsKt.asReversed(workoutItemEditor.getWeights()).iterator();
                Double lastWeight;
                // Strings whose parsed value is null or not above zero are skipped. For example,
                // if reading from the end gives parsed values 0 and then 60, the result is 60. If
                // every entry is skipped, lastWeight stays null.
                while (true) {
                    if (!it.hasNext()) {
                        lastWeight = null;
                        break;
                    }
                    Double parsed = io.ktor.util.pipeline.i.E0((String) it.next());
                    if (parsed != null && parsed.doubleValue() > 0.0d) {
                        lastWeight = parsed;
                        break;
                    }
                }
                Double weight = lastWeight;
                // Only when no positive entry exists does the weight come from
                // computeTargetWeight, using the first unmarked set, the captured body weight and
                // the gender from RxWeights.
                if (weight == null) {
                    weight = workoutItemEditor.computeTargetWeight(workoutItemEditor.getFirstUnmarkedSet(), d, RxWeights.INSTANCE.getGender());
                }
                String weightUnit2 = workoutItemFull.getItem().getWeightUnit();
                String exerciseName2 = WorkoutFormatKt.getExerciseName(workoutItemFull);
                ToolSelection.INSTANCE.setTool(new PlatesTool(weight, weightUnit2, exerciseName2));
                return Unit.INSTANCE;
        }
    }

    /**
     * Taking item first selects kind 0, the percent tool; the fields hold the same values as in
     * the other constructor.
     */
    public OpenToolLambda(WorkoutItemFull item, Double bodyWeight, ExerciseEntry viewModel) {
        this.kind = 0;
        this.item = item;
        this.bodyWeight = bodyWeight;
        this.viewModel = viewModel;
    }
}
