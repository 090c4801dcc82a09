/*
 * A stateless serializable singleton whose data object equality depends only on its type.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable data object RecentlyDeleted
