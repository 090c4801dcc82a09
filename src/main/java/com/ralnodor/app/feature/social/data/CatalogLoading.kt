package com.ralnodor.app.feature.social.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend

/**
 * The bundled performance catalog (assets/performance_catalog.json), decoded; null when the asset
 * is missing or does not decode.
 */
internal fun loadCatalogFileOrNull(): CatalogFile? = runCatching {
    val text = AppContainer.context.assets.open("performance_catalog.json").bufferedReader().use { it.readText() }
    Backend.json.decodeFromString(CatalogFile.serializer(), text)
}.getOrNull()
