package app.result

/** A contract's answer given without starting an activity; [value] is what the callback receives. */
class SynchronousResult(val value: Any?)
