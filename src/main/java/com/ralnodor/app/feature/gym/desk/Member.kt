package com.ralnodor.app.feature.gym.desk

/** A member, by user id and name. */
data class Member(val userId: String, val name: String) : DeskCallback
