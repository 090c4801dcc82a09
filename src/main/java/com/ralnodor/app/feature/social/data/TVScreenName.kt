/*
 * Names the two TV screens, each tied to a raw string key.
 */
package com.ralnodor.app.feature.social.data

enum class TVScreenName(val raw: String) {
    Workout("workout"),
    Board("board");
}
