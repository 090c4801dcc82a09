// Stands for emoji2's DefaultEmojiCompatConfigHelper_API28 (F0.d_2): f reads a package's signing
// signatures the API 28 way.
package F0

import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.emoji2.text.DefaultEmojiCompatConfig

class d_2 : io.sentry.hints.i() {
    override fun f(packageManager: PackageManager, packageName: String): Array<Signature> =
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28().getSigningSignatures(packageManager, packageName)
}
