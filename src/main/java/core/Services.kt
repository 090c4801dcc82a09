package core

import app.data2.AppHooks
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.program.hero.HeroWodRepository

/**
 * The feature services the workout session screen reads. Each is null while its feature is not
 * set up, and the screen then leaves out what it offers.
 */
object Services {
    /** The PRs feature, as the session screen asks it. */
    interface Prs {
        fun showsHeroResults(): Boolean
    }

    /** The gym's assigned-workout sync, as the session screen asks it. */
    interface Gym {
        suspend fun syncAssigned(workoutId: String)
        fun markSeen(workoutId: String)
        fun groupFor(workout: WorkoutEntity): Any?
        suspend fun acknowledgeUpdate(workoutId: String)
    }

    /** Hero WOD matching of a superset's movements. */
    interface Heroes {
        fun detect(names: List<String>, notes: String, title: String): HeroWOD?
    }

    /** The PRs feature once PerformanceFeature.start() has set its presenter. */
    val prs: Prs?
        get() = AppHooks.prs?.let { actions ->
            object : Prs {
                override fun showsHeroResults(): Boolean = actions.isDataLoaded
            }
        }

    @Volatile
    var gym: Gym? = null

    /** Hero matching once the program feature has set its hero source. */
    val heroes: Heroes?
        get() = (AppHooks.heroWodSource as? HeroWodRepository)?.let { repo ->
            object : Heroes {
                override fun detect(names: List<String>, notes: String, title: String): HeroWOD? =
                    repo.findHero(ArrayList(names), notes, title)
            }
        }
}
