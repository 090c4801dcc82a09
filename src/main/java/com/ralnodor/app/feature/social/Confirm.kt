/*
 * Bundles title, optional message, labels and a run callback; cancel defaults to "Cancel".
 */
package com.ralnodor.app.feature.social

data class Confirm @JvmOverloads constructor(val title: String, val message: String?, val label: String, val cancel: String = "Cancel", val run: () -> Unit)
