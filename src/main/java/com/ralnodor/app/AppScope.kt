package com.ralnodor.app

/** The plan and gym screens' name for the app-wide scopes [AppContainer] holds. */
typealias AppScope = AppContainer
