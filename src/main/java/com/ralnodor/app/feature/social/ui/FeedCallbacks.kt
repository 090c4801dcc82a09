package com.ralnodor.app.feature.social.ui

/** What the feed's rows hand to their host: a comment typed under a post, as (post id, text). */
class FeedCallbacks(val onComment: (String, String) -> Unit)
