package com.ralnodor.app.feature.gym.ui

/** The gym screens' shared pieces under the name some screens use for them. */
typealias GymComponents = GymUiComponents
