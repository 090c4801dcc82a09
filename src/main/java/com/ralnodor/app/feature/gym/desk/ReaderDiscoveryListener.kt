package com.ralnodor.app.feature.gym.desk

import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.models.Reader
import kotlinx.coroutines.CompletableDeferred

/**
 * Listens to a reader discovery started by [DeskTerminal.ready]. Every update replaces the readers
 * found so far. Tap to Pay takes the first reader at once; a Bluetooth discovery lists the readers
 * so one can be picked, which completes [result].
 */
class ReaderDiscoveryListener(
    private val kind: ReaderKind,
    private val result: CompletableDeferred<Reader>,
) : DiscoveryListener {
    override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
        DeskTerminal.discoveredReaders = readers
        if (kind == ReaderKind.TapToPay) {
            readers.firstOrNull()?.let { result.complete(it) }
        } else {
            DeskTerminal.mutableState.value = Looking(
                readers.map { FoundReader(it.serialNumber ?: it.id ?: DeskTerminal.readerLabel(it), DeskTerminal.readerLabel(it)) },
            )
        }
    }
}
