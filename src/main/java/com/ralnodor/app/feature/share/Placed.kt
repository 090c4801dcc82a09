package com.ralnodor.app.feature.share

/** A view placed at [top] with its [width]. */
internal data class Placed(val view: FlowItem, val top: Float, val width: Float)
