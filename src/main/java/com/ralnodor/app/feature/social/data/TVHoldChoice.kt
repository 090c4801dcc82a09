/*
 * Pairs a display label with a TVScreenName hold that may be null.
 */
package com.ralnodor.app.feature.social.data

data class TVHoldChoice(val hold: TVScreenName?, val label: String)
