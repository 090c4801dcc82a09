package com.ralnodor.app.data.catalog

import kotlinx.serialization.Serializable

class ExerciseCatalog {

    /**
     * Wraps the top-level exercises array.
     */
    @Serializable
    private data class File(
        val exercises: List<Seed>,
    )

    /**
     * Fields absent from the JSON take these defaults; only id and name must be present.
     */
    @Serializable
    data class Seed(
        val id: String,
        val name: String,
        val bodyParts: List<String> = emptyList(),
        val category: String = "compound",
        val equipment: String = "other",
        val kind: String = "strength",
        val icon: String = "figure.strengthtraining.traditional",
        val defaultSets: Int = 0,
        val defaultReps: Int = 0,
        val defaultWeight: Double? = null,
    )
}
