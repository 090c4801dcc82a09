package scoring

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.program.hero.HeroWOD

/**
 * Where the scoring side registers the score field a hero WOD's detail shows above its buttons.
 * While no presenter is registered, no field is shown.
 */
object ScoreFields {
    @JvmStatic
    var presenter: Presenter? = null

    interface Presenter {
        @Composable
        fun ScoreField(hero: HeroWOD)
    }
}
