// Stands for Sentry's LazyEvaluator.Evaluator (minified io.sentry.util.e_2), the value factory a
// LazyEvaluator calls once.
@file:JvmName("MinifiedEvaluatorKt")
package io.sentry.util

typealias e_2 = LazyEvaluator.Evaluator<Any?>
