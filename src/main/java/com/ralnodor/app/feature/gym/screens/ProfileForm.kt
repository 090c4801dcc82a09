package com.ralnodor.app.feature.gym.screens

/**
 * The profile form's own class. Its field setters ([GymFormStateUpdater]) read [marker] before
 * they store a value; the read has no effect of its own.
 */
class ProfileForm private constructor() {
    companion object {
        @JvmField
        val marker: Any = ProfileForm::class.java
    }
}
