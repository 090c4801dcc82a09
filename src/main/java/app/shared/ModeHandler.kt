package app.shared

/** A shared marker object; [mode] tells which of its uses it serves. */
class ModeHandler(@JvmField val mode: Int)
