/*
 * Builds the list of gym members who still owe signatures on active waivers. Progress, a
 * document-fetch error flag, the active documents and the result are all published through shared
 * states.
 */
package com.ralnodor.app.feature.social.waivers

import com.ralnodor.app.backend.GymContext
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class UnsignedWaiversLoader(
    private val context: GymContext,
    private val loading: MutableState<Boolean>,
    private val documentsFailed: MutableState<Boolean>,
    private val documents: MutableState<List<WaiverDocument>>,
    private val outstanding: MutableState<List<Outstanding>?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        loading.value = true
        documentsFailed.value = false
        try {
            // documentsFailed marks only a failed document fetch; rethrowing sends control to the
            // outer catch, which also clears outstanding.
            val docs = try {
                WaiverApi.documents(context.gymId).filter { it.isActive }
            } catch (t: Throwable) {
                documentsFailed.value = true
                throw t
            }
            documents.value = docs
            val (memberships, signatures) = WaiverApi.rosterWithSignatures(context.gymId)
            // Signatures without a user id are dropped, and the rest are grouped by lower-cased
            // user id.
            val byUser = signatures
                .filter { it.userId != null }
                .groupBy { it.userId!!.lowercase() }
            // Only active or approved members who are not owners count. Each keeps the documents
            // whose waiverKey is not among its signature keys, so with docs A and B and a
            // signature only for A, that member is listed as missing B.
            outstanding.value = memberships
                .filter { it.status == "active" || it.status == "approved" }
                .filter { it.role != "owner" }
                .map { m ->
                    val have = (byUser[m.userId].orEmpty()).map { it.key }.toSet()
                    Outstanding(m, docs.filter { it.waiverKey() !in have })
                }
                .filter { it.missing.isNotEmpty() }
                .sortedWith(WaiverSortComparator(0))
        } catch (t: Throwable) {
            // Null marks a failed load, which is distinct from an empty list meaning nobody is
            // outstanding.
            outstanding.value = null
        }
        // Reached after success and failure alike, so loading ends false either way.
        loading.value = false
    }
}
