/*
 * Holds a menu item's title, enabled flag and the callback to run.
 */
package com.ralnodor.app.feature.prs.ui

class MenuAction(

        val title: String,
        val enabled: Boolean,
        val action: () -> Unit,
    )
