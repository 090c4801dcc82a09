/*
 * Declares the hooks a contract supplies: build an Intent from an untyped input, optionally return
 * a result up front, and turn a result code and Intent into a value.
 */
package app.contract

import android.content.Context
import android.content.Intent
import app.result.SynchronousResult

abstract class ActivityResultContract() {
    // Accepts and ignores an int argument.
    constructor(variant: Int) : this()

    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * The default null means no result is available without launching.
     */
    open fun getSynchronousResult(context: Context, input: Any?): SynchronousResult? = null

    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?
}
