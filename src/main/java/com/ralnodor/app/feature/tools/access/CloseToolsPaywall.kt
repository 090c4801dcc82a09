/*
 * Closes the tools paywall by calling the supplied onClose callback.
 */
package com.ralnodor.app.feature.tools.access

private fun closeToolsPaywall(onClose: () -> Unit) = onClose()
