package com.ralnodor.app.feature.social.ui

/** A posted workout the member has added to their calendar and not finished yet: shown as "Added". */
object ScoreStatusAdded : SocialMarker
