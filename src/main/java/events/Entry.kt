package events

/** One slot of a fixed-size entry list. */
class Entry
