package com.ralnodor.app

import com.ralnodor.app.feature.gym.desk.DeskTerminal
import com.ralnodor.app.feature.gym.desk.FoundReader

/** A found card reader's row action: kind 5, picking the reader, connects the desk's terminal to it. */
class ReaderAction(private val reader: FoundReader, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> DeskTerminal.connectTo(reader)
        }
    }
}
