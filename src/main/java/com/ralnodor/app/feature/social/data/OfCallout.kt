/*
 * Wraps a Callout so it can appear as a SocialItem.
 */
package com.ralnodor.app.feature.social.data

data class OfCallout(val callout: Callout) : SocialItem
