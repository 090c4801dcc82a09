package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.SocialReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared `(Any?) -> Unit` callback: kinds 0 and 1 run a people sheet action for the tapped
 * [SocialPerson], any other kind runs a chat report action for the tapped [SocialReport].
 * Each action is launched in [scope].
 */
@Suppress("UNCHECKED_CAST")
class SocialActionHandler private constructor(
  val busy: MutableState<Any?>,
  val input: MutableState<Any?>,
  val context: Any?,
  val argument: Any,
  val scope: CoroutineScope,
  val kind: Int
) : (Any?) -> Unit {

  /**
   * Always uses kind 2, so invoke treats its argument as a SocialReport and needs a GymContext
   * backend.
   */
  constructor(
    busy: MutableState<Any?>,
    input: MutableState<Any?>,
    context: MutableState<Any?>,
    argument: GymContext,
    scope: CoroutineScope
  ) : this(busy, input, context, argument, scope, 2)

  /**
   * Stores group (null on the Everyone page) as context and gymId as argument; kind 0 or 1 selects
   * which people sheet member lookup runs.
   */
  constructor(
    gymId: String,
    scope: CoroutineScope,
    busy: MutableState<Any?>,
    group: GymGroup?,
    input: MutableState<Any?>,
    kind: Int
  ) : this(busy, input, group, gymId, scope, kind)

  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> {
        val person = p1 as SocialPerson
        val gymId = argument as String
        val member: suspend () -> Unit = { peopleSheetPause(gymId, person) }
        // Busy is set before launching, so it is already set when the coroutine starts.
        busy.value = ""
        scope.launch { runAct(member, gymId, context as GymGroup?, input as MutableState<List<SocialPerson>?>, busy as MutableState<String?>) }
      }

      1 -> {
        val person = p1 as SocialPerson
        val gymId = argument as String
        val member: suspend () -> Unit = { peopleSheetBlock(gymId, person) }
        busy.value = ""
        scope.launch { runAct(member, gymId, context as GymGroup?, input as MutableState<List<SocialPerson>?>, busy as MutableState<String?>) }
      }

      else -> {
        val report = p1 as SocialReport
        val member = report.member
        // A report without a member does nothing, and busy and input stay unchanged.
        if (member != null) {
          val backend = argument as GymContext
          val action: suspend () -> Unit = { setMemberPausedFromReport(backend, member, report) }
          @Suppress("UNCHECKED_CAST")
          val reports = context as MutableState<Any?>
          busy.value = true
          input.value = ""
          scope.launch { runChatReportsAction(action, backend, reports as MutableState<List<SocialReport>?>, input as MutableState<String?>, busy as MutableState<Boolean>) }
        }
      }
    }
  }
}
