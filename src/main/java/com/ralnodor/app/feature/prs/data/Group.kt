/*
 * Holds a group's id and name, compared by both values.
 */
package com.ralnodor.app.feature.prs.data

data class Group(val id: String, val name: String)
