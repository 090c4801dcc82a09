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
    }
}
