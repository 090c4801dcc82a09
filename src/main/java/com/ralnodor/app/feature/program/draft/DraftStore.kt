package com.ralnodor.app.feature.program.draft

/**
 * LinkedHashMaps keep insertion order when items and groups are iterated.
 */
class DraftStore(
    val uidByItemID: LinkedHashMap<IdentifierItemID, String>,
    val groupByID: LinkedHashMap<String, ExerciseGroup>,
    val save: (Any?, Any?, Any?) -> Unit,
)
