package com.ralnodor.app.feature.social.data

/** A card carried inline by a chat message: [OfChallenge], [OfCalloutResult] or [OfCallout]. */
sealed interface ChatCard

/** Same as [ChatCard]. */
typealias SocialItem = ChatCard

/** Same as [ChatCard]. */
typealias WrappedResult = ChatCard

/** Same as [ChatCard]. */
typealias ItemSource = ChatCard
