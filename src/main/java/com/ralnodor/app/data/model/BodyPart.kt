/*
 * Lists the body-part categories as a serializable enum, each pairing a raw key with a label for
 * display. The raw key equals the @SerialName, so JSON encoding and fromRaw lookups use the same
 * strings.
 */
package com.ralnodor.app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BodyPart(
    val raw: String,
    val displayName: String,
) {
    /**
     * The entries list follows this declaration order, which is the order fromRaw scans in.
     */
    @SerialName("back") Back("back", "Back"),
    @SerialName("biceps") Biceps("biceps", "Biceps"),
    @SerialName("chest") Chest("chest", "Chest"),
    @SerialName("forearms") Forearms("forearms", "Forearms"),
    @SerialName("neck") Neck("neck", "Neck"),
    @SerialName("shoulders") Shoulders("shoulders", "Shoulders"),
    @SerialName("traps") Traps("traps", "Traps"),
    @SerialName("triceps") Triceps("triceps", "Triceps"),
    @SerialName("abductors") Abductors("abductors", "Abductors"),
    @SerialName("adductors") Adductors("adductors", "Adductors"),
    @SerialName("calves") Calves("calves", "Calves"),
    @SerialName("feet") Feet("feet", "Feet"),
    /**
     * Camel-case raw keys such as fullLegs get spaced labels like "Full Legs", so displayName
     * cannot be derived from raw.
     */
    @SerialName("fullLegs") FullLegs("fullLegs", "Full Legs"),
    @SerialName("glutes") Glutes("glutes", "Glutes"),
    @SerialName("hamstrings") Hamstrings("hamstrings", "Hamstrings"),
    @SerialName("hipFlexors") HipFlexors("hipFlexors", "Hip Flexors"),
    @SerialName("quads") Quads("quads", "Quads"),
    @SerialName("tibialis") Tibialis("tibialis", "Tibialis"),
    @SerialName("abs") Abs("abs", "Abs"),
    @SerialName("fullCore") FullCore("fullCore", "Full Core"),
    @SerialName("lowBack") LowBack("lowBack", "Low Back"),
    @SerialName("obliques") Obliques("obliques", "Obliques"),
    @SerialName("conditioning") Conditioning("conditioning", "Conditioning"),
    @SerialName("olympicLifts") OlympicLifts("olympicLifts", "Olympic Lifts"),
    @SerialName("powerExplosiveness") PowerExplosiveness("powerExplosiveness", "Power/Explosiveness"),
    @SerialName("totalBody") TotalBody("totalBody", "Total Body");

    companion object {
        /**
         * Linear, case-sensitive match on raw. An unknown string such as "Back" or "" yields null,
         * unlike the fromRaw of Equipment and ExerciseCategory, which fall back to a default.
         */
        fun fromRaw(raw: String): BodyPart? = entries.find { it.raw == raw }
    }
}
