/*
 * Internal enum of four kinds: Top, Row, More and Pinned.
 */
package com.ralnodor.app.feature.share

internal enum class FlowKind { Top, Row, More, Pinned }
