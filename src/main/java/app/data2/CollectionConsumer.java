/*
 * Turns a call to one of three WorkoutRelationLoader relation-loading methods into a Kotlin
 * one-argument function, so the call can be passed wherever a Function1 is expected. The action
 * code fixed at construction picks the method, and the argument is cast to an androidx ArrayMap
 * and handed to it before Unit is returned.
 */
package app.data2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CollectionConsumer implements Function1 {
    // Selects which relation is loaded into the given map.
    public final int action;
    public final WorkoutRelationLoader loader;

    public CollectionConsumer(WorkoutRelationLoader workoutRelationLoader, int i) {
        this.action = i;
        this.loader = workoutRelationLoader;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.action;
        androidx.collection.ArrayMap collectionMap = (androidx.collection.ArrayMap) obj;
        WorkoutRelationLoader workoutRelationLoader = this.loader;
        switch (i) {
            case 0:
                workoutRelationLoader.loadWorkoutItems(collectionMap);
                return Unit.INSTANCE;
            case 1:
                workoutRelationLoader.loadSupersetGroups(collectionMap);
                return Unit.INSTANCE;
            // Any action other than 0 or 1, including negative values, loads exercises.
            default:
                workoutRelationLoader.loadExercises(collectionMap);
                return Unit.INSTANCE;
        }
    }
}
