/*
 * Hosting phases; unlike the other gym models, this enum is not marked Serializable.
 */
package com.ralnodor.app.feature.gym.model

enum class HostingPhase {
    Comped, Unpaid, Off, Trial, Late, Over, Ending, MovingDown, Active,
}
