package com.ralnodor.app.feature.social.ui

/** A member's copy of a posted workout that is finished but has no block score: shown as "Done". */
object ScoreStatusWaiting : SocialMarker
