package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.MutableState

// Handlers 0 and 2 keep at most 200 characters; handler 1 keeps at most four digits.
class TextLimiter(val `$dialog`: MutableState<String>, val `$handler`: Int) : Function1<String, Unit> {
  public override fun invoke(input: String) {
    when (`$handler`) {
      0 -> {
        // Input of 200 characters or fewer is kept unchanged.
        `$dialog`.value = input.take(200)
      }

      1 -> {
        // Non-digits are dropped before cutting, so "12a34b5" becomes "1234".
        `$dialog`.value = input.filter { it.isDigit() }.take(4)
      }

      else -> {
        `$dialog`.value = input.take(200)
      }
    }
  }
}
