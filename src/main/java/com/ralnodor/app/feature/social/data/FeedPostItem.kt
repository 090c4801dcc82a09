package com.ralnodor.app.feature.social.data

/** One post of the feed as its row shows it; [post] is the published workout it carries. */
data class FeedPostItem(val post: PublishedWorkout)
