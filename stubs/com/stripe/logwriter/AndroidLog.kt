// Stands for the card-terminal SDK's log writer (com.stripe.logwriter.AndroidLog): hands each line
// to android.util.Log.
package com.stripe.logwriter

import android.util.Log

object AndroidLog {
    @JvmStatic
    fun e(tag: String, message: String, error: Throwable? = null) {
        Log.e(tag, message, error)
    }
}
