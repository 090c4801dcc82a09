/*
 * Converts a wire challenge into the UI Challenge, copying every field across unchanged except
 * kind and enters, which are translated into enums.
 */
package com.ralnodor.app.feature.social.data

/**
 * Bridge the wire form to the UI form. Returns null if `kind` is
 * one this build doesn't know.
 */
object ChallengeMapper {
    fun toChallenge(wire: ChallengeWire): Challenge? {
        // The match is an exact string comparison against each entry's wire value, so a kind
        // differing only in case finds no entry.
        val kind = ChallengeKind.entries.find { it.wire == wire.kind } ?: return null
        // Any other enters value, including a missing or misspelled one, becomes Nobody instead of
        // dropping the challenge.
        val enters = when (wire.enters) {
            "own" -> ChallengeEnters.Own
            "for_members" -> ChallengeEnters.ForMembers
            else -> ChallengeEnters.Nobody
        }
        return Challenge(
            type = wire.type,
            id = wire.id,
            kind = kind,
            title = wire.title,
            details = wire.details,
            startsOn = wire.startsOn,
            endsOn = wire.endsOn,
            status = wire.status,
            creator = wire.creator,
            members = wire.members,
            joined = wire.joined,
            mine = wire.mine,
            canEnd = wire.canEnd,
            canRemove = wire.canRemove,
            enters = enters,
            unit = wire.unit,
            goal = wire.goal,
            target = wire.target,
            leader = wire.leader,
            result = wire.result,
        )
    }
}
