// Stands for an R8-merged holder of Material icon getters (minified name p6.a_2): each member hands
// back one icon. Which icon each letter stood for is read from what its callers show: g an exercise
// row or badge (fitness centre), h a workout row's lead icon (play circle), j a collapsed group's
// mark, k "Members" (people), l "Has a video" (video), o "Gym timer" / the rest timer (timer).
package p6

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic fun g(): ImageVector = Icons.Filled.FitnessCenter
    @JvmStatic fun h(): ImageVector = Icons.Filled.PlayCircle
    @JvmStatic fun j(): ImageVector = Icons.Filled.Layers
    @JvmStatic fun k(): ImageVector = Icons.Filled.People
    @JvmStatic fun l(): ImageVector = Icons.Filled.Videocam
    @JvmStatic fun o(): ImageVector = Icons.Filled.Timer
}
