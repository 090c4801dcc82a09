package com.ralnodor.app.feature.tools.lifting

enum class PlateStyle(val raw: String) {
    Realistic("realistic"),
    Minimal("minimal");

    /**
     * Minimal is titled "Northwind", so match on raw, not title.
     */
    val title: String get() = if (this == Realistic) "Realistic" else "Northwind"

    companion object {
        const val STORAGE_KEY: String = "plateCalculator.style"

        /** The style stored as [raw]; an unknown value reads as Realistic. */
        fun fromRaw(raw: String): PlateStyle = entries.firstOrNull { it.raw == raw } ?: Realistic
    }
}
