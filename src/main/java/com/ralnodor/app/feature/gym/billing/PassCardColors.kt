package com.ralnodor.app.feature.gym.billing

/** The pass card's colours, as the pass sections name them. */
typealias PassCardColors = PassColors
