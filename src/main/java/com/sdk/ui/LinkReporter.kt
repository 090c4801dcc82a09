package com.sdk.ui

import android.util.Log

/**
 * Reports clicks on links: each click gives a status and an optional message.
 */
object LinkReporter {

    fun interface OnLinkClickListener {
        fun onLinkClicked(status: Int, message: String?)
    }

    @JvmStatic
    fun reportLink(status: Int, message: String?) {
        Log.d("LinkReporter", "link clicked: status=$status message=$message")
    }
}
