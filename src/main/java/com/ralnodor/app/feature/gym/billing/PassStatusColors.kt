package com.ralnodor.app.feature.gym.billing

import androidx.compose.ui.graphics.Color

/** Status colours of the pass card's state rows. */
val ActiveStatusColor = Color(0xFF2E7D32)
val PausedStatusColor = Color(0xFFFFF3E0)
val NotPaidStatusColor = Color(0xFFE65100)
