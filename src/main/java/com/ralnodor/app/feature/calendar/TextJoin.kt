package com.ralnodor.app.feature.calendar

/** String concatenation as the compiled code calls it. */
object TextJoin {
  @JvmStatic
  fun join(first: String, second: String): String = first + second
}
