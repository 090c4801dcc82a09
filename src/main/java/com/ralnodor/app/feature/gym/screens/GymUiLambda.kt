/*
 * Holds twelve small callbacks in one function object selected by kind alone. Nothing is captured,
 * so each body works only from its argument and the app-wide AppContainer. Kinds 0 to 3 write
 * preferences or launch coroutines on AppContainer.mainScope. Kinds 4 to 7 turn a value into
 * display text, and kinds 8 to 11 supply drawing, animation and semantics settings. Any other kind
 * returns Unit.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.RxGender
import app.gym.model.GymMembership
import app.gym.model.GymProfileDraft
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Several lambdas sharing one class; [kind] selects the body that runs. */
@Suppress("UNCHECKED_CAST")
class GymUiLambda(
  val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        // Each of kinds 0 to 2 hands its argument to a coroutine on AppContainer.mainScope and
        // returns without waiting for it.
        val email = arg as String
        AppContainer.mainScope.launch(
          block = `GymHomeScreenKt$GymHomeScreen$actions$2$1$1`(email, null) as suspend CoroutineScope.() -> Unit
        )
        Unit
      }
      1 -> {
        val draft = arg as GymProfileDraft
        AppContainer.mainScope.launch(
          block = `GymHomeScreenKt$GymHomeScreen$actions$4$1$1`(draft, null) as suspend CoroutineScope.() -> Unit
        )
        Unit
      }
      2 -> {
        val membership = arg as GymMembership
        AppContainer.mainScope.launch(
          block = `GymHomeScreenKt$GymHomeScreen$actions$11$1$1`(membership, null)
            as suspend CoroutineScope.() -> Unit
        )
        Unit
      }
      3 -> {
        val enabled = arg as Boolean
        // The preference is written first. Turning the option on also launches a coroutine, while
        // turning it off only stores false.
        AppContainer.prefs.setBoolean("gym.autoAddCoachWorkouts", enabled)
        if (enabled) {
          AppContainer.mainScope.launch(
            block = `InboxKt$InboxScreen$2$1$1$1`(null) as suspend CoroutineScope.() -> Unit
          )
        }
        Unit
      }
      // A null gender gives an empty label.
      4 -> ((arg as RxGender?)?.label) ?: ""
      5 -> (arg as AuthMode).title
      6 -> {
        // Whole amounts drop the fraction: in a US locale, 1500 gives "$15" and 1550 gives
        // "$15.50". The formatter is created on each call from the current default locale, so a
        // locale change applies on the next call. Kind 7 formats the same way.
        val cents = arg as Int
        val currency = NumberFormat.getCurrencyInstance(Locale.getDefault())
        val whole = cents % 100 == 0
        currency.minimumFractionDigits = if (whole) 0 else 2
        currency.maximumFractionDigits = if (whole) 0 else 2
        currency.format(cents / 100.0)
      }
      7 -> {
        val cents = arg as Int
        val currency = NumberFormat.getCurrencyInstance(Locale.getDefault())
        val whole = cents % 100 == 0
        currency.minimumFractionDigits = if (whole) 0 else 2
        currency.maximumFractionDigits = if (whole) 0 else 2
        currency.format(cents / 100.0)
      }
      // Progress indicator draw block that draws nothing.
      8 -> Unit
      // New content fades in over 200 ms while the old content fades out over 150 ms.
      9 -> fadeIn(animationSpec = tween(durationMillis = 200)) togetherWith
        fadeOut(animationSpec = tween(durationMillis = 150))
      10 -> {
        (arg as SemanticsPropertyReceiver).contentDescription = "Close the welcome note"
        Unit
      }
      11 -> {
        (arg as SemanticsPropertyReceiver).contentDescription = "Your icon now"
        Unit
      }
      else -> Unit
    }
  }
}
