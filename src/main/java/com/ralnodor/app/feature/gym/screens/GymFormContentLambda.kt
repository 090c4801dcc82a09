/*
 * Holds three list and payment callbacks in one function object. Each constructor sets kind and
 * fills all five untyped fields for its body. The field names do not describe their contents
 * across kinds: for example, callback is AppColors for kind 1, a List for kind 2 and a
 * GymRosterEntry for kind 0. Because of this, the casts in invoke hold only for the constructor
 * that was used. invoke always returns Unit.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralnodor.app.feature.calendar.CalendarStateContent
import com.ralnodor.app.feature.gym.branding.BrandingStateContent
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import app.gym.model.GymRosterEntry
import app.theme.AppColors

/** Several lambdas sharing one class; [kind] selects the body that runs. */
@Suppress("UNCHECKED_CAST")
class GymFormContentLambda : (Any?) -> Any? {
  val kind: Int
  val state: MutableState<*>
  val payload: Any?
  val callback: Any?
  val text: Any?

  constructor(state: MutableState<*>, payload: MutableState<*>, callback: AppColors, text: MutableState<*>) {
    // Kind 1: state drives the branding item, payload holds the columns, callback the colors and
    // text the problem message.
    kind = 1
    this.state = state
    this.payload = payload
    this.callback = callback
    this.text = text
  }

  constructor(state: MutableState<*>, text: String, callback: List<*>, payload: AppColors) {
    // Kind 2 is served by the default branch of invoke.
    kind = 2
    this.callback = callback
    this.text = text
    this.payload = payload
    this.state = state
  }

  constructor(callback: GymRosterEntry, text: String, state: MutableState<*>, payload: MutableState<*>) {
    // Kind 0 records a payment for one roster entry.
    kind = 0
    this.callback = callback
    this.text = text
    this.state = state
    this.payload = payload
  }

  override fun invoke(arg: Any?): Any? {
    return when (kind) {
      0 -> {
        // arg is the amount. mark receives the text, the period state, the entry, Paid and that
        // amount. Only after it returns is payload set to null.
        val amount = arg as Int
        mark(text as String, state as MutableState<app.gym.model.GymDuesPeriod>, callback as GymRosterEntry, GymDuesStatus.Paid, amount)
        (payload as MutableState<Any?>).value = null
        Unit
      }
      1 -> {
        // The keys "who", "columns" and "problem" identify the items across recompositions. The
        // problem item is added only while its text is non-empty, so clearing the message removes
        // it from the list.
        val scope = arg as LazyListScope
        scope.item(
          key = "who",
          content = composableLambdaInstance(11167154, true, BrandingStateContent(state, 25))
            as @Composable LazyItemScope.() -> Unit
        )
        val columns = payload as MutableState<*>
        val colors = callback as AppColors
        scope.item(
          key = "columns",
          content = composableLambdaInstance(-128987735, true, CalendarStateContent(columns, colors, 18))
            as @Composable LazyItemScope.() -> Unit
        )
        val problem = text as MutableState<String>
        if (problem.value.isNotEmpty()) {
          scope.item(
            key = "problem",
            content = composableLambdaInstance(632980685, true, CalendarStateContent(colors, problem, 19))
              as @Composable LazyItemScope.() -> Unit
          )
        }
        Unit
      }
      else -> {
        // Adds one list item built from the list, text, colors and state.
        val scope = arg as LazyListScope
        scope.item(
          content = composableLambdaInstance(
            1899041405, true, GymListItemContent(callback as List<*>, text as String, payload as AppColors, state, 1)
          ) as @Composable LazyItemScope.() -> Unit
        )
        Unit
      }
    }
  }
}
