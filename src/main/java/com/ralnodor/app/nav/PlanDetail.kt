/*
 * Serializable value holding one slug; instances with equal slugs compare equal.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable data class PlanDetail(val slug: String)
