/*
 * Three entry modes; the empty companion lets other code add extensions to the type.
 */
package com.ralnodor.app.feature.social.data

enum class ChallengeEnters {
    Nobody,
    Own,
    ForMembers;

    companion object
}
