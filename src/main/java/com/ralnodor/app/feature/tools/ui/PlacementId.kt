package com.ralnodor.app.feature.tools.ui

import app.lifting.Placed

/** The key the plate drawing keeps a placed plate's layout and animation under: its id. */
val Placed.placementId: Long get() = id
