/*
 * Gives screens their icons under fixed names, grouped in holder objects or declared at top level,
 * and each one comes from a PlaceholderIcons.icon call with a key that is the holder's name and
 * the member's name joined by a dot, or the bare name for a top-level icon. Functions and
 * getter-only properties call PlaceholderIcons.icon again on every access, so this file keeps none
 * of their results. Only starOutline is computed once, when ActionIcons is first loaded. The
 * nullable vars hold no shared state until a caller assigns them.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.PlaceholderIcons

// Icons under the names screens use; each is a placeholder glyph (app/icons/PlaceholderIcons.kt).

object ActionIcons {
    /**
     * A var set once when the object loads: it is not rebuilt on each read, and a caller that
     * assigns it changes what every later reader gets.
     */
    @JvmStatic var starOutline: ImageVector = PlaceholderIcons.icon("ActionIcons.starOutline")
    @JvmStatic fun chevron(): ImageVector = PlaceholderIcons.icon("ActionIcons.chevron")
    @JvmStatic fun chevronRight(): ImageVector = PlaceholderIcons.icon("ActionIcons.chevronRight")
    @JvmStatic fun chevronForward(): ImageVector = PlaceholderIcons.icon("ActionIcons.chevronForward")
    @JvmStatic fun checkedIcon(): ImageVector = PlaceholderIcons.icon("ActionIcons.checkedIcon")
    @JvmStatic fun checkIn(): ImageVector = PlaceholderIcons.icon("ActionIcons.checkIn")
    @JvmStatic fun statusIcon(): ImageVector = PlaceholderIcons.icon("ActionIcons.statusIcon")
    @JvmStatic fun pausedIcon(): ImageVector = PlaceholderIcons.icon("ActionIcons.pausedIcon")
    @JvmStatic fun signOutIcon(): ImageVector = PlaceholderIcons.icon("ActionIcons.signOutIcon")
    @JvmStatic fun back(): ImageVector = PlaceholderIcons.icon("ActionIcons.back")
    @JvmStatic fun hostingOffIcon(): ImageVector = PlaceholderIcons.icon("ActionIcons.hostingOffIcon")
    @JvmStatic fun addIcon(): ImageVector = PlaceholderIcons.icon("ActionIcons.addIcon")
    /**
     * Check and More have getters and no backing field, so each read calls PlaceholderIcons.icon
     * again; from Java they appear as ActionIcons.getCheck() and ActionIcons.getMore().
     */
    @JvmStatic val Check: ImageVector get() = PlaceholderIcons.icon("ActionIcons.Check")
    @JvmStatic val More: ImageVector get() = PlaceholderIcons.icon("ActionIcons.More")
}

/**
 * Pairs with InactiveIcons.inactive() below, and the two pass different keys.
 */
object ActiveIcons {
    @JvmStatic fun active(): ImageVector = PlaceholderIcons.icon("ActiveIcons.active")
}

/**
 * A top-level getter that is separate from AppIcons.add(): it passes the key "AddIcon" rather than
 * "AppIcons.add", so whether the two look alike rests on PlaceholderIcons.icon alone.
 */
val AddIcon: ImageVector get() = PlaceholderIcons.icon("AddIcon")
/**
 * The largest group. Its Check passes "AppIcons.Check", which is a different key from
 * ActionIcons.Check, IconSet.checkIcon() and the top-level checkedIcon().
 */
object AppIcons {
    @JvmStatic fun add(): ImageVector = PlaceholderIcons.icon("AppIcons.add")
    @JvmStatic fun selectedIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.selectedIcon")
    @JvmStatic fun check(): ImageVector = PlaceholderIcons.icon("AppIcons.check")
    @JvmStatic fun share(): ImageVector = PlaceholderIcons.icon("AppIcons.share")
    @JvmStatic fun settings(): ImageVector = PlaceholderIcons.icon("AppIcons.settings")
    @JvmStatic fun calendarIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.calendarIcon")
    @JvmStatic fun platesIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.platesIcon")
    @JvmStatic fun sessions(): ImageVector = PlaceholderIcons.icon("AppIcons.sessions")
    @JvmStatic fun log(): ImageVector = PlaceholderIcons.icon("AppIcons.log")
    @JvmStatic fun dragHandle(): ImageVector = PlaceholderIcons.icon("AppIcons.dragHandle")
    @JvmStatic fun warning(): ImageVector = PlaceholderIcons.icon("AppIcons.warning")
    @JvmStatic fun dateIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.dateIcon")
    @JvmStatic fun expandMore(): ImageVector = PlaceholderIcons.icon("AppIcons.expandMore")
    // This is one of four getter-only properties here, with Scan, Check and circleEqual; the rest
    // are functions, and from Java these read as getCheckCircleFilled() and so on.
    @JvmStatic val CheckCircleFilled: ImageVector get() = PlaceholderIcons.icon("AppIcons.CheckCircleFilled")
    @JvmStatic val Scan: ImageVector get() = PlaceholderIcons.icon("AppIcons.Scan")
    @JvmStatic fun dropdownIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.dropdownIcon")
    @JvmStatic val Check: ImageVector get() = PlaceholderIcons.icon("AppIcons.Check")
    @JvmStatic fun infoIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.infoIcon")
    @JvmStatic fun trailingIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.trailingIcon")
    @JvmStatic fun unsignedDocument(): ImageVector = PlaceholderIcons.icon("AppIcons.unsignedDocument")
    @JvmStatic fun separatorIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.separatorIcon")
    @JvmStatic fun exportIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.exportIcon")
    @JvmStatic fun newGroup(): ImageVector = PlaceholderIcons.icon("AppIcons.newGroup")
    @JvmStatic fun gymIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.gymIcon")
    @JvmStatic fun coachIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.coachIcon")
    @JvmStatic fun ownerIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.ownerIcon")
    @JvmStatic fun daysIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.daysIcon")
    @JvmStatic fun speedIcon(): ImageVector = PlaceholderIcons.icon("AppIcons.speedIcon")
    @JvmStatic fun clear(): ImageVector = PlaceholderIcons.icon("AppIcons.clear")
    @JvmStatic val circleEqual: ImageVector get() = PlaceholderIcons.icon("AppIcons.circleEqual")
}

object CommonIcons {
    @JvmStatic fun paid(): ImageVector = PlaceholderIcons.icon("CommonIcons.paid")
    @JvmStatic fun daysOfWeek(): ImageVector = PlaceholderIcons.icon("CommonIcons.daysOfWeek")
    @JvmStatic fun otherAmount(): ImageVector = PlaceholderIcons.icon("CommonIcons.otherAmount")
}

/**
 * A different object from navicons.CoreIcons, since they sit in separate packages; the import
 * decides which one a screen gets.
 */
object CoreIcons {
    @JvmStatic fun settings(): ImageVector = PlaceholderIcons.icon("CoreIcons.settings")
    @JvmStatic fun drag(): ImageVector = PlaceholderIcons.icon("CoreIcons.drag")
    @JvmStatic fun document(): ImageVector = PlaceholderIcons.icon("CoreIcons.document")
    @JvmStatic fun done(): ImageVector = PlaceholderIcons.icon("CoreIcons.done")
}

val DateIcon: ImageVector get() = PlaceholderIcons.icon("DateIcon")
object DocumentIcons {
    @JvmStatic fun document(): ImageVector = PlaceholderIcons.icon("DocumentIcons.document")
}

object DoneIcon {
    @JvmStatic fun vector(): ImageVector = PlaceholderIcons.icon("DoneIcon.vector")
}

/**
 * get() and vector() pass different keys ("EditIcon.get" and "EditIcon.vector"), so changing one
 * leaves the other as it is.
 */
object EditIcon {
    @JvmStatic fun get(): ImageVector = PlaceholderIcons.icon("EditIcon.get")
    @JvmStatic fun vector(): ImageVector = PlaceholderIcons.icon("EditIcon.vector")
}

val ExerciseIcon: ImageVector get() = PlaceholderIcons.icon("ExerciseIcon")
object FabIcons {
    @JvmStatic fun icon(): ImageVector = PlaceholderIcons.icon("FabIcons.icon")
}

val ForwardIcon: ImageVector get() = PlaceholderIcons.icon("ForwardIcon")
object GroupIcons {
    @JvmStatic fun join(): ImageVector = PlaceholderIcons.icon("GroupIcons.join")
    @JvmStatic fun create(): ImageVector = PlaceholderIcons.icon("GroupIcons.create")
}

object GymIcons {
    @JvmStatic fun gymIcon(): ImageVector = PlaceholderIcons.icon("GymIcons.gymIcon")
    @JvmStatic fun changePassword(): ImageVector = PlaceholderIcons.icon("GymIcons.changePassword")
    @JvmStatic fun createGym(): ImageVector = PlaceholderIcons.icon("GymIcons.createGym")
}

/**
 * A different object from iconcache.IconCache. Nothing in this file assigns editCalendar, so a
 * reader must handle null and store what it builds; the three functions below are computed on each
 * call like the rest.
 */
object IconCache {
    /** The edit-calendar vector, built once by the first screen that draws it. */
    @JvmStatic var editCalendar: ImageVector? = null
    @JvmStatic fun closeIcon(): ImageVector = PlaceholderIcons.icon("IconCache.closeIcon")
    @JvmStatic fun deleteIcon(): ImageVector = PlaceholderIcons.icon("IconCache.deleteIcon")
    @JvmStatic fun trash(): ImageVector = PlaceholderIcons.icon("IconCache.trash")
}

object IconSet {
    @JvmStatic fun checkIcon(): ImageVector = PlaceholderIcons.icon("IconSet.checkIcon")
}

/**
 * Starts null, and no code in this file sets it, so readers must check for null before drawing.
 */
object IconVectors {
    /** Built by its first user (the timer's minimize chip) and kept here. */
    @JvmStatic var closeFullscreen: ImageVector? = null
}

val ImportedIcon: ImageVector get() = PlaceholderIcons.icon("ImportedIcon")
object InactiveIcons {
    @JvmStatic fun inactive(): ImageVector = PlaceholderIcons.icon("InactiveIcons.inactive")
}

val InfoIcon: ImageVector get() = PlaceholderIcons.icon("InfoIcon")
object LeaderboardIcon {
    @JvmStatic fun getIcon(): ImageVector = PlaceholderIcons.icon("LeaderboardIcon.getIcon")
}

object LogResultIcon {
    @JvmStatic fun vector(): ImageVector = PlaceholderIcons.icon("LogResultIcon.vector")
}

object NavIcons {
    @JvmStatic fun chevronRight(): ImageVector = PlaceholderIcons.icon("NavIcons.chevronRight")
}

object NavigationIcons {
    @JvmStatic fun expandMore(): ImageVector = PlaceholderIcons.icon("NavigationIcons.expandMore")
    @JvmStatic fun chevronRight(): ImageVector = PlaceholderIcons.icon("NavigationIcons.chevronRight")
}

object PickerIcons {
    @JvmStatic fun rowIcon(): ImageVector = PlaceholderIcons.icon("PickerIcons.rowIcon")
}

object PlanIcons {
    @JvmStatic fun plan(): ImageVector = PlaceholderIcons.icon("PlanIcons.plan")
}

object PrivacyIcon {
    @JvmStatic fun getIcon(): ImageVector = PlaceholderIcons.icon("PrivacyIcon.getIcon")
}

val RecentIcon: ImageVector get() = PlaceholderIcons.icon("RecentIcon")
object ReviewIcons {
    @JvmStatic fun notReviewed(): ImageVector = PlaceholderIcons.icon("ReviewIcons.notReviewed")
}

val ScheduleIcon: ImageVector get() = PlaceholderIcons.icon("ScheduleIcon")
val SelectedIcon: ImageVector get() = PlaceholderIcons.icon("SelectedIcon")
object SelectionIcons {
    @JvmStatic fun selectedMark(): ImageVector = PlaceholderIcons.icon("SelectionIcons.selectedMark")
}

object SettingsIcons {
    @JvmStatic fun settings(): ImageVector = PlaceholderIcons.icon("SettingsIcons.settings")
}

val ShareIcon: ImageVector get() = PlaceholderIcons.icon("ShareIcon")
object StatusIcons {
    @JvmStatic fun uncheckedIcon(): ImageVector = PlaceholderIcons.icon("StatusIcons.uncheckedIcon")
    @JvmStatic fun freeIcon(): ImageVector = PlaceholderIcons.icon("StatusIcons.freeIcon")
    @JvmStatic fun highlightIcon(): ImageVector = PlaceholderIcons.icon("StatusIcons.highlightIcon")
}

/**
 * Follows the same nullable-cache pattern as IconVectors.closeFullscreen: the field stays null
 * until a caller stores a vector in it.
 */
object SwapVertIcon {
    /** The swap-vert vector, built once by the first screen that draws it. */
    @JvmStatic var cached: ImageVector? = null
}

/**
 * Top-level functions are compiled into the file class IconNamesKt for Java callers. checkedIcon()
 * here passes "checkedIcon", not "ActionIcons.checkedIcon", so the two are separate entries.
 */
fun checkCircleIcon(): ImageVector = PlaceholderIcons.icon("checkCircleIcon")
fun checkedIcon(): ImageVector = PlaceholderIcons.icon("checkedIcon")
fun deleteBlockedIcon(): ImageVector = PlaceholderIcons.icon("deleteBlockedIcon")
fun dropdownIcon(): ImageVector = PlaceholderIcons.icon("dropdownIcon")
/**
 * A getter-only top-level val, like planIcon below, so it is recomputed on each read; planIcon is
 * separate from PlanIcons.plan().
 */
val linkIcon: ImageVector get() = PlaceholderIcons.icon("linkIcon")
val planIcon: ImageVector get() = PlaceholderIcons.icon("planIcon")
fun uncheckedIcon(): ImageVector = PlaceholderIcons.icon("uncheckedIcon")
fun viewToggleIcon(): ImageVector = PlaceholderIcons.icon("viewToggleIcon")
