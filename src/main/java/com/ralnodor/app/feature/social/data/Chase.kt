package com.ralnodor.app.feature.social.data

/** Who the viewer is chasing on a board: [Ahead], [Behind] or [Tied]. */
sealed interface Chase

/** Same as [Chase]. */
typealias Standing = Chase
