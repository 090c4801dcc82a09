/*
 * Drives MainActivity under Robolectric on a tall 411 by 2000 dp screen, with an owner's or
 * member's gym seeded in SharedStubServer's rows before each launch. Each test taps through the
 * Gym tab by visible text or content description and then waits for on-screen text or for a column
 * in a server row. The seeding helpers (ownerWithAGroup, samSaid, calledOut, postFran) write rows
 * before ActivityScenario.launch, so the app finds them on its first reads. tap and send wait for
 * their target before acting. The TV board tests turn off the compose clock's auto advance and
 * then step it and the main looper together.
 */
package com.ralnodor.app.feature.social

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.ralnodor.app.MainActivity
import com.ralnodor.app.feature.gym.leaveNoGymBehind
import com.ralnodor.app.feature.gym.serverColumn
import com.ralnodor.app.feature.gym.shown
import com.ralnodor.app.feature.gym.waitFor
import com.ralnodor.app.feature.tutorial.TutorialState
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.stubserver.RowFilter
import com.ralnodor.stubserver.SharedStubServer
import com.ralnodor.stubserver.seed
import com.ralnodor.stubserver.seedGym
import com.ralnodor.stubserver.signInFreshUser
import android.content.pm.ActivityInfo
import android.os.Looper
import app.workout.report.ReasonRegistry
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An owner's groups from the gym home in MainActivity: Everyone, a group's page with its space, its chat (its
 * menu, options, reading and sending), whiteboard, challenges, people and TV, the leaderboard and group members.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class GymHomeGroupsTest {
    /**
     * An empty rule sets no content; it finds the compose hierarchy of whichever MainActivity
     * ActivityScenario launches in the test.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        // Resets the tab held on TabNavigator to Program after every test, whatever tab the test
        // ended on.
        TabNavigator.currentTab = AppTab.Program
        // Runs after the tab reset, so it also runs in tests that seed their own gym instead of
        // calling ownerWithAGroup.
        leaveNoGymBehind()
    }

    /** A fresh owner of a gym with hosting on and the group Barbell Club; gives (gym, group). */
    private fun ownerWithAGroup(): Pair<String, String> {
        // Called before the gym is seeded and the activity launched, so every test that starts
        // here launches with the tutorial already finished.
        TutorialState.finish()
        // The extra pair goes in as a column of the gym row. The returned gym id is the key every
        // later seed and serverColumn filter uses.
        val gym = seedGym(signInFreshUser("groups-home"), "owner", "hosting_active" to "true")
        // Made here rather than by the server, so that the group's member rows, messages, TV and
        // challenges can point at it before anything is loaded.
        val group = UUID.randomUUID().toString()
        seed("gym_groups", mapOf("id" to group, "gym_id" to gym, "name" to "Barbell Club"))
        return gym to group
    }

    /** Sam, a member of [gym] and of its [group]; gives Sam's id and a message of Sam's in the group's chat ([body]). */
    private fun samSaid(gym: String, group: String, body: String): String {
        // A random id, so each test's Sam is a new user with no earlier rows.
        val sam = UUID.randomUUID().toString()
        // Active membership, which the chat, people and pause tests rely on. The roster test
        // instead seeds Sam as only "approved".
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to sam, "role" to "member", "status" to "active"))
        seed("gym_group_members", mapOf("group_id" to group, "user_id" to sam))
        // Only a first name, so "Sam" is the exact text the chat shows as the author heading and
        // the people list shows as the row.
        seed("profiles", mapOf("user_id" to sam, "first_name" to "Sam"))
        // created_at and changed_at share one instant, so the message reads as never edited.
        val now = Instant.now().toString()
        val message = UUID.randomUUID().toString()
        // Values go in as strings through seed, "removed" included. calledOut instead builds a
        // JsonObject and writes it as a real boolean.
        seed("group_messages", mapOf("id" to message, "gym_id" to gym, "group_id" to group, "author" to sam, "kind" to "text",
            "body" to body, "removed" to "false", "created_at" to now, "changed_at" to now))
        // Returns the message id. Callers use it to find Sam again through the row's author, or to
        // point a content report at the message.
        return message
    }

    /** Fran, posted today to Barbell Club, with one block scored for time (so it has a whiteboard); or [title] with [payload]. */
    private fun postFran(gym: String, title: String = "Fran", payload: JsonObject = buildJsonObject {
        // The default payload: one block, b1, scored for time. The whiteboard tests rely on this
        // block for the workout to have a board.
        putJsonArray("blocks") { addJsonObject { put("id", "b1"); put("name", "Fran"); put("scoreKind", "time") } }
    }) {
        SharedStubServer.server.rows.insert(
            "published_workouts",
            listOf(buildJsonObject {
                // Each call makes a new workout id, so posting twice in one test adds two workouts
                // rather than replacing one.
                put("id", UUID.randomUUID().toString()); put("gym_id", gym); put("title", title)
                put("scheduled_for", LocalDate.now().toString()); put("created_at", Instant.now().toString())
                // The workout is sent to the group by its name, not its id, so it must match the
                // "Barbell Club" name that ownerWithAGroup seeds.
                putJsonArray("sent_to_groups") { add("Barbell Club") }
                // The payload is put whole, so a caller's payload replaces the block default
                // entirely. The warm-up test passes items and a block with no scoreKind.
                put("payload", payload)
            }),
            onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
        )
    }

    /** Taps the first node showing [label] as text or as its content description. */
    private fun tap(label: String) {
        // Matches either property, so both buttons with text and icon buttons labelled only by a
        // content description can be tapped by one name.
        val node = hasText(label) or hasContentDescription(label)
        // Screens load asynchronously, so this waits until at least one matching node exists
        // before clicking.
        rule.waitFor { rule.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        // Where several nodes match, for example a tab and a radio button both reading
        // "Whiteboard", the first in the semantics tree is clicked.
        rule.onAllNodes(node).onFirst().performClick()
    }

    /**
     * Types into the chat's field and taps Send. The field is the first node with a set-text
     * action on screen.
     */
    private fun send(message: String) {
        // Waits for the field, since the chat may still be loading when this is called.
        rule.waitFor { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput(message)
        tap("Send")
    }

    /**
     * Passes through Everyone's page and back, then opens the group's space and its people.
     */
    @Test
    fun everyoneAndAGroupOpenFromTheGymHome() {
        ownerWithAGroup()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("Gym")
            tap("Everyone")
            // The Everyone page is only recognised by an "Announcements for" content description,
            // matched as a substring because the rest of the description follows.
            rule.waitFor { rule.onAllNodes(hasContentDescription("Announcements for", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // Back from Everyone returns to the gym home, where the group's row is tapped next.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            tap("Barbell Club")
            // The group's space is loaded: its chat button and its people.
            rule.waitFor { rule.onAllNodes(hasContentDescription("Open chat")).fetchSemanticsNodes().isNotEmpty() }
            tap("People in Barbell Club")
            rule.waitFor { rule.shown("People in Barbell Club") }
        }
    }

    @Test
    fun theGroupsChatTakesTwoMessagesAndAReport() {
        val (gym, group) = ownerWithAGroup()
        val now = Instant.now().toString()
        // A message from a random author who is not in gym_members, which gives the report a
        // target that is not the user's own.
        seed("group_messages", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "group_id" to group,
            "author" to UUID.randomUUID().toString(), "kind" to "text", "body" to "Rude words", "removed" to "false",
            "created_at" to now, "changed_at" to now))
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Open chat")
            // The first send is held until the chat's rules are accepted; the text waits in the field.
            send("Morning all")
            tap("Join chat")
            // The second Send, after joining, is the one that sends the text still held in the
            // field.
            tap("Send")
            // The field empties once the first message is sent.
            rule.waitFor { rule.onAllNodes(hasSetTextAction() and hasText("Morning all")).fetchSemanticsNodes().isEmpty() }
            send("Squats at six")
            rule.waitFor { rule.shown("Morning all") && rule.shown("Squats at six") }
            // A long press on the seeded message opens its menu, where Report is offered.
            rule.onAllNodesWithText("Rude words").onFirst().performTouchInput { longClick() }
            tap("Report")
            tap("Spam")
            // The report is checked on the server by the gym id, with status "open"; no other
            // report exists for this fresh gym.
            rule.waitFor { serverColumn("content_reports", "status", "gym_id" to gym) == "open" }
        }
    }

    @Test
    fun aRunOfSomeonesMessagesIsHeadedByTheirNameOnceAndEndsWithItsTime() {
        // Two messages by Sam one second apart: one name heading, and the later one's time at the
        // end of the run.
        val (gym, group) = ownerWithAGroup()
        // Reads Sam's id back from the author column of the first message, so the second message
        // has the same author.
        val sam = serverColumn("group_messages", "author", "id" to samSaid(gym, group, "Warmup at five"))!!
        // One second after the first, so the second sorts last and its time ends the run.
        val at = Instant.now().plusSeconds(1)
        seed("group_messages", mapOf("id" to UUID.randomUUID().toString(), "gym_id" to gym, "group_id" to group, "author" to sam,
            "kind" to "text", "body" to "Then squats", "removed" to "false", "created_at" to at.toString(), "changed_at" to at.toString()))
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Open chat")
            rule.waitFor { rule.shown("Warmup at five") && rule.shown("Then squats") }
            // An exact text match, so "Sam" counts only the heading. With two messages from Sam, 1
            // means the name is not repeated for the second.
            assertEquals(1, rule.onAllNodesWithText("Sam").fetchSemanticsNodes().size)
            // The expected time is the second message's instant in the device's zone and locale as
            // "h:mm a", for example "6:05 AM". The first message's time is not looked for.
            assertTrue(rule.shown(at.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("h:mm a", Locale.getDefault()))))
        }
    }

    @Test
    fun aMessagesMenuOffersModerationAndRemovesItOnceConfirmed() {
        // Sam is a member and the signed-in user owns the gym, so the menu is opened as staff on a
        // member's message.
        val (gym, group) = ownerWithAGroup()
        samSaid(gym, group, "Cheap supplements here")
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Open chat")
            rule.waitFor { rule.shown("Cheap supplements here") }
            rule.onAllNodesWithText("Cheap supplements here").onFirst().performTouchInput { longClick() }
            // Staff get the whole menu for a member's message.
            rule.waitFor { rule.shown("Copy") && rule.shown("Block Sam") && rule.shown("Pause Sam for 7 Days") }
            // Removal asks first. The message stays until Remove in the confirmation is tapped.
            tap("Remove Message")
            rule.waitFor { rule.shown("Remove this message?") }
            tap("Remove")
            // After removal the message is replaced by a placeholder text rather than
            // disappearing.
            rule.waitFor { rule.shown("This message was removed.") }
        }
    }

    @Test
    fun staffPauseAMemberFromTheGroupsPeople() {
        // The Pause button is on Sam's row in the group's people, reached from the group page
        // without opening the chat.
        val (gym, group) = ownerWithAGroup()
        // Sam's message also makes Sam a group member and gives Sam a profile name, both needed
        // for the people row.
        samSaid(gym, group, "Hello")
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("People in Barbell Club")
            rule.waitFor { rule.shown("Sam") }
            tap("Pause")
            // The people list is read again: Sam is paused now.
            rule.waitFor { rule.shown("Unpause") }
        }
    }

    @Test
    fun staffPauseAReportedMemberFromTheReports() {
        val (gym, group) = ownerWithAGroup()
        val message = samSaid(gym, group, "Spam spam")
        // The report points at Sam's message by id and stays open, so the gym home counts it as
        // one report to review.
        seed("content_reports", mapOf("gym_id" to gym, "kind" to "message", "target_id" to message,
            "reporter" to UUID.randomUUID().toString(), "reason" to "spam", "status" to "open"))
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            // The count is part of the label. A second open report would change the text and this
            // tap would find nothing.
            tap("1 chat report to review")
            rule.waitFor { rule.shown("Spam spam") }
            // Pausing from the report acts on the message's author, Sam, the same as from the
            // people list.
            tap("Pause")
            rule.waitFor { rule.shown("Unpause") }
        }
    }

    @Test
    fun aPairedTvIsHeldOnAScreenAndItsLayoutChanged() {
        val (gym, group) = ownerWithAGroup()
        val tv = UUID.randomUUID().toString()
        // A TV already paired to this group, named "Front", so it shows under "Connect a TV"
        // without any pairing steps.
        seed("gym_tv_screens", mapOf("id" to tv, "gym_id" to gym, "group_id" to group, "name" to "Front"))
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Whiteboard")
            tap("Connect a TV")
            rule.waitFor { rule.shown("Front") }
            // The TV's screen picker: held on the whiteboard.
            val whiteboard = hasText("Whiteboard") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton)
            rule.onAllNodes(whiteboard).onFirst().performClick()
            // The chosen screen is saved on the TV's row as hold "board".
            rule.waitFor { serverColumn("gym_tv_screens", "hold", "id" to tv) == "board" }
            // Its layout, under the TV once it is picked: a part switched off is saved.
            tap("Front")
            rule.waitFor { rule.shown("Exercise pictures") }
            // The first switch under the picked TV's layout is turned. The test only needs some
            // layout to be saved.
            rule.onAllNodes(isToggleable()).onFirst().performClick()
            rule.waitFor {
                // A layout counts as saved once the TV's layout column holds a JSON object.
                SharedStubServer.server.rows.select("gym_tv_screens", emptyList())
                    .any { (it["id"] as? JsonPrimitive)?.content == tv && it["layout"] is JsonObject }
            }
        }
    }

    @Test
    fun aMemberJoinsTheGymsEveryoneFromItsPage() {
        // Here the signed-in user is a plain member, with the gym's Everyone switched on by an
        // extra column of the gym row.
        TutorialState.finish()
        val me = signInFreshUser("everyone-join")
        val gym = seedGym(me, "member", "hosting_active" to "true", "everyone_on" to "true")
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Everyone")
            tap("Challenges")
            tap("Join Everyone")
            // Joining writes joined "true" on the member's gym_everyone_members row, found by gym
            // and user id.
            rule.waitFor { serverColumn("gym_everyone_members", "joined", "gym_id" to gym, "user_id" to me) == "true" }
        }
    }

    /** A call-out of [caller] on [target] in [group]'s chat, open, on [title]; gives its id. */
    private fun calledOut(gym: String, group: String, caller: String, target: String, names: Pair<String, String>, title: String): String {
        // The call-out row and its chat card are linked both ways: the call-out stores the message
        // id and the card stores the call-out id.
        val callout = UUID.randomUUID().toString()
        val message = UUID.randomUUID().toString()
        val now = Instant.now().toString()
        // The mark is empty, so the card text has only names and title, as in "Sam called out Me ·
        // Fran".
        seed("callouts", mapOf("id" to callout, "gym_id" to gym, "group_id" to group, "caller_id" to caller, "target_id" to target,
            "kind" to "metric", "title" to title, "mark" to "", "status" to "open", "message_id" to message, "created_at" to now))
        SharedStubServer.server.rows.insert(
            "group_messages",
            listOf(buildJsonObject {
                put("id", message); put("gym_id", gym); put("group_id", group); put("author", caller); put("kind", "card")
                // The card's body is empty. Its text comes from the card object's caller, target
                // and title, which here are the display names passed in names.
                put("body", ""); put("removed", false); put("created_at", now); put("changed_at", now)
                putJsonObject("card") {
                    // names fills only the card's display text. The caller and target ids stay in
                    // the callouts row.
                    put("type", "callout"); put("id", callout); put("caller", names.first); put("target", names.second)
                    put("title", title); put("mark", ""); put("status", "open")
                }
            }),
            onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
        )
        return callout
    }

    @Test
    fun aCallOutIsTakenOnAndBackedOutOfAndOneCalledOffEachOnceConfirmed() {
        val (gym, group) = ownerWithAGroup()
        // The owner's user id, read back from gym_members by role, so the call-outs can name the
        // signed-in user.
        val me = serverColumn("gym_members", "user_id", "gym_id" to gym, "role" to "owner")!!
        val sam = UUID.randomUUID().toString()
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to sam, "role" to "member", "status" to "active"))
        seed("gym_group_members", mapOf("group_id" to group, "user_id" to sam))
        // Sam calls out the owner. As target, the owner can take it on and later back out.
        val samsOnMe = calledOut(gym, group, sam, me, "Sam" to "Me", "Fran")
        // The owner calls out Sam. As caller, the owner can call it off.
        val mineOnSam = calledOut(gym, group, me, sam, "Me" to "Sam", "Grace")
        // Each confirmation's button has the same label as the card's button. Matching inside a
        // dialog picks the confirming one.
        val inDialog = hasAnyAncestor(isDialog())
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Open chat")
            rule.waitFor { rule.shown("Sam called out Me · Fran") && rule.shown("Me called out Sam · Grace") }
            tap("Take It On")
            // Taking it on moves the status from open to accepted on the server before the
            // back-out step.
            rule.waitFor { serverColumn("callouts", "status", "id" to samsOnMe) == "accepted" }
            // Taken on, it can be backed out of, once confirmed (its buttons are off while an answer is on its way).
            rule.waitFor { rule.onAllNodes(hasText("Back Out") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            tap("Back Out")
            rule.waitFor { rule.shown("Back out?") }
            rule.onAllNodes(hasText("Back Out") and inDialog).onFirst().performClick()
            // Backing out is a separate status from the caller's cancel: "backed_out" here,
            // "cancelled" below.
            rule.waitFor { serverColumn("callouts", "status", "id" to samsOnMe) == "backed_out" }
            // The caller calls their own off, once confirmed.
            rule.waitFor { rule.onAllNodes(hasText("Call It Off") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            tap("Call It Off")
            rule.waitFor { rule.shown("Call it off?") }
            rule.onAllNodes(hasText("Call It Off") and inDialog).onFirst().performClick()
            rule.waitFor { serverColumn("callouts", "status", "id" to mineOnSam) == "cancelled" }
        }
    }

    @Test
    fun theChatsOptionsMuteItAndShowItMutedWhenOpenedAgain() {
        val (gym, group) = ownerWithAGroup()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("Gym")
            tap("Barbell Club")
            tap("Open chat")
            tap("Options")
            rule.waitFor { rule.shown("Leave Chat") }
            // The first switch in the chat's options is the mute switch, since its click is
            // checked through the muted column.
            rule.onAllNodes(isToggleable()).onFirst().performClick()
            // Chat preferences are keyed by gym and a group key, which for a group's chat is the
            // group's id.
            rule.waitFor { serverColumn("group_chat_prefs", "muted", "gym_id" to gym, "group_key" to group) == "true" }
            // Closed and opened again (once the change is through), the options show it off.
            rule.waitFor { rule.onAllNodes(isToggleable() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            // Back closes the options and the chat; Open chat then reads the preferences again.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            tap("Open chat")
            tap("Options")
            rule.waitFor { rule.shown("Leave Chat") }
            // Must be off in the reopened options.
            rule.onAllNodes(isToggleable()).onFirst().assertIsOff()
        }
    }

    @Test
    fun aMetricIsHiddenFromMyLeaderboardsAndAGroupsBoardPicked() {
        val (gym, _) = ownerWithAGroup()
        // Filtered by gym only. This returns the owner, the only member ownerWithAGroup seeds.
        val me = serverColumn("gym_members", "user_id", "gym_id" to gym)!!
        SharedStubServer.server.rows.insert(
            "performance_entries",
            listOf(buildJsonObject {
                // A 180 kg deadlift for the owner, recorded today, which gives the leaderboard a
                // metric to hide.
                put("athlete_id", me); put("metric", "lift.deadlift.1rm"); put("value", 180.0); put("recorded_on", LocalDate.now().toString())
                put("label", "Deadlift"); put("unit", "kg"); put("better", "higher"); put("category", "strength")
            }),
            onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Leaderboard")
            rule.waitFor { rule.shown("Hide from my leaderboards") && rule.shown("Barbell Club") }
            // The first switch is the one labelled "Hide from my leaderboards".
            rule.onAllNodes(isToggleable()).onFirst().performClick()
            // The JSON of hidden_metrics is searched as text for the metric key, so it passes
            // whether the column holds an array or an object with that key.
            rule.waitFor { SharedStubServer.server.rows.select("gym_members", emptyList()).any { row ->
                (row["gym_id"] as? JsonPrimitive)?.content == gym && row["hidden_metrics"].toString().contains("lift.deadlift.1rm") } }
        }
    }

    @Test
    fun aGroupsMembersArePickedFromTheGymsWholeRoster() {
        val (gym, group) = ownerWithAGroup()
        // Approved but not yet active: on the gym's roster, not among the chat's people.
        val sam = UUID.randomUUID().toString()
        // Sam has status approved. The existing comment above says this keeps Sam on the roster
        // but out of the chat's people.
        seed("gym_members", mapOf("gym_id" to gym, "user_id" to sam, "role" to "member", "status" to "approved"))
        seed("profiles", mapOf("user_id" to sam, "first_name" to "Sam", "last_name" to "Ode"))
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("People in Barbell Club")
            tap("Manage Members")
            // Tapping Sam's name in Manage Members ticks Sam into the group.
            tap("Sam Ode")
            // No one is a group member before this, so the first member row found for the group
            // must be Sam's.
            rule.waitFor { serverColumn("gym_group_members", "user_id", "group_id" to group) == sam }
        }
    }

    /** In the groups' editor: New Group, named Morning Barbell, saved. */
    private fun nameANewGroup() {
        // Waits for Save so that typing reaches the editor's field, not a field on the screen
        // before it.
        tap("New Group")
        rule.waitFor { rule.shown("Save") }
        // The editor's first text field takes the name.
        rule.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Morning Barbell")
        tap("Save")
    }

    @Test
    fun membersNewGroupRefusesANameTheGymAlreadyHas() {
        val (gym, _) = ownerWithAGroup()
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Members")
            tap("New Group")
            // The gym's groups, each with its Rename; their New Group names one.
            rule.waitFor { rule.shown("Rename") && !rule.shown("MEMBERS") }
            nameANewGroup()
            // The name in a row and Save gone together show the save went through and the editor
            // closed its form.
            rule.waitFor { rule.shown("Morning Barbell") && !rule.shown("Save") }
            // The same name a second time must be refused rather than saved.
            nameANewGroup()
            rule.waitFor { rule.shown("You already have a group called \"Morning Barbell\".") }
            // The server is checked too: exactly one row of this gym is named Morning Barbell
            // after both attempts.
            assertEquals(1, SharedStubServer.server.rows.select("gym_groups", emptyList()).count { row ->
                (row["gym_id"] as? JsonPrimitive)?.content == gym && (row["name"] as? JsonPrimitive)?.content == "Morning Barbell" })
        }
    }

    @Test
    fun aGroupMadeFromMembersNewGroupShowsOnMembersAndInTheGymTabsCount() {
        val (gym, _) = ownerWithAGroup()
        // With a profile the account is loaded once, not again by each gym screen.
        seed("profiles", mapOf("user_id" to serverColumn("gym_members", "user_id", "gym_id" to gym)!!, "first_name" to "Ann"))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            tap("Gym")
            // Barbell Club from ownerWithAGroup, counted before any group is made.
            rule.waitFor { rule.shown("1 group") }
            tap("Members")
            tap("New Group")
            rule.waitFor { rule.shown("Rename") && !rule.shown("MEMBERS") }
            nameANewGroup()
            rule.waitFor { rule.shown("Morning Barbell") && !rule.shown("Save") }
            // Back on Members (no Rename there), under GROUPS; then the Gym tab's Members line counts it.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitFor { rule.shown("MEMBERS") && !rule.shown("Rename") && rule.shown("Morning Barbell") }
            // The second Back returns to the Gym tab, whose count goes from 1 group to 2 groups.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitFor { rule.shown("2 groups") }
        }
    }

    @Test
    fun anOpenedChatIsMarkedRead() {
        val (gym, group) = ownerWithAGroup()
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Open chat")
            // Any read_at value passes; the test does not compare it with a time.
            rule.waitFor { serverColumn("group_chat_prefs", "read_at", "gym_id" to gym, "group_key" to group) != null }
        }
    }

    @Test
    fun theTvBoardOnThisScreenPicksUpANewWorkoutWithinSeconds() {
        val (gym, _) = ownerWithAGroup()
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Whiteboard")
            tap("Show on this screen")
            rule.waitFor { rule.shown("Nothing posted for today.") }
            // Set only after the empty board shows, so loading up to that point runs on the
            // automatic clock.
            rule.mainClock.autoAdvance = false
            // Posted while the board is open, so only a later read can show it.
            postFran(gym)
            // The board is read again every five seconds (the looper's and the effects' clocks).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
            rule.mainClock.advanceTimeBy(6_000)
            // A frame per check, since the held clock would not otherwise draw what the reload
            // brings.
            waitHeld { rule.shown("Fran") }
        }
    }

    /** Waits for [condition] with the effects' clock held, a frame on each look: a board of several slides moves without end. */
    private fun waitHeld(condition: () -> Boolean) = rule.waitFor {
        // Moves the held effects' clock by one frame, so recomposition happens between checks.
        rule.mainClock.advanceTimeByFrame()
        // Checked after the frame, so the condition sees what that frame drew.
        condition()
    }

    /** Four seconds on the looper's and the effects' clocks. */
    private fun fourSecondsOn() {
        // Both clocks move four seconds: the looper for posted work and the compose clock for
        // effects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        rule.mainClock.advanceTimeBy(4_000)
    }

    @Test
    fun theTvBoardOnThisScreenIsLandscapeAwakeAndHidesItsControls() {
        ownerWithAGroup()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var before = 0
            scenario.onActivity { before = it.requestedOrientation }
            tap("Gym")
            tap("Barbell Club")
            tap("Whiteboard")
            tap("Show on this screen")
            rule.waitFor { rule.shown("Nothing posted for today.") && rule.shown("Close") }
            // With the board on this screen, the activity asks for sensor landscape.
            scenario.onActivity { assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, it.requestedOrientation) }
            // The board adds "tv-board" to ReasonRegistry's reasons while it is shown. After Back
            // it must be gone again.
            assertTrue("tv-board" in ReasonRegistry.reasons.value)
            // While the board is arranged (its Layout), the controls stay; three seconds after, they are gone.
            tap("Layout")
            rule.waitFor { rule.shown("Exercise pictures") }
            // Four seconds with Layout open. Close still shows, so the controls do not hide while
            // arranging.
            fourSecondsOn()
            rule.waitFor { rule.shown("Close") }
            tap("Layout")
            rule.waitFor { !rule.shown("Exercise pictures") }
            // Four seconds, more than the three in the comment above, after Layout is closed.
            fourSecondsOn()
            // Close can stay in the tree while hidden, so the check is that no enabled Close is
            // left.
            rule.waitFor { rule.onAllNodes(hasText("Close") and isEnabled()).fetchSemanticsNodes().isEmpty() }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Leaving the board drops its reason. The orientation is then checked to be the one
            // recorded at the start.
            rule.waitFor { "tv-board" !in ReasonRegistry.reasons.value }
            scenario.onActivity { assertEquals(before, it.requestedOrientation) }
        }
    }

    @Test
    fun theTvBoardMovesOnToTheWhiteboardAfterTenSeconds() {
        val (gym, _) = ownerWithAGroup()
        // Posted before launch, so the board's first slide is the workout itself.
        postFran(gym)
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Whiteboard")
            rule.waitFor { rule.shown("Show on this screen") }
            // Held before the board opens, so its ten-second move is counted from a clock the test
            // steps itself.
            rule.mainClock.autoAdvance = false
            tap("Show on this screen")
            waitHeld { rule.shown("Fran") }
            // The whiteboard's empty score text is not showing yet on the first slide.
            assertTrue(!rule.shown("No scores yet."))
            // Eleven seconds moves one second past the ten-second mark, onto the whiteboard with
            // no scores.
            rule.mainClock.advanceTimeBy(11_000)
            waitHeld { rule.shown("No scores yet.") }
        }
    }

    @Test
    fun aTvBoardWhoseGroupIsGoneSaysItIsPaused() {
        val (_, group) = ownerWithAGroup()
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Whiteboard")
            tap("Show on this screen")
            rule.waitFor { rule.shown("Nothing posted for today.") }
            // Deletes the group's row by id while the board is open.
            SharedStubServer.server.rows.delete("gym_groups", listOf(RowFilter.Compare("id", "eq", group, false)))
            fourSecondsOn()
            // Eight seconds in all. With reads every five seconds, at least one read lands after
            // the group is gone.
            fourSecondsOn()
            // The paused message replaces the empty board, once the group is found missing.
            rule.waitFor { rule.shown("This gym\u2019s Barbellhub is paused.") }
        }
    }

    @Test
    fun theTvBoardShowsTheWorkoutsWarmUpThenItsBlocks() {
        val (gym, _) = ownerWithAGroup()
        // A workout titled Leg Day with a warm-up item and an item in block b1, and no scoreKind
        // on the block.
        postFran(gym, "Leg Day", buildJsonObject {
            putJsonArray("items") {
                // Its section "warmup" shows under a "Warm-up" heading, ahead of the blocks.
                addJsonObject { put("exerciseName", "Jumping Jacks"); put("section", "warmup"); put("sets", 1); put("reps", 20) }
                // Its blockID ties it to the block named Strength.
                addJsonObject { put("exerciseName", "Back Squat"); put("order", 1); put("sets", 5); put("reps", 5); put("blockID", "b1") }
            }
            putJsonArray("blocks") { addJsonObject { put("id", "b1"); put("name", "Strength") } }
        })
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Whiteboard")
            tap("Show on this screen")
            rule.waitFor { rule.shown("Leg Day") && rule.shown("Warm-up") && rule.shown("Strength") }
            // Substring matches, since the line with the exercise name may carry more text than
            // the name.
            assertTrue(rule.shown("Jumping Jacks", substring = true) && rule.shown("Back Squat", substring = true))
        }
    }

    @Test
    fun theChallengesTabListsTheGroupsChallengesAndOpensOne() {
        val (gym, group) = ownerWithAGroup()
        // The owner is made a group member so the challenge can be joined from its sheet.
        seed("gym_group_members", mapOf("group_id" to group, "user_id" to serverColumn("gym_members", "user_id", "gym_id" to gym)!!))
        SharedStubServer.server.rows.insert(
            "challenges",
            listOf(buildJsonObject {
                put("id", UUID.randomUUID().toString()); put("gym_id", gym); put("group_id", group); put("kind", "custom")
                put("title", "Plank Month"); put("details", "A plank a day"); put("starts_on", LocalDate.now().toString())
                put("ends_on", LocalDate.now().plusDays(7).toString()); put("status", "active"); put("created_by", UUID.randomUUID().toString())
                // An empty spec, which is enough for a custom challenge.
                putJsonObject("spec") {}
            }),
            onConflict = null, ignoreDuplicates = false, columns = null, missingDefault = true,
        )
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            tap("Challenges")
            // The tab's heading joins the tab name and the group's name.
            rule.waitFor { rule.shown("Challenges · Barbell Club") }
            tap("Plank Month")
            // Its detail sheet, headed with the gym's name: the challenge, and joining it.
            rule.waitFor { rule.shown("A plank a day") }
            // The sheet must show the text "North Barn" and must not show the raw gym id.
            assertTrue(rule.shown("North Barn") && !rule.shown(gym))
            tap("Join")
            // Leave replaces Join once the join is through.
            rule.waitFor { rule.shown("Leave") }
        }
    }

    @Test
    fun aPostedWorkoutOpensOnTheWhiteboard() {
        val (gym, _) = ownerWithAGroup()
        postFran(gym)
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Gym")
            tap("Barbell Club")
            // The group page's See Whiteboard link goes straight to the whiteboard tab.
            tap("See Whiteboard")
            // The whiteboard tab with the workout, not the week.
            rule.waitFor { rule.shown("Fran") && !rule.shown("This week") }
        }
    }
}
