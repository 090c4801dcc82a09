// Stands for AppCompat's AppCompatDelegateImpl (minified androidx.appcompat.app.a_2), which is not
// public: k = the context it was made with, where its night-mode receivers are registered.
package androidx.appcompat.app

import android.content.Context

open class a_2(@JvmField val k: Context)
