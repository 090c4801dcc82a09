/*
 * One timeline entry: label, date text, and whether it is finished.
 */
package com.ralnodor.app.feature.gym.billing

data class TimelineRow(val label: String, val date: String, val done: Boolean)
