package com.ralnodor.app.backend

/** The kind of a running timer: the open-ended gym clock or a rest countdown. */
enum class Kind {
    /**
     * A running Clock is shown in preference to Rest timers and keeps the media-playback type.
     */
    Clock,
    Rest,
}
