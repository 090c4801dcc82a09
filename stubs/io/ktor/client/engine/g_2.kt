// Stands for ktor's HttpClientEngineConfig (minified name g_2), the receiver of an engine's config block.
package io.ktor.client.engine

typealias g_2 = HttpClientEngineConfig
