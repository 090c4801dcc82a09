package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.PublishedWorkout

/** What a published workout's card hands to its host: a tap opens the workout. */
class WorkoutCardCallbacks(val onOpenWorkout: (PublishedWorkout) -> Unit)
