/*
 * Packs many unrelated one-argument callbacks into one Function1 and picks the behaviour by the
 * integer kind fixed at construction. The first, second and third slots hold different types for
 * each kind and are cast back inside invoke, so a kind paired with the wrong values fails only
 * when invoke runs. Kind 0 ranks exercise names for ExerciseSearch.sortByRelevance. Kinds 1 to 7
 * react to UI input, drawing or list building, kind 8 adds a bearer Authorization header, and any
 * other kind throws.
 */
package com.ralnodor.app.data.model

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.text.input.TextFieldValue
import app.http.RequestBuilder
import app.lifting.BarbellLoads
import app.theme.AppIconCatalog
import app.util2.AppUtils
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.gym.branding.hsvToHex
import com.ralnodor.app.feature.gym.branding.BrandLogo
import com.ralnodor.app.feature.gym.branding.BrandingItems
import com.ralnodor.app.feature.gym.branding.LogoColorExtractor
import com.ralnodor.app.feature.gym.branding.Placement
import com.ralnodor.app.feature.gym.schedule.ActionButtonsContent
import com.ralnodor.app.feature.gym.shifts.ShiftsSectionLambda
import com.ralnodor.app.feature.tools.ui.PercentCalculatorUi
import com.ralnodor.app.feature.tools.ui.PlateCalculatorCallbacks
import com.ralnodor.app.feature.tools.ui.PlateCalculatorUi

/**
 * Shared one-argument callback; [kind] selects which behaviour [invoke] runs
 * with the captured [first], [second] and [third] values.
 */
class FormCallback(
    val second: Any?,
    val third: Any?,
    val first: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    constructor(kind: Int, second: Any?, third: Any?, first: String) : this(second, third, first, kind)

    /**
     * Kind 5: onSave goes to second, focusRequester to third and state to first, matching how
     * invoke reads them.
     */
    constructor(
        focusRequester: androidx.compose.ui.focus.FocusRequester,
        state: MutableState<*>,
        onSave: Function1<*, *>,
    ) : this(onSave, focusRequester, state, 5)

    /**
     * Kind 6: the state to update goes to third and currentMax to first; a null currentMax is what
     * lets invoke save a parsed max.
     */
    constructor(
        ui: PercentCalculatorUi,
        currentMax: String?,
        maxText: MutableState<*>,
    ) : this(ui, maxText, currentMax, 6)

    /**
     * Kind 4: title goes to first and is passed on to BrandingItems, state goes to third, and
     * onSave goes to second as the import action.
     */
    constructor(
        title: String,
        state: MutableState<*>,
        onSave: Function1<*, *>,
    ) : this(onSave, state, title, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            // Relevance rank of an item's name for the normalized query: 0 is the best match, 3 the weakest.
            val name = (second as (Any?) -> Any?)(it) as String
            val equipment = (third as (Any?) -> Any?)(it) as Equipment
            val normalizedName = ExerciseSearch.normalize(name)
            val query = first as String
            var rank = 0
            // Rank 0 needs the normalized or the compact forms to be equal, so "Pull-Up" against
            // query "pullup" ranks 0 through the compact check.
            if (normalizedName != query && ExerciseSearch.compact(name) != ExerciseSearch.compact(query)) {
                // Words equal to the equipment's raw value are dropped, so if Equipment.raw were
                // "barbell", "Barbell Bench Press" would rank 1 for the query "bench press".
                val withoutEquipment = ExerciseSearch.whitespacePattern.split(normalizedName)
                    .filter { word -> word != equipment.raw }
                rank = if (withoutEquipment.joinToString(" ") == query ||
                    ExerciseSearch.matchesAlias(query, name, exactKey = true)
                ) {
                    1
                } else if (normalizedName.startsWith(query) ||
                    ExerciseSearch.compact(name).startsWith(ExerciseSearch.compact(query))
                ) {
                    // Prefix match: query "bench" against "Bench Press" ranks 2.
                    2
                } else {
                    // Everything else ranks 3, including names that do not contain the query at
                    // all; ranking never filters.
                    3
                }
            }
            rank
        }
        1 -> {
            val focusState = it as FocusState
            val focused = second as MutableState<Boolean>
            val hexInput = third as MutableState<String>
            val defaultHex = first as String
            // Focus is always recorded; only on losing focus is unparseable hex text replaced by
            // the default with its leading # removed.
            focused.value = focusState.isFocused
            if (!focusState.isFocused && AppIconCatalog.parseHex(hexInput.value) == null) {
                hexInput.value = defaultHex.removePrefix("#")
            }
            Unit
        }
        2 -> {
            val huePick = it as Float
            val hexState = first as MutableState<(String) -> Unit>
            val sv = second as FloatArray
            val rememberedPick = third as MutableState<Float?>
            rememberedPick.value = huePick
            // Saturation below 0.05 and value below 0.2 are replaced by 0.85 so the picked hue
            // stays visible; sv of [0, 0.02, 0.5] gives hsvToHex(hue, 0.85, 0.5).
            hexState.value(
                hsvToHex(
                    huePick,
                    if (sv[1] < 0.05f) 0.85f else sv[1],
                    if (sv[2] < 0.2f) 0.85f else sv[2],
                ),
            )
            Unit
        }
        3 -> {
            val scope = it as DrawScope
            // Passes the shorter side of the draw area as the logo size.
            LogoColorExtractor.drawLogo(
                scope.drawContext.canvas.nativeCanvas,
                second as BrandLogo,
                third as Placement,
                first as String,
                scope.size.minDimension,
            )
            Unit
        }
        4 -> {
            val listScope = it as LazyListScope
            val canImport = first as String
            val hexState = third as MutableState<Any?>
            val importAction = second as Function1<*, *>
            // Adds two lazy items in order: the branding items, then the action buttons sharing
            // the same hex state.
            listScope.item {
                BrandingItems(canImport, hexState, 1).invoke(this, currentComposer, 0)
            }
            listScope.item {
                ActionButtonsContent(importAction, hexState, 0).invoke(this, currentComposer, 0)
            }
            Unit
        }
        5 -> {
            val listScope = it as LazyListScope
            val bodyWeightState = first as MutableState<Any?>
            val bodyWeightFocus = third as androidx.compose.ui.focus.FocusRequester
            val save = second as Function1<*, *>
            listScope.item {
                ShiftsSectionLambda(bodyWeightFocus, bodyWeightState, 1).invoke(this, currentComposer, 0)
            }
            listScope.item {
                ActionButtonsContent(save, bodyWeightState, 2).invoke(this, currentComposer, 0)
            }
            Unit
        }
        6 -> {
            val next = BarbellLoads.normalizeDecimal(it as String)
            val maxText = third as MutableState<String>
            maxText.value = next
            val parsed = io.ktor.util.pipeline.i.E0(maxText.value)
            // Only a finite value above zero counts; a null, infinite, NaN, zero or negative parse
            // leaves loadLb null and nothing is saved.
            val loadLb = if (parsed != null && !parsed.isInfinite() && !parsed.isNaN() && parsed > 0.0) {
                parsed
            } else {
                null
            }
            if (first == null && loadLb != null) {
                // Saved only when no current max was captured; any exception from prefs is
                // discarded by runCatching.
                runCatching { AppContainer.prefs.setLastMax(loadLb) }
            }
            Unit
        }
        7 -> {
            val value = it as TextFieldValue
            val textState = first as MutableState<TextFieldValue>
            val ui = second as PlateCalculatorUi
            val callbacks = third as PlateCalculatorCallbacks
            // The field value is always stored so cursor and selection moves stick, but
            // onTextChange runs only when the text differs from ui.bar.text.
            textState.value = value
            if (value.text != ui.bar.text) {
                callbacks.onTextChange(value)
            }
            Unit
        }
        8 -> {
            val request = it as RequestBuilder
            val authToken = first as String
            val existingHeaders = second as (RequestBuilder) -> Unit
            val apply = third as io.github.jan.supabase.auth.api.AuthenticatedSupabaseApi
            // The Authorization header is set before the captured header block and the optional
            // apply.m run, so both see it already on the request.
            AppUtils.putNonNullAttribute(request, "Authorization", "Bearer $authToken")
            existingHeaders(request)
            apply.m?.invoke(request)
            Unit
        }
        // Kinds above 8 were the completion handler of the served kotlinx-coroutines Play Services
        // bridge that the shrinker merged into this class; that library runs its own copy, and no
        // caller of the app uses it.
        else -> throw IllegalArgumentException("no callback for kind $kind")
    }
}
