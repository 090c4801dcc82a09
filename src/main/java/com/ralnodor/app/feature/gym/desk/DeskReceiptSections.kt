package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.theme.AppColors
import com.ralnodor.app.feature.gym.GymRepository
import errors.isCancellation
import errors.userMessage
import kotlin.coroutines.cancellation.CancellationException

/*
 * The pieces of the member's desk receipts section ([GymDeskSectionLambda] modes 0 and 1) and of
 * its guest rows (mode 2).
 */

/**
 * Pull-to-refresh of the receipts of gym [gymId]: the list lands in [items] and clears the
 * message in [errorState]; a failure keeps the shown list and puts its message there.
 */
internal class MyReceiptsRefresh(
    private val gymId: String,
    private val items: MutableState<out List<Any?>>,
    private val errorState: MutableState<out Any?>,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        try {
            (items as MutableState<List<Any?>>).value = GymRepository.desk.listMyReceipts(gymId)
            (errorState as MutableState<Any?>).value = ""
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val cause = e.cause
            if (cause != null && cause !== e && isCancellation(cause)) throw e
            (errorState as MutableState<Any?>).value = (e as? DeskFailure)?.message ?: e.userMessage
        }
    }
}

/** The receipts list's one item: the receipt rows section ([GymDeskSectionLambda] mode 1). [kind] 0 is the member's own list. */
internal class ReceiptListContent(
    val kind: Int,
    private val errorState: MutableState<out Any?>,
    private val items: MutableState<out List<Any?>>,
    private val navController: NavController,
    private val gymId: String,
    private val colors: AppColors,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { GymDeskSectionLambda(items, colors, errorState, navController, gymId)(this) }
    }
}

/** The rows of [SectionReceipts] inside the receipts section's column. */
internal class ReceiptRowsContent(
    private val receipts: List<Any?>?,
    private val colors: AppColors,
    private val errorState: MutableState<out Any?>,
    private val navController: NavController,
    private val gymId: String,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: ColumnScope) {
        SectionReceipts(receipts as List<MyReceipt>?, colors, errorState as MutableState<String>, navController, gymId)
    }
}

/**
 * A tap on a guest row: [selection] takes the guest's (id, name); with [kind] 1 a tap on the
 * guest already chosen clears it again.
 */
internal class GuestRowClick(
    private val guest: Guest,
    private val selection: MutableState<out Any?>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val state = selection as MutableState<Any?>
        val chosen = (state.value as Pair<*, *>?)?.first
        state.value = if (kind == 1 && chosen == guest.id) null else guest.id to guest.name
    }
}
