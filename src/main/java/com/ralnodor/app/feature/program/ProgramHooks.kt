package com.ralnodor.app.feature.program

/** The program area as other feature packages find it: registered as AppUtils.programSource. */
object ProgramHooks
