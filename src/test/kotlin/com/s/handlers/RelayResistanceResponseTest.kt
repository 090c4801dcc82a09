/*
 * Feeds relay-resistance answers to GenerateApplicationResponseProcessor and checks what it writes
 * to the tag database, the state machine and the list of pending reversals. The init block seeds
 * five zero bytes under tag 95, read back by tvr(), and the kernel's timing parameters. Each
 * answer carries three two-byte card values under DF8303, DF8304 and DF8305, then a status word.
 * The handler's ResponseSource always returns the same four bytes, the machine records moves and
 * stops through its observer, and the retry test counts the resend.
 */
package com.s.handlers

import com.gardatia.tags.SessionFactory
import com.s.context.ConfigParams
import com.s.context.TerminalData
import com.s.data.KernelData
import com.s.data.SessionContext
import com.s.errors.ErrorCode
import com.s.flow.Flow
import com.s.ids.Identifier
import com.s.io.ResponseSource
import com.s.kernel.KernelEvents
import com.s.kerneldata.TagDatabase
import com.s.protocol.CommandType
import com.s.reversal.ReversalProcessor
import com.s.statemachine.DefaultStateMachine
import com.s.statemachine.Observer
import com.s.statemachine.State
import com.s.tags.TlvList
import com.s.tags.VerificationResults
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RelayResistanceResponseTest {
    private val database = TagDatabase()
    private val config = ConfigParams(database)
    private val data = KernelData(Identifier("kernel", "TEST"), KernelEvents())
    private val reversals = ReversalProcessor()
    private val moves = mutableListOf<String>()
    private val ends = mutableListOf<Exception?>()
    private val waiting = Identifier("kernel", "WAITING")
    private val next = Identifier("kernel", "NEXT")
    /**
     * The only transition is the default one from WAITING to NEXT, so a processed answer that lets
     * the machine move shows up as a single "NEXT".
     */
    private val machine = DefaultStateMachine({ data as TerminalData }, Identifier("kernel", "MACHINE")).apply {
        setInitialState(State(waiting)).addState(State(next))
        defaultTransition(waiting, next)
        setObserver(object : Observer {
            override fun onTransition(from: Identifier, to: Identifier) { moves.add(to.name) }
            override fun onStop(error: Exception?) { ends.add(error) }
        })
    }
    private val handler = GenerateApplicationHandler(config, ResponseSource { byteArrayOf(0x80.toByte(), 0x02, 0x12, 0x34) })
    private val processor = GenerateApplicationResponseProcessor(config, handler, reversals)

    /**
     * Builds a tag value from int arguments, each cut down to one byte.
     */
    private fun set(tag: Int, vararg bytes: Int) = SessionFactory.create(tag, ByteArray(bytes.size) { bytes[it].toByte() })

    /**
     * Wraps the given bytes as the received response of a RELAY_RESISTANCE exchange, with an empty
     * session and tag list.
     */
    private fun answer(vararg bytes: Int) = Flow(CommandType.RELAY_RESISTANCE, 0, SessionContext(), TlvList(), false).apply {
        setResponse(ByteArray(bytes.size) { bytes[it].toByte() })
    }

    private fun tvr() = database.terminalTags().get(0x95) as VerificationResults

    init {
        database.terminalTags().put(set(0x95, 0, 0, 0, 0, 0))
        // Terminal expected transmission times (C-APDU 10, R-APDU 15), minimum and maximum grace
        // periods 0, accuracy threshold 30, mismatch threshold 90 percent.
        database.kernelTags().put(set(0xDF8134, 0, 10))
        database.kernelTags().put(set(0xDF8135, 0, 15))
        database.kernelTags().put(set(0xDF8132, 0, 0))
        database.kernelTags().put(set(0xDF8133, 0, 0))
        database.kernelTags().put(set(0xDF8136, 0, 30))
        // The mismatch threshold is a single byte, unlike the two-byte times above.
        database.kernelTags().put(set(0xDF8137, 90))
        data.transaction.amount = 5
    }

    @Test
    fun aTimelyAnswerIsMeasuredAndTheTransmissionMismatchFlagged() {
        // Minimum 20, maximum 30, device estimated transmission time 20: measured 50 - 10 - 15 = 25.
        processor.execute(answer(0xDF, 0x83, 0x03, 2, 0, 20, 0xDF, 0x83, 0x04, 2, 0, 30, 0xDF, 0x83, 0x05, 2, 0, 20, 0x90, 0x00), data, machine)

        // The measured 25 is stored as the two bytes 0 and 25, and DF8307 holds a single zero
        // byte.
        assertArrayEquals(byteArrayOf(0, 25), database.terminalTags().get(0xDF8306)!!.value().bytes())
        assertArrayEquals(byteArrayOf(0), database.terminalTags().get(0xDF8307)!!.value().bytes())
        // 15 * 100 / 20 = 75 is below 90: threshold exceeded (b4) and relay resistance performed (b2).
        assertEquals(0x0A, tvr().bytes()[4].toInt())
        assertEquals(listOf("NEXT"), moves)
        assertTrue(ends.isEmpty())
    }

    @Test
    fun anAnswerAboveTheMaximumRetriesThroughTheHandler() {
        // Maximum 10: measured 25 goes online, so the exchange is sent again and counted.
        processor.execute(answer(0xDF, 0x83, 0x03, 2, 0, 20, 0xDF, 0x83, 0x04, 2, 0, 10, 0xDF, 0x83, 0x05, 2, 0, 20, 0x90, 0x00), data, machine)

        // The counter records the resend, the session's launched list holds the one
        // RELAY_RESISTANCE command sent through the handler, and the machine has not moved.
        assertEquals(1, data.transactionCounter)
        assertEquals(CommandType.RELAY_RESISTANCE, data.session.context().launched().single().type)
        assertTrue(moves.isEmpty())
    }

    @Test
    fun aStatusWordOtherThan9000StopsWithAnOutcomeForReversal() {
        // Status word 6985 stops the machine once and leaves one pending reversal whose outcome
        // carries STATUS_BYTES and the status word as a short.
        processor.execute(answer(0x69, 0x85), data, machine)

        assertEquals(1, ends.size)
        assertEquals(ErrorCode.STATUS_BYTES, reversals.pending().single().outcome.code)
        assertEquals(0x6985.toShort(), reversals.pending().single().outcome.statusWord)
    }
}
