package app.gym.model

import com.ralnodor.app.data.model.RxGender

/**
 * A member's profile draft. First/last name are required; email/phone/age/Rx gender are optional.
 */
data class GymProfileDraft(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val phone: String?,
    val age: Int?,
    val rxGender: RxGender?,
)
