/*
 * A serializable singleton with no fields; as a data object, its toString prints its name.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable data object Plans
