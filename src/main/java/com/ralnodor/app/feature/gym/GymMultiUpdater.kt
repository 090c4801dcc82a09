/*
 * Applies one of four updates chosen by kind, casting up to three stored objects to the types that
 * kind expects. Kinds 0 to 2 return a copied GymState. Kind 0 replaces the roster, hosting-plan
 * and dues maps, kind 1 loads inbox and published workouts, and kind 2 merges one gym's roster.
 * Other kinds run a gender callback once per flag. Casts are unchecked, so a wrong object fails at
 * its cast or first use.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.model.GymPublishedWorkout
import app.gym.model.GymInboxWorkout
import app.gym.model.GymRosterEntry as GymRosterMember
import com.ralnodor.app.feature.gym.model.GymWaiverSignature
import ids.sameId

internal class GymMultiUpdater(
    private val kind: Int,
    private val objField1: Any? = null,
    private val objField2: Any? = null,
    private val objField3: Any? = null,
): (Any?) -> Any? {
    override fun invoke( p1: Any?): Any? = when (kind) {
                0 -> {
                    (p1 as GymState).copy(
                        rostersByGym =  objField1 as Map<String, List<GymRosterMember>>,
                        gymsWithNoHostingPlan =  objField2 as Set<String>,
                        duesByMember = objField3 as Map<String, GymDuesRecord>
                    )
                }

                // Deleted workouts go to takenBack and the rest to inbox. A published workout is
                // kept only when an active membership's gym matches its gymId by sameId.
                // publishedLoadCount goes up by one per call, for example from 2 to 3.
                1 -> {
                    (p1 as GymState).copy(
                        inbox = (objField1 as ArrayList<GymInboxWorkout>).filter { !it.workout.isDeleted },
                        takenBack = (objField1 as ArrayList<GymInboxWorkout>)
                            .filter { it.workout.isDeleted },
                        withheldWorkoutIds = objField2 as Set<String>,
                        sentWorkouts =
                            (objField3 as List<GymPublishedWorkout>).filter { p ->
                                p1.memberships
                                    .any { m -> sameId(m.gym.id, p.gymId) && m.isActive }
                            }.map { GymInboxWorkout(it, null) },
                        hasLoadedPublishedWorkouts = true,
                        publishedLoadCount = p1.publishedLoadCount + 1,
                    )
                }

                // objField1 is the gym id that keys all three maps. Any earlier entry for that gym
                // is replaced, stamped with the current clock time.
                2 -> {
                    (p1 as GymState).copy(
                        rosterWaiversByGym = p1.rosterWaiversByGym + ((objField1 as String) to (objField3 as LinkedHashMap<String, List<GymWaiverSignature>>)),
                        rosterLoadedAt = p1.rosterLoadedAt + (objField1 to System.currentTimeMillis()),
                        rostersByGym = p1.rostersByGym + ((objField1) to (objField2 as ArrayList<GymRosterMember>)),
                    )
                }

                else -> {
                    val sb2 = objField2 as MutableState<Boolean>
                    // The flag is set before the callback, so later calls with the same flag do
                    // nothing.
                    if (!sb2.value) {
                        sb2.value = true
                        (objField3 as (RxGender) -> Unit)(objField1 as RxGender)
                    }
                    Unit
                }

            }

}
