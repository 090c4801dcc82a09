package com.ralnodor.app

/** The schedule screens' name for [ExternalLinkAction]: mode 4 opens the app's notification settings. */
typealias ContextAction = ExternalLinkAction
