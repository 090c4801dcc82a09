package com.ralnodor.app.feature.gym.collections

/** The side that hands a picked collection row on to the collections screen (see PendingSelectionHolder). */
interface PendingSelectionSource
