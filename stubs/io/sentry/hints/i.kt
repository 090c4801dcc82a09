// Stands for emoji2's DefaultEmojiCompatConfigHelper, which R8 merged under io.sentry.hints.i:
// f = getSigningSignatures(packageManager, packageName).
package io.sentry.hints

import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.emoji2.text.DefaultEmojiCompatConfig

open class i {
    @Throws(PackageManager.NameNotFoundException::class)
    open fun f(packageManager: PackageManager, packageName: String): Array<Signature> =
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper().getSigningSignatures(packageManager, packageName)
}
