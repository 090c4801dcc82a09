// Stands for Sentry's DebugMeta (minified io.sentry.protocol.f_2).
@file:JvmName("MinifiedDebugMetaKt")
package io.sentry.protocol

typealias f_2 = DebugMeta
