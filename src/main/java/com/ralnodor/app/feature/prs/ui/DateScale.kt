package com.ralnodor.app.feature.prs.ui

/** How finely the date axis reads. */
private enum class DateScale { Day, Month, Year }
