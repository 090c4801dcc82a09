package com.ralnodor.app.feature.gym.desk

/**
 * The card reader's state as DeskTerminal publishes it: [InitialState], [IdleState],
 * [ConnectedState], [Looking] or [FailedResult].
 */
typealias ReaderState = DeskMarker

/** Nothing has been started on the reader yet. */
object InitialState : DeskMarker

/** Started but not connected: connecting, or between discovery and connection. */
object IdleState : DeskMarker
