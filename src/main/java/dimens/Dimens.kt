package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Space between list items. */
val ItemSpacing: Dp = 12.dp
