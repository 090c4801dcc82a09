package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnodor.app.backend.BrandMembership
import com.ralnodor.app.backend.GymBrands
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole

/**
 * App-wide effects of the gym account's state: the app's look follows the signed-in user's gyms,
 * so the brand is resolved again whenever the memberships change. Nothing is resolved before an
 * account is known, which keeps the saved look through start-up.
 */
@Composable
fun GymStateEffects(state: GymState) {
    val userId = state.userId
    val memberships = state.memberships
    LaunchedEffect(userId, memberships) {
        if (userId == null) return@LaunchedEffect
        GymBrands.refresh(
            memberships.map {
                BrandMembership(
                    it.gym.id,
                    it.status == GymMemberStatus.Active,
                    it.status == GymMemberStatus.Pending,
                    it.role == GymRole.Owner,
                )
            },
        )
    }
}
