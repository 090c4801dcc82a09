/*
 * Two authentication modes, each carrying its display title.
 */
package com.ralnodor.app.feature.gym.screens

enum class AuthMode(val title: String) { SignIn("Sign In"), SignUp("Create Account") }
