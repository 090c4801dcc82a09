// Stands for Sentry's io.sentry.JsonObjectDeserializer, which R8 moved under this name (minified
// androidx.compose.animation.core.k0_2): the deserializer whose NextValue callbacks read numbers.
package androidx.compose.animation.core

typealias k0_2 = io.sentry.JsonObjectDeserializer
