// Stands for Compose's LookaheadCapablePlaceable (minified androidx.compose.ui.node.N_2), internal to
// compose-ui; the members R8 renamed on it are in stubs/io/sentry/config/PlaceableMembers.kt.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package androidx.compose.ui.node

typealias N_2 = LookaheadCapablePlaceable
