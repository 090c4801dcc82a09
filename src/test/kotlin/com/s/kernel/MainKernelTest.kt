/*
 * Drives MainKernel's state machine by firing KernelEvents in order, and records each state
 * entered and each stop through a KernelListener. A full run must visit every state up to the
 * transaction record. It must return the card answer that was posted beforehand as the flow's
 * response, and it must stop once with no error. A run with no posted answer must stop at
 * preprocessing with a TlvException. In both tests the expected list holds one state fewer than
 * the events fired.
 */
package com.s.kernel

import com.s.context.ConfigParams
import com.s.context.KernelListener
import com.s.data.SessionContext
import com.s.flow.Flow
import com.s.ids.Identifier
import com.s.kerneldata.TagDatabase
import com.s.parsing.TlvException
import com.s.protocol.CommandType
import com.s.setup.KernelIds
import com.s.tags.TlvList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MainKernelTest {
    /**
     * Holds the target state names from onTransition, in the order they happen.
     */
    private val moves = mutableListOf<String>()
    /**
     * Holds each onStopped error. A clean stop adds null, so a list holding a single null means
     * exactly one stop without error.
     */
    private val ends = mutableListOf<Exception?>()
    /**
     * KernelIds gets the MAIN identifier plus twelve aliases, ALIAS_1 to ALIAS_12.
     */
    private val kernel = MainKernel(
        ConfigParams(TagDatabase()),
        KernelIds(Identifier("kernel", "MAIN"), (1..12).map { Identifier("kernel", "ALIAS_$it") }),
        object : KernelListener {
            override fun onEvent(state: Identifier, event: Identifier) {}
            override fun onTransition(from: Identifier, to: Identifier) { moves.add(to.name) }
            override fun onStopped(error: Exception?) { ends.add(error) }
        }
    )
    private val events = KernelEvents()
    /**
     * JUnit builds a new test instance for each test, so this flow, moves and ends all start empty
     * in each test.
     */
    private val flow = Flow(CommandType.GENERATE_AC, 1, SessionContext(), TlvList(), false)

    @Test
    fun aRunGoesThroughEveryStateToTheTransactionRecord() {
        val machine = kernel.start(flow)
        val answer = byteArrayOf(0x9F.toByte(), 0x27, 0x01, 0x80.toByte(), 0x90.toByte(), 0x00)
        // The answer is posted to the dispatcher before any event fires, and the full run expects
        // these same bytes back from flow.response().
        kernel.dispatcher().post(answer)

        listOf(events.startup(), events.load(), events.preprocess(), events.transactions(), events.session(),
            events.appSelection(), events.status(), events.reversal(), events.transactionRecord()).forEach(machine::fire)

        assertEquals(
            listOf("STATE_LOAD_PERFORMED", "STATE_PREPROCESS", "STATE_GENERATE_TRANSACTIONS", "STATE_GENERATE_SESSION",
                "STATE_GENERATE_APP_SELECTION", "STATE_GENERATE_STATUS", "STATE_GENERATE_REVERSAL",
                "STATE_GENERATE_TRANSACTION_RECORD"),
            moves
        )
        assertArrayEquals(answer, flow.response())
        assertEquals(listOf<Exception?>(null), ends)
        assertTrue(machine.isStopped)
    }

    @Test
    fun noAnswerFromTheCardFailsThePreprocessing() {
        val machine = kernel.start(flow)
        machine.fire(events.startup())
        machine.fire(events.load())
        machine.fire(events.preprocess())

        assertEquals(listOf("STATE_LOAD_PERFORMED", "STATE_PREPROCESS"), moves)
        // Without a posted answer, preprocessing stops the machine with a TlvException and no
        // response is stored.
        assertTrue(ends.single() is TlvException)
        assertNull(flow.response())
    }
}
