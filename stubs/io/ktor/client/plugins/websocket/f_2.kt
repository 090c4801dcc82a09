// Stands for ktor's WebSockets.Config (minified name f_2).
package io.ktor.client.plugins.websocket

typealias f_2 = WebSockets.Config
