package com.ralnodor.app.feature.settings

import com.ralnodor.app.CaseDispatchFunction
import com.ralnodor.app.IndexedAction
import com.ralnodor.app.NavAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object SettingsHooks {
    @Volatile var appRef: NavAction? = null
    @Volatile var ownerRef: IndexedAction? = null
    @Volatile var previousRef: CaseDispatchFunction? = null
    @Volatile var currentRef: CaseDispatchFunction? = null
    @Volatile var activeRef: IndexedAction? = null
    /** What the settings link of [com.ralnodor.app.ExternalLinkAction] mode 1 opens; none until set. */
    @Volatile var contextHandler: ((android.content.Context) -> Unit)? = null

    val selectedBatchId = MutableStateFlow<String?>(null)
    val selectedBatchIdFlow: StateFlow<String?> = selectedBatchId.asStateFlow()

    // Replaceable hooks, assigned from outside the settings screen.
    @Volatile var signOut: suspend () -> Unit = {}
    /**
     * Defaults to SettingsAction(2), which returns false.
     */
    @Volatile var booleanHook: () -> Any = SettingsAction(2)

    /**
     * Exposed read-only through busyStateFlow.
     */
    val busyFlow = MutableStateFlow(false)
    val busyStateFlow: StateFlow<Boolean> = busyFlow.asStateFlow()

    /** The gyms to list, set by the gym side; null falls back to the session's membership. */
    val gyms = MutableStateFlow<List<SettingsGym>?>(null)

    /** Whether the tools are unlocked on this device. */
    val toolsUnlocked = MutableStateFlow(false)

    /** Whether the tools can be had at all; answers false until the tools side sets it. */
    @Volatile var toolsAvailable: () -> Boolean = { false }

    /** Replaces the membership-based tools status when set. */
    @Volatile var toolsAccess: (() -> ToolsStatus)? = null

    // Store actions; each settings row shows only when its hook is set.
    @Volatile var manageSubscription: (() -> Unit)? = null
    @Volatile var purchase: (() -> Unit)? = null
    @Volatile var restore: (() -> Unit)? = null
}
