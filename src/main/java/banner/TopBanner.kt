package banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.support.AppHelpers

/** The bar at the top of the root screen: the update notice, shown while a newer release is out. */
@Composable
fun TopBanner() {
    AppHelpers.UpdateBanner(0, currentComposer, Modifier, null)
}
