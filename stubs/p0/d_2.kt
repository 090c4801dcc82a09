// Stands for an R8-merged holder of Material icon getters (minified name p0.d_2): each member hands
// back one icon. Which icon each letter stood for is read from what its callers show: f "Previous
// day" (back arrow), g "Opted out" / "Block" (block), h done / selected (check circle), l plate
// calculator / build a workout (fitness centre), m a row's trailing arrow, n "Locked" / privacy
// (lock), p the tutorial's skip button (leave), q a coach (person).
package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    @JvmStatic fun f(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun g(): ImageVector = Icons.Filled.Block
    @JvmStatic fun h(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic fun l(): ImageVector = Icons.Filled.FitnessCenter
    @JvmStatic fun m(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    @JvmStatic fun n(): ImageVector = Icons.Filled.Lock
    @JvmStatic fun p(): ImageVector = Icons.AutoMirrored.Filled.Logout
    @JvmStatic fun q(): ImageVector = Icons.Filled.Person
}
