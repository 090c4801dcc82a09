package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.PickerTab

/** Switches to the People tab once a search is typed. */
private suspend fun switchToPeopleTab(
    peopleQ: String,
    tab: MutableState<PickerTab>,
) {
    // An empty query leaves the tab unchanged and never switches back.
    if (peopleQ.isNotEmpty()) tab.value = PickerTab.People
}
