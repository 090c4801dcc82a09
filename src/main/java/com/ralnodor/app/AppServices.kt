package com.ralnodor.app

/** The gym and social screens' name for the app-wide singletons [AppContainer] holds. */
typealias AppServices = AppContainer
