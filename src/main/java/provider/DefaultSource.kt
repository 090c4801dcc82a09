package provider

/** The source used when nothing else is configured. */
open class DefaultSource : Source
