/*
 * Drives SellPlanSendAction against the shared stub server and checks the phase and problem states
 * it leaves behind. The send helper wraps a pitch and a starting phase in Compose states, invokes
 * the action on the main thread, and polls until the phase leaves "sending". It then returns the
 * final phase and problem as a pair. One test reads the stub server's rows to see what the action
 * sent; the other checks validation messages and a tap while a send is already running.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import com.ralnodor.stubserver.SharedStubServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SellPlanSendActionTest {
    /**
     * The plan name has leading and trailing spaces so the first test can see them trimmed to
     * "Strong Legs" in the sent answers; isOwnWork is true, so each copy in the validation test
     * breaks one chosen field.
     */
    private val pitch = PlanPitch(
        name = "Ana Ruiz", email = "ana@example.com", coaching = "Weightlifting", link = "",
        planName = "  Strong Legs ", trains = "Squat", weeks = 6, daysPerWeek = 3, equipment = "Barbell",
        audience = "", written = "yes", price = "", more = "", isOwnWork = true,
    )

    /**
     * Phase defaults to "idle", the state a first tap starts from.
     */
    private fun send(p: PlanPitch, phase: String = "idle"): Pair<String, String?> {
        // The action takes AppContainer.context as an argument, so the context is set from the
        // Robolectric application before the action is built.
        AppContainer.context = RuntimeEnvironment.getApplication()
        val phaseState = mutableStateOf(phase)
        val problem = mutableStateOf<String?>(null)
        onMain {
            SellPlanSendAction(AppContainer.mainScope, phaseState, mutableStateOf(p), problem, AppContainer.context).invoke()
            // Lets the launched send finish.
            while (phaseState.value == "sending") kotlinx.coroutines.delay(20)
        }
        // A successful send is expected to end on "sent" with a null problem; a failed check ends
        // on "idle" with the message in problem.
        return phaseState.value to problem.value
    }

    @Test
    fun coachSendsAPlanApplication() {
        // The stub RPC stores its call's arguments as one row of plan_applications and answers
        // true, so the test can read back exactly what the action sent.
        SharedStubServer.server.rpc.register("submit_plan_application") { call ->
            SharedStubServer.server.rows.insert(
                "plan_applications", listOf(call.args), null, false, null, true,
            )
            JsonPrimitive(true)
        }
        val (phase, problem) = send(pitch)
        assertEquals("sent", phase)
        assertNull(problem)
        // p_answers is one key of the RPC's argument object; last() picks this call's row, because
        // the handler appends one row per call.
        val answers = SharedStubServer.server.rows.rows("plan_applications").last()["p_answers"] as JsonObject
        assertEquals("Strong Legs", answers["plan_name"]!!.jsonPrimitive.content)
        assertEquals("true", answers["own_work"]!!.jsonPrimitive.content)
    }

    @Test
    fun theFirstMissingFieldIsReportedAndNothingIsSent() {
        // Email and coaching are both wrong here, yet only the email message comes back: the email
        // check runs first and the first failure stops the send.
        assertEquals("idle" to "Add an email address I can reply to.", send(pitch.copy(email = "ana@", coaching = "")))
        assertEquals("idle" to "Check the box to say the plan is your own work.", send(pitch.copy(isOwnWork = false)))
        // A tap while a send is in flight does nothing.
        assertEquals("sending" to null, sendWhileSending())
    }

    /**
     * Starts from "sending" with a blank name; if the action still validated, problem would hold a
     * message, so ("sending", null) shows the tap was ignored. The states are read right after
     * invoke, with no wait.
     */
    private fun sendWhileSending(): Pair<String, String?> {
        val phaseState = mutableStateOf("sending")
        val problem = mutableStateOf<String?>(null)
        SellPlanSendAction(AppContainer.mainScope, phaseState, mutableStateOf(pitch.copy(name = "")), problem, RuntimeEnvironment.getApplication()).invoke()
        return phaseState.value to problem.value
    }
}
