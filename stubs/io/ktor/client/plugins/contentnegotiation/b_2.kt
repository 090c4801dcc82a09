// Stands for ktor's ContentNegotiationConfig (minified name b_2).
package io.ktor.client.plugins.contentnegotiation

typealias b_2 = ContentNegotiationConfig
