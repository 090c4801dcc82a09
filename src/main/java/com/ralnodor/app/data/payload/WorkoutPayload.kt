/*
 * Converts a stored workout into a serializable JSON payload and holds the Json settings used to
 * encode and decode it. fromWorkout is the only entry point. It reads a WorkoutFull once and
 * builds, in order, a deduplicated exercise list, the superset groups, the items and the blocks,
 * then assembles the root WorkoutPayload. Nested payloads hold only strings, numbers and lists, so
 * enum-like values travel as their raw strings and items point at exercises, groups and blocks by
 * id. Empty optional values are turned into null, so the shared json instance leaves them out of
 * the output.
 */
package com.ralnodor.app.data.payload

import com.ralnodor.app.data.model.getBlocks
import com.ralnodor.app.data.model.getRepsRange
import app.data2.WorkoutFull
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Content-bearing JSON payload of a workout.
 */
@Serializable
data class WorkoutPayload(
    val payloadVersion: Int = CURRENT_VERSION,

    val title: String,
    val notes: String,

    val exercises: List<ExercisePayload>,

    val supersetGroups: List<SupersetPayload>,

    val items: List<ItemPayload>,

    /** Blocks. Optional. */
    val blocks: List<BlockPayload>? = null
) {
    /**
     * Holds one entry per distinct exercise id, and items refer back to it through exerciseID.
     */
    @Serializable
    data class ExercisePayload(
        val id: String,
        val name: String,
        val bodyParts: List<String>,
        val equipment: String,
        val category: String,
        val kind: String,
        val thumbnailSystemImage: String,
        val isCustom: Boolean,
        val defaultSets: Int,
        val defaultReps: Int,
        val videoURLString: String? = null
    )

    /**
     * Holds one placed exercise. groupID and blockID match SupersetPayload and BlockPayload ids,
     * and uid carries the local item id.
     */
    @Serializable
    data class ItemPayload(
        val exerciseID: String,
        val exerciseName: String,
        val section: String,
        val order: Int,
        val sets: Int,
        val reps: Int,
        val repsTop: Int? = null,
        val weight: Double? = null,
        val weightPercent: Double? = null,
        val weightUnit: String,
        val weightMode: String? = null,
        val repsMode: String? = null,
        val videoURLString: String? = null,
        val durationSeconds: Int? = null,
        val notes: String,
        val groupID: String? = null,
        val restSeconds: Int? = null,
        val plannedSetReps: List<Int>? = null,
        val plannedSetLoads: List<Double>? = null,
        val uid: String? = null,
        val blockID: String? = null,
        val weightWomen: Double? = null
    )

    /**
     * order is the block's index in the list returned by getBlocks, reassigned on every build.
     */
    @Serializable
    data class BlockPayload(
        val id: String,
        val name: String,
        val order: Int,
        val scoreKind: String? = null
    )

    /**
     * Holds a group that items join through a shared groupID, and blockID may tie the group to a
     * block.
     */
    @Serializable
    data class SupersetPayload(
        val id: String,
        val order: Int,
        val blockID: String? = null
    )

    companion object {
        // fromWorkout never sets payloadVersion, so every payload it builds carries this value.
        const val CURRENT_VERSION = 1

        // One shared, reusable Json instance.
        val json: Json = Json {
            // Lets decoding accept JSON that has fields these classes do not declare.
            ignoreUnknownKeys = true
            // Without this setting, payloadVersion would be dropped from the JSON whenever it
            // equals its default.
            encodeDefaults = true
            // Omit nulls at encode time.
            explicitNulls = false
        }

        /** Build a payload from a local workout. */
        fun fromWorkout(workout: WorkoutFull): WorkoutPayload {
            val w = workout.workout

            // 1) Collect distinct exercises referenced by items.
            val exercises = buildList {
                val seen = mutableSetOf<String>()
                for (item in workout.items) {
                    // Items with no linked exercise add nothing here, matching their skip in step
                    // 4.
                    val ex = item.exercise ?: continue
                    // seen.add returns false for an id already taken. For items referencing
                    // exercises A, B, A, the list becomes [A, B], in order of first use.
                    if (!seen.add(ex.id)) continue
                    add(
                        ExercisePayload(
                            id = ex.id,
                            name = ex.name,
                            bodyParts = ex.bodyParts.map { it.raw },
                            equipment = ex.equipment.raw,
                            category = ex.category.raw,
                            kind = ex.kind.raw,
                            thumbnailSystemImage = ex.thumbnailSystemImage,
                            isCustom = ex.isCustom,
                            defaultSets = ex.defaultSets,
                            defaultReps = ex.defaultReps,
                            videoURLString = ex.videoURLString
                        )
                    )
                }
            }

            // 2) Blocks.
            val blocks = w.getBlocks()

            // 3) Superset groups.
            val supersetGroups = workout.supersetGroups.map {
                SupersetPayload(id = it.id, order = it.order, blockID = it.blockID)
            }

            // 4) Items; items without an exercise are skipped.
            val items = buildList {
                for (entry in workout.items) {
                    // Because the same skip is applied here, every emitted exerciseID has an entry
                    // in exercises.
                    val ex = entry.exercise ?: continue
                    val item = entry.item
                    // repsTop is the last value of this range, or null when getRepsRange returns
                    // null.
                    val range = item.getRepsRange()
                    // Empty planned lists and a weightWomen of zero or below become null so they
                    // are omitted. A missing item video falls back to the exercise's video.
                    add(
                        ItemPayload(
                            exerciseID = ex.id,
                            exerciseName = ex.name,
                            section = item.section,
                            order = item.order,
                            sets = item.sets,
                            reps = item.reps,
                            repsTop = range?.last,
                            weight = item.weight,
                            weightPercent = item.weightPercent,
                            weightUnit = item.weightUnit,
                            weightMode = item.weightMode,
                            repsMode = item.repsMode,
                            videoURLString = item.videoURLString ?: ex.videoURLString,
                            durationSeconds = item.durationSeconds,
                            notes = item.notes,
                            groupID = item.groupID,
                            restSeconds = item.restSeconds,
                            plannedSetReps = item.plannedSetReps.takeIf { it.isNotEmpty() },
                            plannedSetLoads = item.plannedSetLoads.takeIf { it.isNotEmpty() },
                            uid = item.id,
                            blockID = item.blockID,
                            weightWomen = item.weightWomen?.takeIf { it > 0.0 }
                        )
                    )
                }
            }

            // When there are no blocks, this writes null, so the key is absent from the JSON.
            // Otherwise blocks are numbered 0, 1, 2 and so on in list order, so three blocks get
            // orders 0, 1 and 2.
            return WorkoutPayload(
                title = w.title,
                notes = w.notes,
                exercises = exercises,
                supersetGroups = supersetGroups,
                items = items,
                blocks = if (blocks.isEmpty()) null else blocks.mapIndexed { i, b ->
                    BlockPayload(id = b.blockId, name = b.name, order = i, scoreKind = b.scoreKind?.raw)
                }
            )
        }
    }
}
