/*
 * Chooses between a gym screen's own content and a locked-gym screen, based on the hosting lock of
 * the current gym context. GymHostingGate reads a GymContext from PendingCallbacks.pendingState
 * and turns a missing context or lock into GymHostingLock.Open and a missing name into an empty
 * string. It then calls GymHostingGateContent, which runs content unless lock.isLocked is true and
 * otherwise calls LockedGymScreen. LockedGymScreen emits a header and two nested columns around a
 * LockBanner, which shows a lock icon, the lock's title and message, an optional pricing hint and
 * a trailing slot. Each function packs per-argument bits into an Int, runs its body or the
 * composer.Q() branch depending on that value, and then stores a lambda built from its arguments
 * and the caller's original changedFlags in the scope returned by composer.u().
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app.ui.components

import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.m0_2
import androidx.compose.foundation.layout.a
import androidx.compose.material3.O0_2
import androidx.compose.material3.O_2
import androidx.compose.runtime.State
import androidx.compose.runtime.m_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.graphics.T_2
import androidx.compose.ui.text.K_2

import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.backend.PendingSelectionFlows
import com.ralnodor.app.feature.calendar.CalendarContentLambda2
import com.ralnodor.app.feature.gym.billing.ButtonContentLambda
import com.ralnodor.app.feature.prs.ui.sessions.SessionsContentLambda
import com.ralnodor.app.feature.workout.ComposeLambda

import helpers.HashCombiner

import kotlinx.coroutines.CoroutineScope

import app.theme.ActionMenuDefaults
import app.theme.AppColors
import app.theme.ColorSchemes
import app.theme.FontStyles
import app.theme.TypeScale
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock

fun GymHostingGate(
    onNavigateBack: (() -> Unit)?,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: androidx.compose.runtime.i?,
    changedFlags: Int
) {
    // The cast shadows the nullable parameter, and a null composer makes it throw, so every caller
    // must supply one.
    var composer: m_2 = composer as m_2
    composer.Y(-48612615)
    val ownFlags: Int
    // Bits 0–2 of changedFlags belong to onNavigateBack and bits 3–5 to content; a group is filled
    // only when the caller left its upper two bits at zero, with 4 or 2 (or 32 or 16) depending on
    // what composer.i returns for that argument.
    if (changedFlags and 6 == 0) {
        ownFlags = changedFlags or (if (composer.i(onNavigateBack)) 4 else 2)
    } else {
        ownFlags = changedFlags
    }
    var flags: Int = ownFlags
    if (changedFlags and 0x30 == 0) {
        flags = flags or (if (composer.i(content)) 32 else 16)
    }
    // 0x13 is 19, which is bit 0 plus the low choice bit of each group, and 18 is both low choices
    // with bit 0 clear. With changedFlags 0 and composer.i false for both arguments, flags is 2 or
    // 16 = 18, so composer.D() alone decides; any 4, 32 or bit 0 runs the body without consulting
    // it.
    if (flags and 0x13 != 18 || !composer.D()) {
        // The value is cast to GymContext?, so a null state value means no context, while a value
        // of any other type throws.
        val value = androidx.lifecycle.compose.a_2.c(
            PendingCallbacks.pendingState,
            composer
        ).value as GymContext?
        var lock: GymHostingLock? = null
        if (value != null) {
            lock = value.hostingLock
        }
        // A missing context and a context without a lock both end with GymHostingLock.Open, so
        // GymHostingGateContent always receives a non-null lock.
        if (lock == null) {
            lock = GymHostingLock.Open
        }
        val gymName: String? = if (value != null) value.gymName else null
        // Shifting left six and masking with 0x1F80 moves the onNavigateBack and content groups
        // into bits 6–11, the third and fourth groups of GymHostingGateContent, dropping the bit
        // that came from bit 0. With flags 18 this sends 1152 (bits 7 and 10) and leaves the lock
        // and gymName groups at zero for the callee to fill.
        GymHostingGateContent(
            lock,
            gymName ?: "",
            onNavigateBack,
            content,
            composer,
            flags shl 6 and 0x1F80
        )
    } else {
        composer.Q()
    }
    // A null scope leaves nothing stored; otherwise d receives a ButtonContentLambda made from
    // both arguments, the caller's unmodified changedFlags rather than flags, and 1.
    val scope: ScopeUpdateScope? = composer.u()
    if (scope != null) {
        scope.d = ButtonContentLambda(onNavigateBack, content, changedFlags, 1)
    }
}

fun GymHostingGateContent(
    lock: GymHostingLock,
    gymName: String,
    onNavigateBack: (() -> Unit)?,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: androidx.compose.runtime.i?,
    changedFlags: Int
) {
    var composer: m_2 = composer as m_2
    composer.Y(95660143)
    var flags: Int = changedFlags
    // Four three-bit groups cover lock (bits 0–2), gymName (3–5), onNavigateBack (6–8) and content
    // (9–11). Lock and gymName are checked with composer.g and the two lambdas with composer.i,
    // each only when the caller left that group's upper bits at zero.
    if (changedFlags and 6 == 0) {
        flags = changedFlags or (if (composer.g(lock)) 4 else 2)
    }
    if (changedFlags and 0x30 == 0) {
        flags = flags or (if (composer.g(gymName)) 32 else 16)
    }
    if (changedFlags and 0x180 == 0) {
        flags = flags or (if (composer.i(onNavigateBack)) 256 else 128)
    }
    if (changedFlags and 3072 == 0) {
        flags = flags or (if (composer.i(content)) 2048 else 1024)
    }
    // 1171 is bit 0 plus the low choice bit of every group (1 + 2 + 16 + 128 + 1024), and 1170 is
    // all four low choices with bit 0 clear. Any other pattern runs the body regardless of
    // composer.D(), because || stops at the first true operand.
    if (flags and 1171 != 1170 || !composer.D()) {
        val unit: Unit = Unit
        composer.W(-1353770597)
        // When composer.M() yields Composer.Empty, an empty suspend block is built and handed to
        // composer.g0; any other result is cast to the suspend type and used as the effect.
        var o: Any? = composer.M()
        if (o == androidx.compose.runtime.Composer.Empty) {
            val gateEffect: suspend CoroutineScope.() -> Unit = {}
            o = gateEffect
            composer.g0(o)
        }
        @Suppress("UNCHECKED_CAST")
        val effect = o as suspend CoroutineScope.() -> Unit
        composer.q(false)
        androidx.compose.runtime.J_2.d(
            composer,
            unit,
            effect as Function2<*, *, *>
        )
        // Only lock.isLocked picks the branch, and each branch calls composer.W with its own key.
        // LockedGymScreen gets flags and 1022, which keeps bits 1–9, so 1170 becomes 146, the
        // all-low pattern LockedGymScreen tests for. Content gets flags shr 9 and 14, which moves
        // its group from bits 9–11 down to bits 0–3 without bit 0, so 1170 becomes 2.
        if (lock.isLocked) {
            composer.W(-1353768358)
            LockedGymScreen(lock, gymName, onNavigateBack, composer, flags and 1022)
        } else {
            composer.W(-1353766762)
            content.invoke(composer, flags shr 9 and 14)
        }
        composer.q(false)
    } else {
        composer.Q()
    }
    val scope: ScopeUpdateScope? = composer.u()
    if (scope != null) {
        // As in GymHostingGate, the stored SessionsContentLambda gets the arguments and the
        // caller's original changedFlags rather than the filled-in flags.
        scope.d = SessionsContentLambda(
            lock,
            gymName,
            onNavigateBack,
            content,
            changedFlags,
            23
        )
    }
}

@Suppress("EXPOSED_PARAMETER_TYPE")
fun LockBanner(
    lock: GymHostingLock,
    gymName: String,
    modifier: androidx.compose.ui.Modifier?,
    content: ((androidx.compose.foundation.layout.t_2, androidx.compose.runtime.i, Int) -> Any?)?,
    composer: androidx.compose.runtime.i?,
    changedFlags: Int,
    defaultFlags: Int
) {
    var composer: m_2 = composer as m_2
    composer.Y(3048653)
    var flags: Int = changedFlags
    if (changedFlags and 6 == 0) {
        flags = changedFlags or (if (composer.g(lock)) 4 else 2)
    }
    if (changedFlags and 0x30 == 0) {
        flags = flags or (if (composer.g(gymName)) 32 else 16)
    }
    var modifier2: androidx.compose.ui.Modifier? = modifier
    // A defaultFlags value with 4 set makes the body use companion as the modifier, and one with 8
    // set makes it use ComponentComposables.defaultComposable as content. Such a group is marked
    // 384 or 3072 without inspecting the argument.
    if (defaultFlags and 4 != 0) {
        flags = flags or 384
    } else if (changedFlags and 384 == 0) {
        flags = flags or (if (composer.g(modifier)) 256 else 128)
    }
    var content2: ((androidx.compose.foundation.layout.t_2, androidx.compose.runtime.i, Int) -> Any?)? = content
    if (defaultFlags and 8 != 0) {
        flags = flags or 3072
    } else if (changedFlags and 3072 == 0) {
        flags = flags or (if (composer.i(content)) 2048 else 1024)
    }
    // Worked trace from LockedGymScreen, which passes changedFlags 402 and defaultFlags 8: the
    // lock, gymName and modifier groups keep 2, 16 and 384, and content adds 3072. That makes
    // flags 3474, and 3474 and 1171 is 1170, so composer.D() decides.
    if (flags and 1171 != 1170 || !composer.D()) {
        val companion: androidx.compose.ui.m_2 = androidx.compose.ui.m_2.a
        if (defaultFlags and 4 != 0) {
            modifier2 = companion
        }
        content2 = if (defaultFlags and 8 != 0) androidx.compose.runtime.composableAs(ComponentComposables.defaultComposable) else content2
        // The value read for ColorSchemes.localColorScheme is cast to AppColors, so any provided
        // scheme of another type throws here.
        val colors: AppColors = composer.l(ColorSchemes.localColorScheme) as AppColors
        // countryCode is read on every pass, but the cast to String? below runs only for owners,
        // because || stops as soon as !lock.isOwner is true; a non-string value would then throw.
        val countryCode: State<Any?> = androidx.lifecycle.compose.a_2.c(PendingSelectionFlows.pendingSelection, composer)
        // The pricing hint is only shown to gym owners in the US.
        val str: String? =
            if (!lock.isOwner || (countryCode.value as String?) != "US") {
                null
            } else {
                "Go to gymapp.example for pricing and details, and to buy a plan."
            }
        // A caller that leaves defaultFlags bit 4 clear must pass a non-null modifier, because
        // modifier2!! throws on null.
        val mod: androidx.compose.ui.Modifier = androidx.compose.ui.draw.a_2.c(
            m0_2.f(modifier2!!, 1.0f),
            ActionMenuDefaults.cardShape
        )
        val background: androidx.compose.ui.graphics.Color = colors.surface
        val rectangle: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
        val padded: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.t(
            androidx.compose.foundation.d_2.g(mod, background, rectangle),
            20f
        )
        val spacing: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical = androidx.compose.foundation.layout.h.g(12f)
        val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
        val columnPolicy: androidx.compose.ui.layout.MeasurePolicy =
            androidx.compose.foundation.layout.q_2.a(spacing, start, composer, 6)
        // The three layout nodes in this function repeat one sequence. Each captures composer.P
        // and composer.n(), builds its modifier through a_2.d, and calls a0. It then passes
        // nodeFactory to composer.m when composer.O is true, or calls j0 otherwise. Finally it
        // applies the measure policy, locals, key hash and modifier in that order, with the key
        // hash step running only when composer.O is true or composer.M() differs from the captured
        // hash.
        val columnHash: Int = composer.P
        val columnLocals: CompositionLocalMap = composer.n()
        val columnModifier: androidx.compose.ui.Modifier = androidx.compose.ui.a_2.d(composer, padded)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.c_2.O(composer, columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g_2.g
        if (composer.O || composer.M() != columnHash) {
            HashCombiner.applyKeyHash(columnHash, composer, columnHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.d
        androidx.compose.runtime.c_2.O(composer, columnModifier, setModifier)
        val columnScope: androidx.compose.foundation.layout.t_2 = androidx.compose.foundation.layout.t_2.a
        val circle: androidx.compose.ui.Modifier = androidx.compose.foundation.d_2.g(
            androidx.compose.ui.draw.a_2.c(m0_2.o(companion, 44f), ActionMenuDefaults.circleShape),
            colors.accentContainer,
            rectangle
        )
        val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center, false)
        val boxHash: Int = composer.P
        val boxLocals: CompositionLocalMap = composer.n()
        val boxModifier: androidx.compose.ui.Modifier = androidx.compose.ui.a_2.d(composer, circle)
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        androidx.compose.runtime.c_2.O(composer, boxPolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.O(composer, boxLocals, setLocals)
        if (composer.O || composer.M() != boxHash) {
            HashCombiner.applyKeyHash(boxHash, composer, boxHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(composer, boxModifier, setModifier)
        val icon = Icons.Filled.Lock
        val iconModifier: androidx.compose.ui.Modifier = m0_2.o(companion, 22f)
        O_2.a(432, 0, colors.accent, composer, iconModifier, icon, null)
        // Ends the icon box and reads the remembered semantics block.
        var o: Any? = com.stripe.bbpos.bbdevice.v.h(-1612117410, composer, true)
        // This uses the same first-pass pattern as the effect in GymHostingGateContent:
        // ConfigLambda(0) is built only when the slot value is Composer.Empty, then cast to
        // Function1 and passed with true to the semantics m_2.b call.
        if (o == androidx.compose.runtime.Composer.Empty) {
            o = ConfigLambda(0)
            composer.g0(o)
        }
        @Suppress("UNCHECKED_CAST")
        val semanticsBlock = o as Function1<Any?, Unit>
        composer.q(false)
        val textSemantics: androidx.compose.ui.Modifier =
            androidx.compose.ui.semantics.m_2.b(companion, true, semanticsBlock)
        val textColumnPolicy: androidx.compose.ui.layout.MeasurePolicy =
            androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(4f), start, composer, 6)
        val textHash: Int = composer.P
        val textLocals: CompositionLocalMap = composer.n()
        val textModifier: androidx.compose.ui.Modifier = androidx.compose.ui.a_2.d(composer, textSemantics)
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        androidx.compose.runtime.c_2.O(composer, textColumnPolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.O(composer, textLocals, setLocals)
        if (composer.O || composer.M() != textHash) {
            HashCombiner.applyKeyHash(textHash, composer, textHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(composer, textModifier, setModifier)
        val title: String = lock.title
        val titleStyle: K_2 = FontStyles.withFontWeight(
            TypeScale.headlineLarge,
            androidx.compose.ui.text.font.FontWeight.W700
        )
        O0_2.b(
            title,
            null,
            colors.textPrimary,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            titleStyle,
            composer,
            0,
            0,
            65530
        )
        // lock.message receives gymName, which is the empty string whenever GymHostingGate found
        // no context or no name.
        val str2: String = lock.message(gymName)
        val messageStyle: K_2 = TypeScale.bodySmall
        O0_2.b(
            str2,
            null,
            colors.textSecondary,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            messageStyle,
            composer,
            0,
            1572864,
            65530
        )
        composer.W(-1345337984)
        if (str != null) {
            // style2 is messageStyle passed through FontStyles.withFontWeight with W600, and the
            // hint uses colors.textPrimary where the message uses colors.textSecondary.
            val style2: K_2 = FontStyles.withFontWeight(messageStyle, androidx.compose.ui.text.font.FontWeight.W600)
            O0_2.b(
                str,
                androidx.compose.foundation.layout.c_2.x(companion, 0f, 6f, 0f, 0f, 13),
                colors.textPrimary,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style2,
                composer,
                48,
                0,
                65528
            )
        }
        composer.q(false)
        composer.q(true)
        // content2!! throws if a caller passes null content with defaultFlags bit 8 clear. Its
        // flags come from shifting right six, masking with 112 and adding 6: for the 3474 from
        // LockedGymScreen, 3474 shr 6 is 54, 54 and 112 is 48, and adding 6 gives 54.
        content2!!.invoke(columnScope, composer, flags shr 6 and 112 or 6)
        composer.q(true)
    } else {
        composer.Q()
    }
    val scope: ScopeUpdateScope? = composer.u()
    if (scope != null) {
        // The stored lambda gets modifier2 and content2 rather than the raw arguments; they hold
        // companion or the default composable only if the body ran with those defaultFlags bits
        // set.
        scope.d = CalendarContentLambda2(
            lock,
            gymName,
            modifier2,
            content2,
            changedFlags,
            defaultFlags,
            6
        )
    }
}

fun LockedGymScreen(
    lock: GymHostingLock,
    gymName: String,
    onNavigateBack: (() -> Unit)?,
    composer: androidx.compose.runtime.i?,
    changedFlags: Int
) {
    var composer: m_2 = composer as m_2
    composer.Y(891652643)
    var flags: Int = changedFlags
    if (changedFlags and 6 == 0) {
        flags = changedFlags or (if (composer.g(lock)) 4 else 2)
    }
    if (changedFlags and 0x30 == 0) {
        flags = flags or (if (composer.g(gymName)) 32 else 16)
    }
    if (changedFlags and 0x180 == 0) {
        flags = flags or (if (composer.i(onNavigateBack)) 256 else 128)
    }
    // 147 is 1 + 2 + 16 + 128, and 146 is the low choice for lock, gymName and onNavigateBack with
    // bit 0 clear.
    if (flags and 147 != 146 || !composer.D()) {
        val companion: androidx.compose.ui.m_2 = androidx.compose.ui.m_2.a
        val fill: Modifier = m0_2.c
        val modifier: androidx.compose.ui.Modifier = androidx.compose.foundation.d_2.g(
            fill,
            (composer.l(ColorSchemes.localColorScheme) as AppColors).background,
            androidx.compose.ui.graphics.RectangleShape
        )
        val top = androidx.compose.foundation.layout.h.c
        val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
        val columnPolicy: androidx.compose.ui.layout.MeasurePolicy =
            androidx.compose.foundation.layout.q_2.a(top, start, composer, 0)
        val columnHash: Int = composer.P
        val columnLocals: CompositionLocalMap = composer.n()
        val columnModifier: androidx.compose.ui.Modifier = androidx.compose.ui.a_2.d(composer, modifier)
        val nodeFactory = androidx.compose.ui.node.g_2.b
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
        androidx.compose.runtime.c_2.O(composer, columnPolicy, setMeasurePolicy)
        val setLocals = androidx.compose.ui.node.g_2.e
        androidx.compose.runtime.c_2.O(composer, columnLocals, setLocals)
        val setKeyHash = androidx.compose.ui.node.g_2.g
        if (composer.O || composer.M() != columnHash) {
            HashCombiner.applyKeyHash(columnHash, composer, columnHash, setKeyHash)
        }
        val setModifier = androidx.compose.ui.node.g_2.d
        androidx.compose.runtime.c_2.O(composer, columnModifier, setModifier)
        // ScreenHeader takes gymName and onNavigateBack as its first two arguments, so flags shr 3
        // and 126 drops the lock group and shifts the other two into bits 0–6; 146 becomes 18.
        AppComponents.ScreenHeader(
            gymName,
            onNavigateBack,
            null,
            null,
            null,
            null,
            composer,
            flags shr 3 and 126,
            60
        )
        val modifier2: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.t(
            androidx.compose.foundation.d_2.s(
                fill,
                androidx.compose.foundation.d_2.p(composer),
                false,
                14
            ),
            16f
        )
        val scrollPolicy: androidx.compose.ui.layout.MeasurePolicy =
            androidx.compose.foundation.layout.q_2.a(top, start, composer, 0)
        val scrollHash: Int = composer.P
        val scrollLocals: CompositionLocalMap = composer.n()
        val scrollModifier: androidx.compose.ui.Modifier = androidx.compose.ui.a_2.d(composer, modifier2)
        composer.a0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        androidx.compose.runtime.c_2.O(composer, scrollPolicy, setMeasurePolicy)
        androidx.compose.runtime.c_2.O(composer, scrollLocals, setLocals)
        if (composer.O || composer.M() != scrollHash) {
            HashCombiner.applyKeyHash(scrollHash, composer, scrollHash, setKeyHash)
        }
        androidx.compose.runtime.c_2.O(composer, scrollModifier, setModifier)
        // LockBanner's flags combine the lock group (flags and 14), the gymName group (flags and
        // 112) and 384, which fills the modifier group, while defaultFlags 8 leaves content to the
        // default composable. With 146 this gives 2 or 16 or 384 = 402.
        LockBanner(
            lock,
            gymName,
            m0_2.t(companion, 0f, 560f, 1),
            null,
            composer,
            (flags and 14) or 384 or (flags and 112),
            8
        )
        composer.q(true)
        composer.q(true)
    } else {
        composer.Q()
    }
    val scope: ScopeUpdateScope? = composer.u()
    if (scope != null) {
        // ComposeLambda receives the three arguments and the caller's original changedFlags.
        scope.d = ComposeLambda(lock, gymName, onNavigateBack, changedFlags)
    }
}

/** [content] behind the current gym's hosting gate, as composable code calls it. */
@Composable
@JvmName("GymHostingGateSlot")
fun GymHostingGate(onNavigateBack: (() -> Unit)?, content: @Composable () -> Unit) =
    GymHostingGate(onNavigateBack, androidx.compose.runtime.internal.rememberComposableLambda(-48612616, true, content), currentComposer, 0)

/** The locked screen for [lock], or [content] while the gym is open, as composable code calls it. */
@Composable
@JvmName("LockedGymScreenSlot")
fun LockedGymScreen(lock: GymHostingLock, title: String, onBack: (() -> Unit)?, content: @Composable () -> Unit) =
    GymHostingGateContent(lock, title, onBack, androidx.compose.runtime.internal.rememberComposableLambda(95660144, true, content), currentComposer, 0)
