/*
 * Bundles several callbacks into one function object whose four untyped fields mean different
 * things for each kind. Kind 0 stores a picked date into the start or end state and clears the
 * picker state. Kinds 1 and 2 add items to a lazy list. Any other kind prepares a storage download
 * request, choosing a public or authenticated path and a plain object or image render path. The
 * two secondary constructors build kinds 1 and 0 with their arguments rearranged into the fields.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.a_2
import io.github.jan.supabase.storage.b

import com.ralnodor.app.feature.calendar.CalendarScreenContent
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.branding.BrandingItemContent
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.screens.ActionButtonLambda
import com.ralnodor.app.feature.gym.screens.GymSaveSection
import com.ralnodor.app.feature.gym.screens.ScreenSlot

import java.time.LocalDate
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod

/** Several sheet callbacks in one class; [kind] picks which one [invoke] runs. */
class FormSheetAction(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val flag: Boolean,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {

    /**
     * Kind 1: the state becomes primary and the picker state secondary, the reverse of the
     * parameter order.
     */
    constructor(pickerState: app.theme.j_2, state: MutableState<*>, flag: Boolean, onChange: Function1<*, *>) :
        this(state, pickerState, flag, onChange, 1)

    /**
     * Kind 0: from is primary, to is secondary, pickingFrom is the flag and the picker state is
     * extra.
     */
    constructor(pickingFrom: Boolean, from: MutableState<*>, to: MutableState<*>, picker: MutableState<*>) :
        this(from, to, pickingFrom, picker, 0)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // A day was picked: store it as the range start or end, then close the picker.
                val day = arg as LocalDate
                // Built by the kind-0 constructor, flag is pickingFrom, so true writes the from
                // state and false writes the to state.
                if (flag) {
                    (primary as MutableState<Any?>).value = day
                } else {
                    (secondary as MutableState<Any?>).value = day
                }
                (extra as MutableState<Any?>).value = null
            }
            1 -> {
                // Adds three items in this order: a calendar header from the picker state, a
                // branding item on the state, then an action button that takes flag, onChange and
                // the same state.
                val scope = arg as LazyListScope
                val pickerState = secondary as app.theme.j_2
                val header = CalendarScreenContent(pickerState, 16)
                androidx.compose.foundation.lazy.lazyItem(scope, null, a_2(header, true, 1303939460), 3)
                val state = primary as MutableState<Any?>
                val branding = BrandingItemContent(state, 27)
                androidx.compose.foundation.lazy.lazyItem(scope, null, a_2(branding, true, 2128068603), 3)
                val onChange = extra as Function1<Any?, Unit>
                val action = ActionButtonLambda(flag, onChange, state as MutableState<String>, 3)
                androidx.compose.foundation.lazy.lazyItem(scope, null, a_2(action, true, 304881340), 3)
            }
            2 -> {
                val scope = arg as LazyListScope
                // Adds two items: a slot on the state, then the save section for the group. Both
                // items get the same state.
                val state = primary as MutableState<Any?>
                val slot = ScreenSlot(state, 3)
                androidx.compose.foundation.lazy.lazyItem(scope, null, a_2(slot, true, -1273155907), 3)
                val onSave = extra as Function1<Any?, Unit>
                val group = secondary as GymGroup
                val section: @Composable LazyItemScope.() -> Unit = { GymSaveSection(group, flag, onSave, state as MutableState<String>) }
                androidx.compose.foundation.lazy.lazyItem(scope, null, a_2(section, true, 2038525940), 3)
            }
            else -> {
                // Points a storage request at the object, public or authenticated, through the image renderer when transformed.
                val request = arg as HttpRequestBuilder
                val bucket = primary as io.github.jan.supabase.storage.BucketApi
                val path = secondary as String
                val options = extra as io.github.jan.supabase.storage.DownloadOptionBuilder
                val image = io.github.jan.supabase.storage.ImageTransformation().also(options.a)
                val transformation = image.a()
                val bucketId = bucket.bucketId
                val transform = options.a
                val storage = bucket.b
                // flag true selects public paths and false selects authenticated ones. For
                // example, with bucket avatars, path a/b.png, flag true and a blank
                // transformation, the resolved path is object/public/avatars/a/b.png.
                val url = if (flag) {
                    if (transformation.isBlank()) {
                        storage.resolveUrl("object/public/$bucketId/$path")
                    } else {
                        val picked = io.github.jan.supabase.storage.ImageTransformation().also(transform)
                        val query = picked.a()
                        // The query is rebuilt from the same transform and appended after ? only
                        // when it is not blank, so a blank query adds no trailing ?.
                        storage.resolveUrl("render/image/public/$bucketId/$path" + if (!query.isBlank()) CalendarUtils.concatTwo("?", query) else "")
                    }
                } else {
                    if (transformation.isBlank()) {
                        storage.resolveUrl("object/authenticated/$bucketId/$path")
                    } else {
                        val picked = io.github.jan.supabase.storage.ImageTransformation().also(transform)
                        val query = picked.a()
                        storage.resolveUrl("render/image/authenticated/$bucketId/$path" + if (!query.isBlank()) CalendarUtils.concatTwo("?", query) else "")
                    }
                }
                request.d(HttpMethod.Get)
                I4.K_2.b(request.a, url)
                // The request is then passed to each override in options.b, in list order.
                for (override in options.b) {
                    (override as Function1<Any?, Unit>).invoke(request)
                }
            }
        }
    }
}
