/*
 * Holds the state of the tools access screen as read-only properties with hand-written equality,
 * hashing and text form. ToolsAccessContent reads shownTool to pick the demo and the selected tab,
 * and isRestoring for the restore button. The whole object is passed on to the section composables
 * as well.
 */
package com.ralnodor.app.feature.tools.access

import com.ralnodor.app.data.model.LoadUnit

class ToolsPaywallUi(
    val shownTool: LiftTool,
    val unit: LoadUnit,
    val offers: Map<ToolsAccess.Plan, Offer>,
    val selected: ToolsAccess.Plan,
    val purchasing: ToolsAccess.Plan?,
    val hasAttemptedLoad: Boolean,
    val errorMessage: String?,
    val isRestoring: Boolean,
    val pendingGymName: String?,
    val hostingOffGymName: String?,
    val yearlyBadge: String?,
) {
    /**
     * animateDemos is not a constructor parameter and is always true, so it never makes two
     * instances differ in equals or hashCode.
     */
    val animateDemos: Boolean = true

    /**
     * Returns `true` if this object is equal to the specified [other] object.
     */
    override fun equals(other: Any?): Boolean {
        // Two instances are equal only when every constructor value and animateDemos match; offers
        // is compared with the map's own equals, and two nullable values match when both are null.
        if (this === other) return true
        if (other !is ToolsPaywallUi) return false
        if (shownTool != other.shownTool) return false
        if (unit != other.unit) return false
        if (offers != other.offers) return false
        if (selected != other.selected) return false
        if (purchasing != other.purchasing) return false
        if (hasAttemptedLoad != other.hasAttemptedLoad) return false
        if (errorMessage != other.errorMessage) return false
        if (isRestoring != other.isRestoring) return false
        if (pendingGymName != other.pendingGymName) return false
        if (hostingOffGymName != other.hostingOffGymName) return false
        if (yearlyBadge != other.yearlyBadge) return false
        return animateDemos == other.animateDemos
    }

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int {
        // Each value is folded in with multiplier 31 and a null value adds 0, so instances equal
        // under equals above get the same hash.
        var result = shownTool.hashCode()
        result = 31 * result + unit.hashCode()
        result = 31 * result + offers.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + (purchasing?.hashCode() ?: 0)
        result = 31 * result + hasAttemptedLoad.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + isRestoring.hashCode()
        result = 31 * result + (pendingGymName?.hashCode() ?: 0)
        result = 31 * result + (hostingOffGymName?.hashCode() ?: 0)
        result = 31 * result + (yearlyBadge?.hashCode() ?: 0)
        result = 31 * result + animateDemos.hashCode()
        return result
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String {
        // Every property appears, animateDemos included, and null values print as null.
        return "ToolsPaywallUi(shownTool=${shownTool}, unit=${unit}, offers=${offers}, selected=${selected}, purchasing=${purchasing}, hasAttemptedLoad=${hasAttemptedLoad}, errorMessage=${errorMessage}, isRestoring=${isRestoring}, pendingGymName=${pendingGymName}, hostingOffGymName=${hostingOffGymName}, yearlyBadge=${yearlyBadge}, animateDemos=${animateDemos})"
    }
}
