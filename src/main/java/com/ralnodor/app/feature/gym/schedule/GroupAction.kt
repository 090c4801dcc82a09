package com.ralnodor.app.feature.gym.schedule

import com.ralnodor.app.feature.social.data.GymGroup

/**
 * A tap on one group's row or on its "more" button: hands [group] to [onGroup]. [kind] is the
 * lambda's slot (2 the row, 3 the button).
 */
@Suppress("UNCHECKED_CAST")
class GroupAction(onGroup: Function1<*, *>, private val group: GymGroup, private val kind: Int) : () -> Unit {
    private val handler = onGroup as (GymGroup) -> Unit

    override fun invoke() = handler(group)
}
