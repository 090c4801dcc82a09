package com.ralnodor.app

import com.ralnodor.app.feature.social.data.SocialStore

/** Refreshes the social store; a failing refresh is ignored. */
internal suspend fun refreshSocialChallenges() {
    // The Result is dropped, so callers cannot tell whether the refresh succeeded.
    runCatching { SocialStore.refresh() }
}
