package com.ralnodor.app.feature.tools.lifting

/**
 * The unit setup with [key]'s pair count set to [pairs], as [PlateSettings.setPairs] applies it: a
 * null count removes the key, any other count replaces it.
 */
fun PlateSettings.Companion.create(pairs: Int?, key: String, base: UnitSetup): UnitSetup {
    val updated = base.pairs.toMutableMap()
    if (pairs == null) updated.remove(key) else updated[key] = pairs
    return base.copy(pairs = updated)
}
