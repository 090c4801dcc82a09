/*
 * Lists the three tints, Accent, Coach and Plan, a chip may use.
 */
package com.ralnodor.app.feature.calendar

enum class ChipTint { Accent, Coach, Plan }
