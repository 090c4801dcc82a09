/*
 * Prints the WebView's loaded page: on each finished load it gets the activity's "print" service
 * and prints an adapter made from the view, named jobName, with default attributes.
 */
package com.ralnodor.app.feature.gym.desk

import android.app.Activity
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient

class PrintWebViewClient(
    val activity: Activity,
    val jobName: String,
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        val printManager = activity.getSystemService("print") as PrintManager
        printManager.print(
            jobName,
            view.createPrintDocumentAdapter(jobName),
            PrintAttributes.Builder().build(),
        )
    }
}
