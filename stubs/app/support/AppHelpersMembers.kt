// Members R8 renamed on library types that app.support.AppHelpers calls: Ktor's
// HttpMessageBuilder.headers (a), HeadersBuilder get (y) and set (C), TypeInfo type (a) and
// kotlinType (b); TextFieldValue's annotatedString (a) and packed selection (b) and
// AnnotatedString's text (a); Modifier.Node's node (a_4), child (f), kindSet (c) and
// aggregateChildKindSet (d); AbstractComposeView.disposeComposition (d); Play Billing's
// acknowledgePurchase (c); LMSigParameters' height (b).
@file:JvmName("AppHelpersMembers")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMessageBuilder
import io.ktor.util.reflect.TypeInfo
import org.bouncycastle.pqc.crypto.lms.LMSigParameters
import kotlin.reflect.KClass
import kotlin.reflect.KType

fun HttpMessageBuilder.a(): HeadersBuilder = headers

fun HeadersBuilder.y(name: String): String? = get(name)

fun HeadersBuilder.C(name: String, value: String) = set(name, value)

val TypeInfo.a: KClass<*> get() = type

val TypeInfo.b: KType? get() = kotlinType

val TextFieldValue.a: AnnotatedString get() = annotatedString

val TextFieldValue.b: Long get() = (selection.start.toLong() shl 32) or (selection.end.toLong() and 0xFFFFFFFFL)

val AnnotatedString.a: String get() = text

val Modifier.Node.a_4: Modifier.Node get() = node

val Modifier.Node.f: Modifier.Node? get() = child

val Modifier.Node.c: Int get() = kindSet

val Modifier.Node.d: Int get() = aggregateChildKindSet

fun AbstractComposeView.d() = disposeComposition()

fun BillingClient.c(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
    acknowledgePurchase(params, listener)

val LMSigParameters.b: Int get() = h
