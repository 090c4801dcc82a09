/*
 * Builds the body of a sheet that attaches a video link to one exercise. It shows a header whose
 * Cancel runs onCancel, a titled section made from WatchLinkHintContent and BrandingContent, a
 * warning card with a "Use It Anyway" link when checkStatus is NotEmbeddable, and a primary button
 * that runs VideoEmbedCheckAction. While checkStatus is Checking, the button is disabled and shows
 * loading, a caption appears, and a YouTube player page for videoId is embedded. That page's codes
 * go to EmbedStatusListener, which either saves the link through ExerciseUi.saveVideoLink or sets
 * NotEmbeddable, which brings up the card.
 */
package com.ralnodor.app.feature.program.exercises

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.h0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.u0_2
import androidx.compose.material3.O0_2
import androidx.compose.material3.O_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.text.K_2
import androidx.compose.ui.text.font.FontWeight

import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.feature.gym.branding.BrandingContent
import com.ralnodor.app.feature.gym.checkin.ExerciseLinkAction
import com.ralnodor.app.feature.program.builder.BuilderCallbacks
import com.ralnodor.app.feature.program.builder.WatchLinkHintContent
import com.ralnodor.app.feature.program.ui.FormSection as TitledSection
import com.ralnodor.app.ui.components.AppComponents

import icons.AppIcons
import outline.ComposeHelpers
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import theme.Shapes
import app.theme.TypeScale

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * linked picks the button label, and together with savedUrl it decides whether the button is
 * enabled. videoId is spliced into the player page. urlState and checkStatus are the states shared
 * with BrandingContent, both remembered actions and the listener, so a write from any of them is
 * read here.
 */
class VideoSheetContent(
    val onCancel: Function0<Unit>,
    val videoId: String?,
    val exercise: ExerciseEntity,
    val colors: AppColors,
    val linked: Boolean,
    val savedUrl: String?,
    val urlState: MutableState<String>,
    val checkStatus: MutableState<EmbedCheck>,
) : Function3<ColumnScope, androidx.compose.runtime.i?, Int, Unit> {
    override fun invoke(
        sheet: ColumnScope,
        composer: androidx.compose.runtime.i?,
        changed: Int,
    ) {
        // The body is built unless (changed and 0x11) equals 16 and composerImpl.D() returns true;
        // in that case the else branch calls Q(). For example, changed 0x10 with D() true goes to
        // Q(), while 0x11 or 0 builds. A null composer throws at a cast or at composer!!.
        if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
            // Cancel runs onCancel, the same callback later handed to ExerciseLinkAction,
            // VideoEmbedCheckAction and EmbedStatusListener.
            AppComponents.sheetHeader("Video", null, "Cancel", onCancel, null, null, false, composer, 390, 114)
            val modifier = androidx.compose.ui.m_2.a
            val columnModifier = androidx.compose.foundation.layout.c_2.x(
                m0_2.f(modifier, 1f),
                0f,
                0f,
                0f,
                Dimens.spaceXl,
                7,
            )
            val arrangementTop = androidx.compose.foundation.layout.h.a
            val columnSpacing = androidx.compose.foundation.layout.h.g(Dimens.spaceLg)
            val start = androidx.compose.ui.Alignment.Start
            // Children of the body column are spaced by Dimens.spaceLg and aligned to Start.
            val columnPolicy = androidx.compose.foundation.layout.q_2.a(columnSpacing, start, composer!!, 0)
            // Sheet body column node
            val composerImpl = composer as androidx.compose.runtime.m_2
            val keyHash = composerImpl.P
            val localMap: CompositionLocalMap = composerImpl.n()
            val materialized = androidx.compose.ui.a_2.d(composer, columnModifier)
            val factory = androidx.compose.ui.node.g_2.b
            // Every layout node here follows the same order. It takes composerImpl.P and n(), then
            // materializes the modifier, then calls m(factory) when O is true or j0() otherwise.
            // It then passes the policy, local map, key hash and modifier through the g_2 setters.
            // The card, title row, outer box and player box repeat this order.
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.j0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.c_2.O(composer, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            // The key hash write is skipped when O is false and M() already equals keyHash.
            if (composerImpl.O || composerImpl.M() != keyHash) {
                ComposeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.O(composer, materialized, setModifier)
            // The title interpolates exercise.name, e.g. "Video for Squat". Its two content
            // lambdas are wrapped by f_2.c with fixed keys. WatchLinkHintContent gets linked,
            // savedUrl and colors, and BrandingContent gets the shared urlState and checkStatus.
            TitledSection(
                "Video for ${exercise.name}",
                androidx.compose.runtime.internal.f_2.c(282585059, WatchLinkHintContent(linked, savedUrl, colors), composer),
                null,
                androidx.compose.runtime.internal.f_2.c(-1900326283, BrandingContent(urlState, checkStatus, 11), composer),
                composer,
                3120,
                4,
            )
            composerImpl.W(263839402)
            // status is read once for the card. The button, caption and probe below read
            // checkStatus.value again.
            val status = checkStatus.value
            val empty: Any = androidx.compose.runtime.Composer.Empty
            // Warning card shown when the video can't play in the app
            if (status === EmbedCheck.NotEmbeddable) {
                // Dimens.spaceMd is used twice for the card: in c_2.v around the full-width
                // modifier, and in c_2.t after d_2.g applies colors.cardBackground and
                // Shapes.card.
                val cardPadding = Dimens.spaceMd
                val cardModifier = androidx.compose.foundation.layout.c_2.t(
                    androidx.compose.foundation.d_2.g(
                        androidx.compose.foundation.layout.c_2.v(m0_2.f(modifier, 1f), cardPadding, 0f, 2),
                        colors.cardBackground,
                        Shapes.card,
                    ),
                    cardPadding,
                )
                val smallSpacing = Dimens.spaceXs
                val cardPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.h.g(smallSpacing),
                    start,
                    composer,
                    0,
                )
                val cardKeyHash = composerImpl.P
                val cardLocalMap: CompositionLocalMap = composerImpl.n()
                val cardMaterialized = androidx.compose.ui.a_2.d(composer, cardModifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composer, cardPolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composer, cardLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.M() != cardKeyHash) {
                    ComposeHelpers.setCompositeKeyHash(cardKeyHash, composerImpl, cardKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composer, cardMaterialized, setModifier)
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                // The warning icon and the bold title share this row, centered vertically and
                // spaced by spaceXs, the same gap the card column uses.
                val titlePolicy: MeasurePolicy = h0_2.b(
                    androidx.compose.foundation.layout.h.g(smallSpacing),
                    centerVertically,
                    composer,
                    48,
                )
                val titleKeyHash = composerImpl.P
                val titleLocalMap: CompositionLocalMap = composerImpl.n()
                val titleMaterialized = androidx.compose.ui.a_2.d(composer, modifier)
                composerImpl.a0()
                if (composerImpl.O) {
                    composerImpl.m(factory)
                } else {
                    composerImpl.j0()
                }
                androidx.compose.runtime.c_2.O(composer, titlePolicy, setMeasurePolicy)
                androidx.compose.runtime.c_2.O(composer, titleLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.M() != titleKeyHash) {
                    ComposeHelpers.setCompositeKeyHash(titleKeyHash, composerImpl, titleKeyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.O(composer, titleMaterialized, setModifier)
                val icon = AppIcons.warning()
                val iconModifier = m0_2.o(modifier, 18f)
                O_2.a(432, 0, colors.warning, composer, iconModifier, icon, null)
                val titleStyle: K_2 = FontStyles.withWeight(TypeScale.body, FontWeight.W700)
                O0_2.b(
                    "This video doesn't allow in-app playback",
                    null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530,
                )
                composerImpl.q(true)
                O0_2.b(
                    "Its owner blocks playback in other apps. Use it anyway and it opens in a browser inside FitBoard, or pick another video.",
                    null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, TypeScale.caption, composer, 6, 0, 65530,
                )
                val linkStyle: K_2 = FontStyles.withWeight(TypeScale.label, FontWeight.W600)
                composerImpl.W(-315063077)
                // The ExerciseLinkAction behind "Use It Anyway" is rebuilt only when i(exercise)
                // or g(onCancel) returns true, or when M() returns Composer.Empty. Otherwise the
                // object from M() is reused.
                val useAnywayChanged = composerImpl.i(exercise) or composerImpl.g(onCancel)
                var useAnyway = composerImpl.M()
                if (useAnywayChanged || useAnyway === empty) {
                    useAnyway = ExerciseLinkAction(exercise, onCancel, urlState)
                    composerImpl.g0(useAnyway)
                }
                @Suppress("UNCHECKED_CAST")
                val onUseAnyway = useAnyway as Function0<Unit>
                composerImpl.q(false)
                O0_2.b(
                    "Use It Anyway",
                    androidx.compose.foundation.layout.c_2.v(
                        AppComponents.clickableModifier(modifier, onUseAnyway, false, 7),
                        0f,
                        6f,
                        1,
                    ),
                    colors.accent, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, linkStyle, composer, 6, 0, 65528,
                )
                composerImpl.q(true)
            }
            composerImpl.q(false)
            val label = if (linked) "Remove Link" else "Save Link"
            // The button is enabled when there is a link or a saved URL, and not while a check
            // runs. With linked false and savedUrl null it is disabled. With savedUrl "x" and
            // status Idle it is enabled. With status Checking it is disabled and loading turns
            // true.
            val enabled = (linked || savedUrl != null) && checkStatus.value !== EmbedCheck.Checking
            val loading = checkStatus.value === EmbedCheck.Checking
            val horizontalPadding = Dimens.spaceMd
            val buttonModifier = androidx.compose.foundation.layout.c_2.v(modifier, horizontalPadding, 0f, 2)
            composerImpl.W(263890473)
            // VideoEmbedCheckAction is rebuilt when h(linked), g(videoId), i(exercise) or
            // g(onCancel) returns true, or when M() returns Composer.Empty.
            val inputChanged = composerImpl.h(linked) or composerImpl.g(videoId) or
                composerImpl.i(exercise) or composerImpl.g(onCancel)
            var action = composerImpl.M()
            if (inputChanged || action === empty) {
                action = VideoEmbedCheckAction(
                    linked,
                    videoId,
                    exercise,
                    onCancel as () -> Unit,
                    urlState,
                    checkStatus,
                )
                composerImpl.g0(action)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = action as Function0<Unit>
            composerImpl.q(false)
            // Because enabled is false while Checking, the button cannot start the action again
            // until checkStatus leaves Checking.
            AppComponents.primaryButton(label, onClick, buttonModifier, enabled, null, loading, composer, 0, 16)
            composerImpl.W(263901267)
            // The caption appears only while Checking, with the same spaceMd side padding as the
            // button.
            if (checkStatus.value === EmbedCheck.Checking) {
                O0_2.b(
                    "Checking that it plays in the app\u2026",
                    androidx.compose.foundation.layout.c_2.v(modifier, horizontalPadding, 0f, 2),
                    colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, TypeScale.caption, composer, 6, 0, 65528,
                )
            }
            composerImpl.q(false)
            composerImpl.q(true)
            // Hidden player that probes whether the video plays embedded
            if (checkStatus.value === EmbedCheck.Checking) {
                // The player page is composed only while the status is Checking and videoId is
                // non-null. Once the listener sets NotEmbeddable, the condition fails and the page
                // is dropped.
                val id = videoId
                if (id != null) {
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    val outerModifier = m0_2.v(m0_2.o(modifier, 1f), topStart, true)
                    val outerPolicy: MeasurePolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
                    val outerKeyHash = composerImpl.P
                    val outerLocalMap: CompositionLocalMap = composerImpl.n()
                    val outerMaterialized = androidx.compose.ui.a_2.d(composer, outerModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, outerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, outerLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.M() != outerKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, outerMaterialized, setModifier)
                    // 320 by 180 is a 16:9 box for the embedded page.
                    val playerSize = m0_2.p(modifier, 320f, 180f)
                    composerImpl.W(263921570)
                    // BuilderCallbacks(11) is created only when M() returns Composer.Empty and is
                    // reused after that, since no inputs are checked. It is the block given to
                    // G_2.x.
                    var layerBlock = composerImpl.M()
                    if (layerBlock === empty) {
                        layerBlock = BuilderCallbacks(11)
                        composerImpl.g0(layerBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val block = layerBlock as (Any?) -> Unit
                    composerImpl.q(false)
                    val playerModifier = androidx.compose.ui.graphics.G_2.x(playerSize, block)
                    val playerPolicy: MeasurePolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
                    val playerKeyHash = composerImpl.P
                    val playerLocalMap: CompositionLocalMap = composerImpl.n()
                    val playerMaterialized = androidx.compose.ui.a_2.d(composer, playerModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, playerPolicy, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, playerLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.M() != playerKeyHash) {
                        ComposeHelpers.setCompositeKeyHash(playerKeyHash, composerImpl, playerKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, playerMaterialized, setModifier)
                    // Player page that reports its status codes through playerError
                    val html = (
                        "\n        <!doctype html>\n        <html>\n        <head>\n          <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n          <style>\n            html, body { margin: 0; padding: 0; height: 100%; background: #000; overflow: hidden; }\n            #player { position: absolute; inset: 0; width: 100%; height: 100%; }\n          </style>\n        </head>\n        <body>\n          <div id=\"player\"></div>\n          <script src=\"https://www.youtube.com/iframe_api\"></script>\n          <script>\n            function report(code) { try { playerError.postMessage(String(code)); } catch (e) {} }\n            var ready = false;\n            var warned = false;\n            setTimeout(function () { if (!ready) { warned = true; report('slow'); } }, 12000);\n            function onYouTubeIframeAPIReady() {\n              ready = true;\n              if (warned) report('loaded');\n              new YT.Player('player', {\n                videoId: '" +
                            id +
                            "',\n                playerVars: { playsinline: 1, rel: 0, modestbranding: 1, iv_load_policy: 3, disablekb: 1 },\n                events: {\n                  onReady: function () { report('ready'); },\n                  onError: function (e) { report(e.data); }\n                }\n              });\n            }\n          </script>\n        </body>\n        </html>\n    "
                        ).trimIndent()
                    // The page above reports through report(), which swallows errors if
                    // playerError is missing. It sends 'slow' if onYouTubeIframeAPIReady has not
                    // run within 12000 ms, 'loaded' if it runs after that warning, 'ready' from
                    // onReady, and each onError code as a string. trimIndent removes the
                    // template's shared indentation.
                    composerImpl.W(-315018468)
                    // EmbedStatusListener is rebuilt only when i(exercise) or g(onCancel) returns
                    // true, or when M() returns Composer.Empty. It acts only while Checking. For
                    // example, '150' sets NotEmbeddable, and a later 'ready' is then ignored.
                    val listenerChanged = composerImpl.i(exercise) or composerImpl.g(onCancel)
                    var listener = composerImpl.M()
                    if (listenerChanged || listener === empty) {
                        listener = EmbedStatusListener(checkStatus, exercise, onCancel, urlState)
                        composerImpl.g0(listener)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onCode = listener as (String) -> Unit
                    composerImpl.q(false)
                    ExerciseUi.embedWebView(html, 0, onCode, composer, 48)
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
            }
        } else {
            // Reached only when the masked bits equal 16 and D() is true, so no part of the sheet
            // body is built in this call.
            composer.Q()
        }
    }
}
