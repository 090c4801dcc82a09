// Stands for BouncyCastle's privileged class loading action (minified I5.a_2; kind 0 loads the named
// class, null when it cannot be loaded).
package I5

import java.security.PrivilegedAction

class a_2(private val className: String, private val kind: Int) : PrivilegedAction<Any?> {
    override fun run(): Any? =
        try {
            Class.forName(className)
        } catch (e: Exception) {
            null
        }
}
