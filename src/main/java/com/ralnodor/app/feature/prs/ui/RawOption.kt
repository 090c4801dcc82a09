package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceBaseUnit

/** One choice of a unit picker; its key is the raw value of the base unit it stands for. */
class RawOption(val value: PerformanceBaseUnit)
