package com.ralnodor.app.feature.gym.measurements

/** The form prompt: callers name the [Form] marker FormAction. */
typealias FormAction = Form
