package com.ralnodor.app.feature.calendar

/** A remembered click action that runs [callback]; kind is the lambda's slot and changes nothing. */
class RunCallback(private val kind: Int, private val callback: () -> Unit) : () -> Unit {
  override fun invoke() = callback()
}
