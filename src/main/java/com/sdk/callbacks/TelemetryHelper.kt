/*
 * Gathers many unrelated callback interfaces into one class, and the integer type fixed at
 * construction picks the branch taken inside run, getPackageInfo, evaluate and onItemClick. The
 * other callbacks ignore type and either forward their arguments to static helpers or return
 * without acting. The class holds no mutable state, so one instance can serve repeated calls in
 * any order.
 */
package com.sdk.callbacks

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.core.app.FrameMetricsAggregator
import com.sdk.query.QueryCallback
import com.sdk.ui.AccountList
import com.sdk.ui.LinkReporter
import com.stripe.stripeterminal.io.sentry.util.HintUtils
import compat.WorkoutWithDetails
import app.dispatch.ComponentEnabler
import io.sentry.DataCategory
import io.sentry.Sentry.OptionsConfiguration as E1_2
import io.sentry.Session as E2_2
import io.sentry.SentryAutoDateProvider as H1_2
import io.sentry.IScope as b0_2
import io.sentry.Scope.IWithSession as u1_2
import io.sentry.ScopeCallback as w0_2
import io.sentry.SentryOptions
import io.sentry.x1_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.p0_2
import io.sentry.android.replay.capture.f_2
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.c_2
import io.sentry.protocol.SentryId
import io.sentry.util.LazyEvaluator
import state.DayWorkoutState
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Shared implementation of several callback interfaces; [type] selects which behaviour each callback performs.
 */
class TelemetryHelper(
    @JvmField val type: Int
) : QueryCallback, LinkReporter.OnLinkClickListener, AccountList.OnAccountClickListener, HintUtils.SentryHintFallback, HintUtils.SentryConsumer, DayWorkoutState, w0_2, LazyEvaluator.Evaluator<Any?>, u1_2, E1_2<SentryAndroidOptions>, x1_2 {

    override fun accept(e2: E2_2?) {
    }

    /**
     * Type 27 clears the scope's replay id to SentryId.EMPTY_ID. Every other type wraps the same
     * scope with the constant 4 in f_2 and passes that to withTransaction.
     */
    override fun run(gym: b0_2) {
        when (type) {
            27 -> {
                val value = SentryId.EMPTY_ID
                gym.setReplayId(value)
            }
            else -> {
                val callback = f_2(gym, 4)
                gym.withTransaction(callback)
            }
        }
    }

    /**
     * Looks up package or application information for the context's own package; returns null if the lookup fails.
     */
    fun getPackageInfo(context: Context): Any? {
        // Catching Throwable turns any lookup failure, such as a missing package, into a null
        // result. The result type differs by branch: PackageInfo for 16 and 17, a String label for
        // 18, and ApplicationInfo for 19 and every other value.
        return try {
            when (type) {
                16 -> {
                    val packageName = context.packageName
                    val flags = ComponentEnabler.packageInfoFlags()
                    context.packageManager.getPackageInfo(packageName, flags)
                }
                17 -> {
                    val pi = context.packageManager.getPackageInfo(context.packageName, 0)
                    pi
                }
                18 -> {
                    val applicationInfo: ApplicationInfo = context.applicationInfo
                    // A labelRes of 0 means there is no label resource. In that case the
                    // nonLocalizedLabel is used, and getApplicationLabel is used only when that is
                    // null.
                    if (applicationInfo.labelRes == 0) {
                        applicationInfo.nonLocalizedLabel?.toString()
                            ?: context.packageManager.getApplicationLabel(applicationInfo).toString()
                    } else {
                        context.getString(applicationInfo.labelRes)
                    }
                }
                19 -> {
                    val ai0 = context.packageManager.getApplicationInfo(context.packageName, WorkoutWithDetails.applicationInfoFlags())
                    ai0
                }
                else -> {
                    // GET_META_DATA makes the returned ApplicationInfo carry the manifest metaData
                    // bundle.
                    val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    ai
                }
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Always yields null.
     */
    override fun nextValue(): Any? {
        return null
    }

    override fun accept(consumer: Any?) {
        HintUtils.a(consumer)
    }

    override fun accept(clazz: Any?, cls: Class<*>?) {
        // The arguments reach HintUtils.b in swapped order, with the class first.
        HintUtils.b(cls, clazz)
    }

    override fun configure(options: SentryAndroidOptions) {
        val instance = p0_2.b
    }

    override fun evaluate(): Any {
        return when (type) {
            // Types 9 and 10 both yield SentryOptions.empty().
            9 -> SentryOptions.empty()
            10 -> SentryOptions.empty()
            12 -> H1_2()
            14 -> FrameMetricsAggregator()
            else -> {
                // Builds one zeroed counter for each DiscardReason and DataCategory pair, keyed by
                // their string values. With 3 reasons and 4 categories, for example, there would
                // be 12 entries. The unmodifiable wrapper fixes the key set, but each AtomicLong
                // can still be incremented.
                val map = ConcurrentHashMap<c_2, AtomicLong>()
                for (reason in DiscardReason.values()) {
                    for (category in DataCategory.values()) {
                        map[c_2(reason.reason, category.category)] = AtomicLong(0)
                    }
                }
                Collections.unmodifiableMap(map)
            }
        }
    }

    override fun onLinkClicked(status: Int, message: String?) {
        LinkReporter.reportLink(status, message)
    }

    override fun onItemClick(info: AccountList.AccountItem, resultInfo: Int) {
        when (type) {
            // Type 2 uses AccountList.dispatchItemClick, and any other type uses the
            // AccountActions version.
            2 -> AccountList.dispatchItemClick(info, resultInfo)
            else -> AccountList.AccountActions.dispatchItemClick(info, resultInfo)
        }
    }
}
