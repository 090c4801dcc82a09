/*
 * Each extension creates a fresh observer, registers it with the given lifecycle, and returns an
 * onDispose result that unregisters that same instance when the effect leaves composition.
 */
package com.ralnodor.app.feature.program

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import com.ralnodor.app.feature.tools.ToolsLifecycleObserver

// Keeps the observer attached to the lifecycle while the effect is active.
fun DisposableEffectScope.attachResumeReloadObserver(lifecycle: Lifecycle): DisposableEffectResult {
  val observer = ResumeReloadObserver()
  lifecycle.addObserver(observer)
  // Removing this exact instance stops it from receiving events after the effect is disposed.
  return onDispose { lifecycle.removeObserver(observer) }
}

fun DisposableEffectScope.attachToolsLifecycleObserver(lifecycle: Lifecycle): DisposableEffectResult {
  val observer = ToolsLifecycleObserver()
  lifecycle.addObserver(observer)
  return onDispose { lifecycle.removeObserver(observer) }
}
