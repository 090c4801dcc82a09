package events

/** An event handed to a listener's onEvent. */
open class Event
