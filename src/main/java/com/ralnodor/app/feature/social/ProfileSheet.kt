package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.SocialPerson

/** The open sheet showing [person]'s profile. */
data class ProfileSheet(val person: SocialPerson)
