package com.ralnodor.app.feature.prs.ui

/**
 * The name the session panels give the handle they pass to their start callbacks: it is the
 * [HapticHelper] SessionStartLambda takes.
 */
typealias PerformanceViewModel = HapticHelper
