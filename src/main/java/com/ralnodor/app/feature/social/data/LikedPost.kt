package com.ralnodor.app.feature.social.data

/** A post the user has liked; the like toggle sends [post]'s id. */
data class LikedPost(val post: PublishedWorkout)
