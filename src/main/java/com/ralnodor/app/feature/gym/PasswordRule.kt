/*
 * Lists the password requirements, each with the label shown to the user, and tests a candidate
 * password against any one of them.
 */
package com.ralnodor.app.feature.gym

enum class PasswordRule(val label: String) {
    Length("8 or more characters"),
    Uppercase("An uppercase letter"),
    Lowercase("A lowercase letter"),
    Number("A number"),
    Symbol("A special character, like ! or #");

/** Whether [password] satisfies this rule. */
    fun isMet(password: String): Boolean = when (this) {
        // The length rule counts code points, not chars, so seven letters plus one emoji count as
        // 8 and pass.
        Length -> password.codePointCount(0, password.length) >= MIN_LENGTH
        // Only ASCII ranges count for the letter and digit rules, so a letter such as É meets
        // neither case rule.
        Uppercase -> password.any { it in 'A'..'Z' }
        Lowercase -> password.any { it in 'a'..'z' }
        Number -> password.any { it in '0'..'9' }
        Symbol -> password.any { SYMBOLS.contains(it) }
    }

    companion object {
const val MIN_LENGTH = 8

        /** A password is accepted only when it meets every rule. */
        fun isPasswordValid(password: String): Boolean = entries.all { it.isMet(password) }

        // Characters that count for [Symbol].
        const val SYMBOLS = "!@#\$%^&*()_+-=[]{};'\\:\"|<>?,./`~"
    }
}
