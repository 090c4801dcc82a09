/*
 * Bundles the picker screen's inputs in one value; as a data class, its equality and copy cover
 * all eight fields, and reminder may be null.
 */
package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.nav.AccountReminder

data class CategoryPickerState(
    val mode: PickerMode,
    val isRoot: Boolean,
    val isAddingToWorkout: Boolean,
    val searchText: String,
    val results: PickerSearchResults,
    val upcoming: ArrayList<*>,
    val signedIn: Boolean,
    val reminder: AccountReminder.Kind?,
)
