// Stands for a merged lambda of sentry-android-replay's capture strategies (minified
// io.sentry.android.replay.capture.f_2; replay is not on the class path): built from a scope and a
// case number and handed to that scope's withTransaction. Without the replay module nothing is
// recorded for the transaction.
package io.sentry.android.replay.capture

import io.sentry.IScope
import io.sentry.ITransaction
import io.sentry.Scope

class f_2(
    @JvmField val scope: IScope,
    @JvmField val case: Int,
) : Scope.IWithTransaction {
    override fun accept(transaction: ITransaction?) {
    }
}
