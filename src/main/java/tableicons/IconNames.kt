package tableicons

import androidx.compose.ui.graphics.vector.ImageVector

// The table-chart icon's cache: null until the first screen that draws it builds the vector and
// stores it here, so later compositions reuse the same instance.

var tableChartIcon: ImageVector? = null
