/*
 * Reads hero workouts through HeroWodRepository on Dispatchers.IO, then assigns the list to holder
 * back on the caller's context. If loading throws, holder keeps its previous value.
 */
package com.ralnodor.app.feature.program.picker

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.program.hero.HeroWodRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHeroesInto(holder: MutableState<List<HeroWOD>>, context: Context) {
        val loaded = withContext(Dispatchers.IO) { HeroWodRepository.loadHeroes(context) }
        holder.value = loaded
    }
