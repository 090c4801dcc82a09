package app.workout.report

import com.ralnodor.app.data.db.WorkoutEntity

/**
 * Who a workout was sent to: the workout screens ask it whether the open workout came from a gym,
 * so its scores and logged sets go back to that gym.
 */
interface AudienceResolver {
    /** The group the workout with [workoutId] was sent to ("everyone" for the whole gym), or null. */
    fun findGroupForWorkout(workoutId: String): String?

    /** The id of the gym's published workout [workout] stands for, or null when it is not one. */
    fun resolveWorkoutId(workout: WorkoutEntity): String?
}
