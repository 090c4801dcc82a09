package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.model.GymGroup

/** The group whose name is being edited; a null [group] is a new group being named. */
data class GroupNameEdit(val group: GymGroup?)
