/*
 * Gives each persisted base unit exactly one input style, and finds an input style from its raw
 * text.
 */
package com.ralnodor.app.feature.prs.model

/**
 * Mapping helpers between [PerformanceInputStyle] and the persisted unit enum.
 */
object PerformanceStyleMapper {
    fun styleForUnit(unit: PerformanceBaseUnit): PerformanceInputStyle = when (unit) {
        PerformanceBaseUnit.Reps -> PerformanceInputStyle.Reps
        PerformanceBaseUnit.Seconds -> PerformanceInputStyle.Seconds
        PerformanceBaseUnit.Kilograms -> PerformanceInputStyle.Mass
        PerformanceBaseUnit.Centimeters -> PerformanceInputStyle.JumpHeight
        PerformanceBaseUnit.MetersPerSecond -> PerformanceInputStyle.Speed
    }

    /**
     * Returns the first style whose raw matches the argument. An unmatched value gives null.
     */
    fun findByRaw(raw: String?): PerformanceInputStyle? = PerformanceInputStyle.entries.firstOrNull { it.raw == raw }
}
