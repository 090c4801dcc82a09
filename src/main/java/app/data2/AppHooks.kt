package app.data2

import app.workout.report.PrsActions
import io.github.jan.supabase.postgrest.postgrest
import com.ralnodor.app.data.model.GroupItem
import com.ralnodor.app.data.model.StandaloneItem

/**
 * Small helpers R8 gathered into one class, called from across the app. Open, with static
 * members, because classes of the app extend it.
 */
open class AppHooks {
companion object {
    /** A standalone row's id is its item's id. */
    @JvmStatic
    fun itemId(row: StandaloneItem): String = row.item.item.id

    /** A group row's id is its superset group's id. */
    @JvmStatic
    fun itemId(row: GroupItem): String = row.group.id

    /** The PRs feature's entry points, set when the feature starts. */
    @JvmStatic
    var performanceHook: PrsActions? = null

    /** The PR presenter other features read: the entry points the PRs feature set. */
    @JvmStatic
    val prsPresenter: PrsActions?
        get() = performanceHook

    @JvmStatic
    val prs: PrsActions?
        get() = performanceHook

    /** The last failure of the activity push send; cleared before each attempt. */
    @JvmStatic
    @Volatile
    var lastSendError: String? = null

    /** Run after a PR session is stopped. */
    @JvmStatic
    var onSessionStopped: (() -> Unit)? = null

    /** The social feature's handler; the feature installs a no-op one when none is set. */
    @JvmStatic
    var socialHandler: (() -> Unit)? = null

    /** The signed-in user's id, when a provider is set. */
    @JvmStatic
    var userIdProvider: (() -> String?)? = null

    /** Where Hero WODs come from; the program graph sets it once. */
    @JvmStatic
    var heroWodSource: Any? = null

    /** Pull-to-refresh work; without it the spinner only shows briefly. */
    @JvmStatic
    var refreshHandler: (suspend () -> Unit)? = null

    /** The workout screen's name for the same pull-to-refresh work ([refreshHandler]). */
    @JvmStatic
    var runDeferredWork: (suspend () -> Unit)?
        get() = refreshHandler
        set(value) { refreshHandler = value }

    /** Run after a program draft is committed. */
    @JvmStatic
    var saveHook: (() -> Unit)? = null

    /** Decides from a metric key and day whether a new PR is announced. */
    @JvmStatic
    var dispatcher: ((String, java.time.LocalDate) -> Boolean)? = null

    /** Tells which saved workouts came from a gym; set when the gym feature starts. */
    @JvmStatic
    @Volatile
    var audienceResolver: app.workout.report.AudienceResolver? = null

    /**
     * The answer of a join sheet's agreement state that has no text (loading, none, failed): like
     * its blocks(), false whatever the status.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun matches(state: Any, status: Boolean): Boolean = false

    /** An agreement state without text has no label. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun label(state: Any): String? = null

    /** The backend client's database access. */
    @JvmStatic
    val postgrest: io.github.jan.supabase.postgrest.Postgrest?
        get() = com.ralnodor.app.backend.Backend.client.postgrest
}
}
