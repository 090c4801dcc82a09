// Stands for Ktor's OutgoingContent (minified J4.g_2) and the member decompiled code calls on it under
// its minified name: c = getHeaders.
@file:JvmName("MinifiedOutgoingContentKt")
package J4

import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent

typealias g_2 = OutgoingContent

fun OutgoingContent.c(): Headers = headers
