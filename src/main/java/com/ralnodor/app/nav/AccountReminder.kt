package com.ralnodor.app.nav

/** Reminder kinds. */
object AccountReminder { enum class Kind { Gym, Own } }
