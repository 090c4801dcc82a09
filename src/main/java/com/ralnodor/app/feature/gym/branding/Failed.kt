package com.ralnodor.app.feature.gym.branding

/** Failure carrying an error message. */
internal data class Failed(val message: String) : BrandingEvents
