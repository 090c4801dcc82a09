/*
 * Drives TransactionSession with test steps chained behind DeviceInfo and records every outcome
 * the session passes to its OutcomeHandler. A latch released on each outcome lets a test wait up
 * to five seconds for a run that may end on another thread. releaseTerminal then frees the
 * terminal before the outcomes are compared. All outcomes are kept in a list, so a second outcome
 * in a run would show up as an extra entry and fail the comparison.
 */
package com.gardatia.runner

import com.discover.mpos.sdk.cardreader.config.ReaderConfiguration
import com.discover.mpos.sdk.transaction.TransactionData
import com.discover.mpos.sdk.transaction.outcome.OutcomeType
import com.discover.mpos.sdk.transaction.processing.ProcessingData
import com.gardatia.async.TerminalController
import com.gardatia.kernel.Kernel
import com.gardatia.metrics.Timings
import com.gardatia.session.OutcomeHandler
import com.gardatia.session.Session
import com.gardatia.store.SessionStore
import com.s.engine.Dispatcher
import com.s.runner.StepContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class TransactionSessionTest {
    /**
     * CopyOnWriteArrayList lets the session's thread add entries while the test thread reads them.
     */
    private val outcomes = CopyOnWriteArrayList<OutcomeType>()
    private val done = CountDownLatch(1)
    /**
     * JUnit makes a new test instance for every test, so each test gets its own latch and outcome
     * list.
     */
    private val handler = OutcomeHandler { _, outcome -> outcomes.add(outcome.type); done.countDown() }

    // Nothing in these runs reaches the card kernel.
    private val kernel = Proxy.newProxyInstance(Kernel::class.java.classLoader, arrayOf(Kernel::class.java)) { _, method, _ ->
        throw AssertionError("kernel not expected: " + method.name)
    } as Kernel

    /**
     * The store is an anonymous SessionStore using only its default members, and the kernel proxy
     * fails on any call.
     */
    private fun session() = TransactionSession(
        ReaderConfiguration(), TransactionData(Date()), Timings(), ProcessingData(),
        handler, object : SessionStore {}, kernel, TerminalController()
    )

    /**
     * Builds a PaymentSdk step whose execute runs the given lambda; the lambda ends the step by
     * calling proceed or reject on its context.
     */
    private fun step(end: (StepContext<Session>) -> Unit) = object : PaymentSdk<Session> {
        // run receives the context untyped, so it is cast back and passed to the interface's
        // default run body, which Kotlin exposes through DefaultImpls.
        override fun run(dispatcher: Dispatcher, context: Any) {
            @Suppress("UNCHECKED_CAST")
            PaymentSdk.DefaultImpls.run(this, dispatcher, context as StepContext<Session>)
        }

        override fun execute(context: StepContext<Session>) = end(context)
    }

    @Test
    fun stepsThatAllProceedAskForOnlineAuthorisation() {
        val session = session()
        // wrap chains the two steps after DeviceInfo; both proceed, and the run must end with a
        // single ONLINE_REQUEST.
        session.run(DeviceInfo<Session>().wrap(step { it.proceed() }).wrap(step { it.proceed() }))
        assertTrue(done.await(5, TimeUnit.SECONDS))
        session.releaseTerminal()
        assertEquals(listOf(OutcomeType.ONLINE_REQUEST), outcomes)
    }

    @Test
    fun aRejectingStepDeclines() {
        val session = session()
        // The second step throws if it is reached, so one DECLINED shows that the run stopped at
        // the first step's rejection.
        session.run(DeviceInfo<Session>().wrap(step { it.reject() }).wrap(step { throw AssertionError("ran after a rejection") }))
        assertTrue(done.await(5, TimeUnit.SECONDS))
        session.releaseTerminal()
        assertEquals(listOf(OutcomeType.DECLINED), outcomes)
    }

    @Test
    fun cancelEndsTheApplicationOnce() {
        val session = session()
        // Cancelling twice still yields a single END_APPLICATION, and no wait is needed because
        // the outcome is already recorded when cancel returns.
        session.cancel()
        session.cancel()
        assertTrue(session.isCancelled)
        assertEquals(listOf(OutcomeType.END_APPLICATION), outcomes)
    }
}
