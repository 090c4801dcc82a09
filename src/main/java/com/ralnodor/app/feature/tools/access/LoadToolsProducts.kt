/*
 * Suspends while ToolsAccess loads its products and returns that call's result.
 */
package com.ralnodor.app.feature.tools.access

internal suspend fun loadToolsProducts() = ToolsAccess.loadProducts()
