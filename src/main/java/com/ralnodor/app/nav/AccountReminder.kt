package com.ralnodor.app.nav

/** Reminder kinds. */
enum class Kind { Gym, Own }
