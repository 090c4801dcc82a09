/*
 * Wraps a nullable GymGroup, and data-class equality compares only that field.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.model.GymGroup

data class NamingTarget(
    val existing: GymGroup?,
)
