package hosting

import com.ralnodor.app.feature.gym.model.GymHostingSummary

/**
 * The hosting check's result as the gym settings show it: the status line, its tone (null draws
 * it in the secondary text colour) and the detail rows under it, if any.
 */
data class HostingStatus(
    val label: String,
    val tone: GymHostingSummary.Tone?,
    val details: List<HostingDetail>?,
)
