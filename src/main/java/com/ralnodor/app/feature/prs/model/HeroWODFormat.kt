/*
 * Holds a Hero WOD's format kind, with round and minute counts that may be null.
 */
package com.ralnodor.app.feature.prs.model

data class HeroWODFormat(val kind: String, val rounds: Int?, val minutes: Int?)
