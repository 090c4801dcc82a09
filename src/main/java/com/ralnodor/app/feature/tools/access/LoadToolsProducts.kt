package com.ralnodor.app.feature.tools.access

/**
 * The same product load that logging the paywall view triggers.
 */
private suspend fun loadToolsProducts() = ToolsAccess.loadProducts()
