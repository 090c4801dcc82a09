package app.data

/** Receives the result registered for a launcher's key. */
interface ResultCallback {
    fun onResult(value: Any?)
}
