/*
 * Identifies the gym and owner flag passed to waiver admin loads and actions.
 */
package com.ralnodor.app.feature.social.waivers

data class WaiverGym(val gymId: String, val gymName: String, val isOwner: Boolean, val displayName: String)
