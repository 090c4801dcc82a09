package com.ralnodor.app.feature.gym.schedule

/**
 * Private at top level, so only this file can use it.
 */
private enum class ChipKind {
    Strong, Quiet, Bad
}
