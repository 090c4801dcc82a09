@file:JvmName("IdsKt")
package util

import java.util.UUID

/** A new random UUID in its usual text form. */
fun randomUuid(): String = UUID.randomUUID().toString()

/** A fresh id for a new block. */
fun fresh(): String = UUID.randomUUID().toString()

/** Whether [a] and [b] name the same user: both present and equal, letter case aside. */
fun sameUserId(a: String?, b: String?): Boolean = a != null && b != null && a.equals(b, ignoreCase = true)

/** Whether [error] is a cancellation, which callers rethrow instead of reporting. */
fun isCancellation(error: Throwable): Boolean = error is java.util.concurrent.CancellationException
