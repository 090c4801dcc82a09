/*
 * Packs six callback bodies into one function object. The integer kind picks the body, and the
 * three untyped fields hold whatever that body captured. Each body casts its argument and fields
 * to the types it expects, so a kind paired with the wrong fields fails with ClassCastException
 * when invoked, not when built. Kinds 0 to 2 start coroutines, kind 3 and the default add
 * lazy-list items, and kind 4 switches the auth mode. Every body returns Unit.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.calendar.CalendarTextContent
import com.ralnodor.app.feature.gym.collections.CollectionSheetContent
import com.ralnodor.app.feature.gym.model.GymInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.theme.AppColors

/** Several lambdas sharing one class; [kind] selects the body that runs. */
@Suppress("UNCHECKED_CAST")
class GymActionLambda(
  val value: Any?,
  val extra: Any?,
  val state: Any?,
  val kind: Int,
) : (Any?) -> Any? {
  /**
   * Builds the mode switcher, kind 4: state holds the mode, while value and extra hold the two
   * text states it clears.
   */
  constructor(state: MutableState<AuthMode>, value: MutableState<String>, extra: MutableState<String>) :
    this(value, extra, state, 4)

  override fun invoke(arg: Any?): Any? {
    when (kind) {
      // arg is the join code. It is saved through GymCodeStore with the Context in value and
      // written into the state. Only then is a coroutine carrying both launched on the
      // CoroutineScope held in extra.
      0 -> {
        val joinCode = arg as String
        GymCodeStore.saveCode(value as Context, joinCode)
        val joinCodeState = state as MutableState<String>
        joinCodeState.value = joinCode
        (extra as CoroutineScope).launch(
          block = `GymHomeScreenKt$GymHomeScreen$actions$12$1$1`(joinCode, joinCodeState, null)
            as suspend CoroutineScope.() -> Unit
        )
        return Unit
      }
      // Launches on the app-wide AppContainer.mainScope with the GymInfo, the typed text, the
      // callback held in extra and the state.
      1 -> {
        val typed = arg as String
        AppContainer.mainScope.launch(
          block = `OnboardingKt$HostFormSheet$6$1$1`(
            value as GymInfo, typed, extra as () -> Unit, state as MutableState<*>, null
          ) as suspend CoroutineScope.() -> Unit
        )
        return Unit
      }
      // Launches on AppContainer.mainScope with the AthleteInfo, the string in extra, the typed
      // name and the state.
      2 -> {
        val name = arg as String
        AppContainer.mainScope.launch(
          block = `RosterKt$RosterScreen$10$2$1$1`(
            value as AthleteInfo, extra as String, name, state as MutableState<*>, null
          ) as suspend CoroutineScope.() -> Unit
        )
        return Unit
      }
      // Adds two items in order: a text item built from the colors and the text in extra, then an
      // action item that receives the callback held in state.
      3 -> {
        val scope = arg as LazyListScope
        val colors = value as AppColors
        val text = extra as String
        scope.item(
          content = composableLambdaInstance(2110128512, true, CalendarTextContent(colors, text, 4))
            as @Composable LazyItemScope.() -> Unit
        )
        scope.item(
          content = composableLambdaInstance(1307850345, true, ActionItemContent(3, state as () -> Unit))
            as @Composable LazyItemScope.() -> Unit
        )
        return Unit
      }
      4 -> {
        val noisy = arg as AuthMode
        // Only a real change of mode clears the two text states. Choosing the mode already shown
        // keeps what was typed.
        if (noisy != (state as MutableState<AuthMode>).value) {
          state.value = noisy; (value as MutableState<String>).value = ""; (extra as MutableState<String>).value = ""
        }
        return Unit
      }
      else -> {
        // Any other kind, negatives included, adds the date-picker content and then the sheet
        // item, both sharing the DatePickerState in value.
        val scope = arg as LazyListScope
        val colors = extra as AppColors
        val sheetState = value as DatePickerState
        scope.item(
          content = composableLambdaInstance(-153345323, true, CollectionSheetContent(sheetState, colors, 4))
            as @Composable LazyItemScope.() -> Unit
        )
        scope.item(
          content = composableLambdaInstance(
            1560778636, true, GymSheetItemContent(sheetState, state as MutableState<*>, 1)
          ) as @Composable LazyItemScope.() -> Unit
        )
        return Unit
      }
    }
  }
}
