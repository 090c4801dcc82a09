/*
 * Enumerates share modes, each paired with the title text it shows.
 */
package com.ralnodor.app.feature.share

enum class ShareMode(val title: String) {
    Picture("Picture"),
    Video("Video"),
    /**
     * Unlike the others, this title differs from the constant name.
     */
    Link("Send Workout"),
}
