/*
 * Turns one picked value into a saved change on a collection. invoke looks at kind and casts its
 * argument to a LocalDate for a follow-up (kind 0, the default) or to a Long fee for any other
 * kind. It clears the shown error, then hands launchAction the shared scope, the state holders,
 * the collection id, a tag and a suspend call into CollectionsRpc.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

class CollectionActionHandler(
    private val errorState: MutableState<String?>,
    private val collectionId: String,
    private val item: CollectionItem,
    private val scope: CoroutineScope,
    private val saving: MutableState<String?>,
    private val busy: MutableState<String?>,
    private val failed: MutableState<String>,
    private val feeState: MutableState<GymCollections?>,
    private val kind: Int = 0,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A value of the wrong type throws ClassCastException here, so whoever builds the
            // handler must match kind to the value it will receive.
            0 -> onFollowUp(p1 as LocalDate)
            else -> onFee(p1 as Long)
        }
    }

    private fun onFee(fee: Long) {
        errorState.value = null
        launchAction(
            scope,
            saving,
            busy,
            failed,
            collectionId,
            feeState,
            "fee",
            { addFeeAction(CollectionsRpc, collectionId, item, fee) },
        )
    }

    private fun onFollowUp(day: LocalDate) {
        errorState.value = null
        launchAction(
            scope,
            saving,
            busy,
            failed,
            collectionId,
            feeState,
            "follow",
            { setFollowUpAction(CollectionsRpc, collectionId, item, day) },
        )
    }
}
