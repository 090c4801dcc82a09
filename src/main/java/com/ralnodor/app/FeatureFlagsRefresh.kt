package com.ralnodor.app

import android.content.Context
import com.ralnodor.app.feature.tools.access.ToolsAccess

/** Reads the access flags (gym membership and purchases) again; the billing client is set up first if needed. */
fun AppContainer.refreshFeatureFlags(context: Context) = ToolsAccess.start(context).also { ToolsAccess.refresh() }
