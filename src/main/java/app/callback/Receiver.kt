package app.callback

/** Takes one value handed back by an asynchronous call. */
interface Receiver {
    fun accept(value: Any?)
}
