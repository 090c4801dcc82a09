package com.ralnodor.app

/** The screens' name for the app-wide singletons [AppContainer] holds. */
typealias AppGraph = AppContainer
