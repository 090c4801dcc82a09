/*
 * Defines a serializable exercise record whose fields all have defaults, and derives a starting
 * weight unit and a display subtitle from equipment, body parts and category.
 */
package com.ralnodor.app.data.db

import app.FieldElement
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.ExerciseCategory
import com.ralnodor.app.data.model.ExerciseKind
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, any field missing from the input takes its default, so the id comes
 * from FieldElement.randomUuid() on each such decode.
 */
@Serializable
data class ExerciseEntity(
    val id: String = FieldElement.randomUuid(),
    val name: String = "",
    val bodyParts: List<BodyPart> = emptyList(),
    val equipment: Equipment = Equipment.Other,
    val category: ExerciseCategory = ExerciseCategory.Compound,
    val kind: ExerciseKind = ExerciseKind.Strength,
    val thumbnailSystemImage: String = "figure.strengthtraining.traditional",
    val defaultSets: Int = 0,
    val defaultReps: Int = 0,
    val defaultWeight: Double? = null,
    val isCustom: Boolean = false,
    val videoURLString: String? = null,
    val importedFromName: String? = null,
) {
    /**
     * Both conditions must hold: Machine with Conditioning gives "cal", while Machine without
     * Conditioning, or any other equipment, gives "lb".
     */
    val startingWeightUnit: String
        get() = if (equipment == Equipment.Machine && bodyParts.contains(BodyPart.Conditioning)) "cal" else "lb"

    val subtitle: String get() = "${equipment.displayName} · ${category.displayName}"
}
