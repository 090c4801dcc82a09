package provider

/** Holds the shared default source. */
object SourceDefaults {
    @JvmField
    val instance: DefaultSource = DefaultSource()
}
