/*
 * Implements BringIntoViewSpec but declares no members of its own.
 */
package com.ralnodor.app.ui.components;

public final class EmptyGestureHandler implements androidx.compose.foundation.gestures.BringIntoViewSpec {
}
