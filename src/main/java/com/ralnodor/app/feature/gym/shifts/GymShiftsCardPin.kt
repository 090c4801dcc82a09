package com.ralnodor.app.feature.gym.shifts

/**
 * Words for an owner saving the PIN.
 * @param backend the shift client. @param gymId the gym. @param pin the PIN.
 */
internal suspend fun pinSavedMessages(backend: ShiftApi, gymId: String, pin: String): List<String> {
    backend.setStaffPin(gymId, pin)
    // Reached only if savePin returns without throwing.
    return listOf("PIN saved.")
}
