package com.ralnodor.app.feature.prs.ui

/** How finely the date axis reads. */
internal enum class DateScale { Day, Month, Year }
