package com.ralnodor.app.feature.gym.schedule

/**
 * How strongly a status chip is drawn.
 */
enum class ChipKind {
    Strong, Quiet, Bad
}
