/*
 * Two haptic impact levels; Medium's ordinal 0 precedes Heavy's ordinal 1.
 */
package com.ralnodor.app.feature.tools

enum class ToolHapticsImpact {
    Medium,
    Heavy,
}
