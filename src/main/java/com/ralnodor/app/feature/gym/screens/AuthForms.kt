/*
 * Builds the gym feature's account screens in Compose: a sign-in and sign-up form, an
 * email-verification notice, an account-check status view, a password change sheet and a profile
 * form. It also holds small suspend helpers for password submission, under-age notices and mode
 * selection. The sign-in, password and profile forms keep their field values in local Compose
 * state and recompute whether they can submit on every recomposition. They pass the finished
 * values to caller callbacks or to GymAccount instead of storing them. IconTitleRow gives each
 * screen the same header, and RxWeightsSection returns the profile form's gender choice through a
 * callback.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.delay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.R
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.data.model.RxGenderParser
import com.ralnodor.app.feature.gym.GymSearchField
import com.ralnodor.app.feature.gym.PasswordRule
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import theme.LocalAppColors
import app.theme.TypeScale
import theme.withFontWeight

/**
 * Suspends until GymAccount returns a result for the current password value. onChanged runs only
 * when setNewPassword returns true, so a false result reports nothing and leaves the caller's
 * sheet as it is.
 */
internal suspend fun newPasswordSheetSubmit(onChanged: () -> Unit, password: MutableState<String>) {
    if (GymAccount.instance.setNewPassword(password.value)) onChanged()
}

/**
 * Decides whether the under-age notice shows. When isUnderAge is false, the notice is hidden at
 * once. Otherwise, an age text of two or more characters after trimming shows it immediately. A
 * shorter one, such as empty or "9", first hides it, waits 2500 ms and then shows it. If the
 * calling coroutine is cancelled during that wait, the notice stays hidden.
 */
internal suspend fun profileFormUnderAgeCheck(
    isUnderAge: Boolean,
    showsUnderAge: MutableState<Boolean>,
    age: MutableState<String>,
) {
    if (!isUnderAge) { showsUnderAge.value = false; return }
    val digital = age.value.trim().length >= 2
    if (!digital) {
        showsUnderAge.value = false
        delay(2500)
    }
    showsUnderAge.value = true
}

/**
 * Any positive signInInstead switches to SignIn. Zero or a negative value leaves mode untouched,
 * so this never switches to SignUp.
 */
internal fun signedOutContentSelectMode(signInInstead: Int, mode: MutableState<AuthMode>) {
    if (signInInstead > 0) mode.value = AuthMode.SignIn
}

/**
 * Shared header row: a 28 dp rounded accent tile holding a 15 dp icon, followed by a title above a
 * subtitle. The icon has a null content description, so screen readers announce only the two
 * texts.
 */
@Composable
internal fun IconTitleRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
) {
    val colors = LocalAppColors.current

    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(colors.accentContainer),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = colors.accent,
                modifier = Modifier.size(15.dp)
            )
        }
        // weight(1f) gives the text column all the width left after the tile and spacing, so a
        // long subtitle wraps instead of widening the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            Text(
                text = title,
                style = TypeScale.bodySmall.withFontWeight(FontWeight.Medium),
                color = colors.textPrimary,
            )
            Text(
                text = subtitle,
                style = TypeScale.labelLarge,
                color = colors.textSecondary,
            )
        }
    }
}

/**
 * Labeled picker that offers only Men and Women. A null gender shows no selection. A pick goes to
 * onSelect and is not stored here, so the shown selection changes only when the caller passes a
 * new gender.
 */
@Composable
internal fun RxWeightsSection(
    gender: RxGender?,
    onSelect: (RxGender) -> Unit,
) {
    val colors = LocalAppColors.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val titleStyle = TypeScale.bodySmall.withFontWeight(FontWeight.SemiBold)
            Text("Rx weights", modifier = Modifier.width(88.dp), style = titleStyle, color = colors.textPrimary)
            val options = listOf(RxGender.Men, RxGender.Women)
            AppComponents.SegmentedPicker(
                options,
                gender,
                { onSelect(it) },
                { it.label },
                Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = false) {
                        // Reports the current label to accessibility services. With a null gender,
                        // the state description is empty.
                        stateDescription = gender?.label.orEmpty()
                    },
            )
        }
        Text(
            "Which weights to suggest in workouts.",
            style = TypeScale.labelLarge,
            color = colors.textSecondary,
        )
    }
}

/**
 * Static notice that shows the address the mail was sent to; its only action is onBack.
 */
@Composable
internal fun EmailVerificationScreen(
    email: String,
    onBack: () -> Unit,
) {
    val colors = LocalAppColors.current
    GymUiComponents.CollapsibleSection {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                IconTitleRow(
                    icon = Icons.Default.Email,
                    title = "Check your inbox",
                    subtitle = "Check your inbox to verify your email before signing in.",
                )
                Column {
                    Text(text = "Email sent to", style = TypeScale.labelLarge, color = colors.textSecondary)
                    Text(text = email, style = TypeScale.labelLarge, color = colors.textPrimary)
                }
                Text(
                    text = "(If you don't see it, check your spam folder.)",
                    style = TypeScale.labelLarge,
                    color = colors.textSecondary
                )
                TextButton(onClick = onBack) {
                    Text("Back to sign in")
                }
            }
        }
    }
}

/**
 * Full-screen status view. By default it shows a spinner with text. When hasError is true, it
 * shows an error message and a Retry button that calls onRetry. The defaults give the spinner with
 * a no-op retry.
 */
@Composable
internal fun AccountCheckStatus(
    hasError: Boolean = false,
    onRetry: () -> Unit = {},
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (hasError) {
            Text(
                text = "Couldn't check your account",
                style = TypeScale.labelLarge,
                color = colors.textSecondary,
            )
            Spacer(Modifier.size(12.dp))
            Button(onClick = { onRetry() }) {
                Text("Retry")
            }
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(28.dp),
                color = colors.accent,
                strokeWidth = 3.dp
            )
            Spacer(Modifier.size(16.dp))
            Text(
                text = "Checking your account…",
                style = TypeScale.labelLarge,
                color = colors.textSecondary
            )
        }
    }
}

/**
 * Dialog for setting a new password, titled by isReset. Both fields use plain remember, so they
 * start empty each time the sheet enters composition. isFormValid needs a password that passes
 * PasswordRule, a non-empty matching confirmation and an account that is not busy. It is handed to
 * the chip along with the busy flag.
 */
@Composable
internal fun PasswordChangeSheet(
    isReset: Boolean,
    onClose: () -> Unit,
    onDone: () -> Unit = {},
) {
    GymSearchField()

    // Collected with lifecycle awareness, so isBusy updates only while the lifecycle is at least
    // STARTED.
    val accountState by GymAccount.state.collectAsStateWithLifecycle()
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // An empty confirmation never counts as a match, so two empty fields do not validate.
    val passwordsMatch = confirmPassword.isNotEmpty() && newPassword == confirmPassword
    val passwordValid = PasswordRule.isPasswordValid(newPassword)
    val isFormValid = passwordValid && passwordsMatch && !accountState.isBusy

    val colors = LocalAppColors.current

    val title = if (isReset) "Reset Password" else "Change Password"

    // onClose is the dialog's dismiss action. Submitting does not call it here; only onDone is
    // passed on.
    GymUiComponents.ConfirmDialog(title, onClose) {
        item {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = "Create a new password.",
                    style = TypeScale.labelLarge,
                    color = colors.textSecondary
                )

                OutlinedTextField(
                    value = newPassword,
                    onValueChange = { newPassword = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("New password") },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true
                )

                // The mismatch message appears only after something is typed in the confirm field,
                // so an untouched field is never marked as an error.
                val helper = if (confirmPassword.isNotEmpty() && !passwordsMatch) "Passwords do not match" else null
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Confirm password") },
                    isError = helper != null,
                    supportingText = if (helper != null) {
                        { Text(helper) }
                    } else null,
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true
                )

                GymUiComponents.IconChip(title, accountState.isBusy, isFormValid, {
                    // The typed confirmation is sent along with the password, and onDone is the
                    // completion block given to updatePassword.
                    GymAccount.updatePassword(password = newPassword, confirm = confirmPassword) {
                        onDone()
                    }
                })
            }
        }
    }
}

/**
 * Profile editor that seeds its fields from profile, with preferredEmail used for the email, and
 * hands a new GymProfile to onSave. The fields use rememberSaveable, so typed values survive
 * recreation. They are seeded only on first composition, so a later change to profile does not
 * refill them.
 */
@Composable
fun ProfileFormContent(
    userId: String,
    profile: GymProfile?,
    preferredEmail: String?,
    isBusy: Boolean,
    onSave: (GymProfile) -> Unit,
    modifier: Modifier = Modifier,
) {
    var firstName by rememberSaveable { mutableStateOf(profile?.firstName ?: "") }
    var lastName by rememberSaveable { mutableStateOf(profile?.lastName ?: "") }
    // A non-null preferredEmail takes priority over the profile's stored email. With neither, the
    // field starts empty.
    var email by rememberSaveable { mutableStateOf(preferredEmail ?: (profile?.email ?: "")) }
    // Only digits are kept from the stored phone, so "(12) 34-56" becomes "123456".
    var phone by rememberSaveable { mutableStateOf(profile?.phone?.filter { it.isDigit() }.orEmpty()) }
    // An age of zero or below starts as an empty field rather than "0".
    var ageInput by rememberSaveable {
        mutableStateOf(
            profile?.age?.takeIf { it > 0 }?.toString() ?: ""
        )
    }
    // The gender is held in its raw form, defaulting to Men's raw value. selectedGender is parsed
    // from it on each recomposition and may be null, which blocks saving.
    var genderRaw by rememberSaveable { mutableStateOf(profile?.rxGenderRaw ?: RxGender.Men.raw) }
    val selectedGender = RxGenderParser.fromRaw(genderRaw)

    // Uses plain remember, so an open age dialog is not restored after recreation.
    var showTooYoungDialog by remember { mutableStateOf(false) }
    val colors = LocalAppColors.current

    // Input is filtered to digits, so this is null only for an empty field or digits too long for
    // an Int. A leading zero parses, so "012" gives 12. An empty field is never too young.
    val ageValue = ageInput.trim().toIntOrNull()
    val minAge = 13
    val maxAge = 120
    val tooYoung = ageValue != null && ageValue < minAge

    // Require first name, last name, an age in range, and a selected Rx option
    val isFormValid = firstName.trim().isNotEmpty()
            && lastName.trim().isNotEmpty()
            && ageValue != null
            && ageValue in minAge..maxAge
            && selectedGender != null

    // Show the age dialog when the user enters an age below the minimum
    LaunchedEffect(ageInput) {
        // ageInput is the effect key, so each keystroke cancels a pending delay and restarts this
        // check with the new value. For example, typing "1" starts the wait, and typing "8" within
        // 2.5 s restarts the check with 18, which is not too young, so no dialog appears. Leaving
        // "12" alone shows the dialog after 2.5 s.
        if (tooYoung) {
            // An age that more digits can still make valid (1 of 18, 10 of 100) may be the start
            // of a longer one, so wait before treating it as final.
            if (ageValue != null && ageValue * 10 <= maxAge) delay(2500)
            showTooYoungDialog = true
            // Clearing the field changes the key and restarts the effect with empty input. That
            // run does nothing, because an empty age is never too young.
            ageInput = ""
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colors.background)
            .imePadding()
    ) {
        Box(modifier = Modifier.weight(1f)) {
            GymUiComponents.CollapsibleSection {
                item {
                    // Both dismissing and pressing OK only hide the dialog. The age field was
                    // already cleared by the effect.
                    if (showTooYoungDialog) {
                        AlertDialog(
                            onDismissRequest = { showTooYoungDialog = false },
                            title = { Text("Age requirement") },
                            text = { Text("You must be 13 years or older to use this app.") },
                            confirmButton = {
                                TextButton(onClick = { showTooYoungDialog = false }) {
                                    Text("OK")
                                }
                            }
                        )
                    }
                    IconTitleRow(
                        icon = Icons.Default.Person,
                        title = "Profile",
                        subtitle = "Name, contact info, age, and gender for your profile.",
                    )
                }
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        OutlinedTextField(
                            value = firstName,
                            onValueChange = { firstName = it },
                            modifier = Modifier.weight(1f),
                            label = { Text("First name") },
                            singleLine = true
                        )
                        OutlinedTextField(
                            value = lastName,
                            onValueChange = { lastName = it },
                            modifier = Modifier.weight(1f),
                            label = { Text("Last name") },
                            singleLine = true
                        )
                    }
                }
                item {
                    OutlinedTextField(
                        value = email,
                        onValueChange = { email = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Email") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        singleLine = true
                    )
                }
                item {
                    OutlinedTextField(
                        value = phone,
                        onValueChange = { phone = it.filter { ch -> ch.isDigit() } },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Phone (optional)") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true
                    )
                }
                item {
                    OutlinedTextField(
                        value = ageInput,
                        onValueChange = { value -> ageInput = value.filter { it.isDigit() } },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Age") },
                        placeholder = { Text("13...120") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true
                    )
                }
                item {
                    RxWeightsSection(
                        gender = selectedGender,
                        onSelect = { genderRaw = it.raw }
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            val continueLabel = if (profile == null) "Continue" else "Save Changes"
            GymUiComponents.IconChip(continueLabel, isBusy, isFormValid, {
                // Names and email are trimmed, and the phone already holds only digits.
                // isFormValid requires a parsed age and a selected gender, so a valid form never
                // uses the 0 or empty fallbacks. Email and phone are saved even when blank,
                // because the form does not require them.
                onSave(
                    GymProfile(
                        userId = userId,
                        firstName = firstName.trim(),
                        lastName = lastName.trim(),
                        email = email.trim(),
                        phone = phone.trim(),
                        age = ageValue ?: 0,
                        rxGenderRaw = selectedGender?.raw.orEmpty(),
                    )
                )
            })
        }
    }
}

/**
 * Combined sign-in and sign-up form. The shown mode starts from mode but is then owned locally and
 * toggled by the bottom button, so a later change to mode does not move it. The email survives
 * recreation through rememberSaveable, while both password fields use remember and start empty.
 * Submitting passes the shown mode, the trimmed email and the untrimmed password to onSubmit.
 */
@Composable
internal fun SignedOutContent(
    isBusy: Boolean,
    onSubmit: (AuthMode, String, String) -> Unit,
    onForgotPassword: (String) -> Unit,
    mode: AuthMode,
    email: String = "",
    password: String = "",
    confirmPassword: String = "",
    messageRes: Int,
) {
    val visibleMode = rememberSaveable { mutableStateOf(mode) }
    // Runs each time messageRes changes; the account-exists message switches the form to sign-in.
    // The same message arriving twice in a row does not run it again.
    LaunchedEffect(messageRes) {
        if (messageRes == R.string.error_account_exists) {
            visibleMode.value = AuthMode.SignIn
        }
    }

    var emailInput by rememberSaveable { mutableStateOf(email) }
    var passwordInput by remember { mutableStateOf("") }
    var confirmInput by remember { mutableStateOf("") }

    val colors = LocalAppColors.current

    val trimmedEmail = emailInput.trim()
    val passwordOk = PasswordRule.isPasswordValid(passwordInput)
    // An empty confirmation never matches. In sign-in mode only a non-empty password is needed, so
    // PasswordRule applies only when creating an account. Switching modes keeps both password
    // fields as typed.
    val confirmOk = confirmInput.isNotEmpty() && confirmInput == passwordInput

    // Sign-in only needs a password; sign-up needs a valid, confirmed password
    val canSubmit = isValidEmail(trimmedEmail) && !isBusy &&
            (if (visibleMode.value == AuthMode.SignIn) passwordInput.isNotEmpty() else passwordOk && confirmOk)

    GymUiComponents.CollapsibleSection(Modifier.imePadding()) {
        item {
            IconTitleRow(
                icon = Icons.Default.Lock,
                title = if (visibleMode.value == AuthMode.SignUp) "Create account" else "Sign In",
                subtitle = "Email, password" + if (visibleMode.value == AuthMode.SignUp) ", confirm" else "",
            )
        }
        item {
            OutlinedTextField(
                value = emailInput,
                onValueChange = { emailInput = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Email") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true
            )
        }
        item {
            OutlinedTextField(
                value = passwordInput,
                onValueChange = { passwordInput = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Password") },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true
            )
        }
        // The confirm field exists only in sign-up mode. Its value stays in state while hidden and
        // reappears on switching back.
        if (visibleMode.value == AuthMode.SignUp) {
            item {
                OutlinedTextField(
                    value = confirmInput,
                    onValueChange = { confirmInput = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Confirm password") },
                    isError = confirmInput.isNotEmpty() && !confirmOk,
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true
                )
            }
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (visibleMode.value == AuthMode.SignIn) {
                    // Passes the trimmed email as typed, even when it is empty or invalid, and is
                    // disabled only while busy. Any check of the address is left to
                    // onForgotPassword.
                    TextButton(onClick = { onForgotPassword(trimmedEmail) }, enabled = !isBusy) {
                        Text("Forgot Password?", color = colors.accent)
                    }
                }

                Spacer(modifier = Modifier.weight(1.0f))

                val label = if (visibleMode.value == AuthMode.SignUp) "Create account" else "Sign In"
                GymUiComponents.IconChip(label, isBusy, canSubmit, {
                    onSubmit.invoke(visibleMode.value, trimmedEmail, passwordInput)
                })
            }
        }
        item {
            // Disabled while busy, so the mode stays fixed while a request is pending.
            TextButton(
                onClick = {
                    visibleMode.value =
                        if (visibleMode.value == AuthMode.SignIn) AuthMode.SignUp else AuthMode.SignIn
                },
                enabled = !isBusy
            ) {
                Text(
                    if (visibleMode.value == AuthMode.SignIn) "Create an account" else "I already have an account",
                    color = colors.accent
                )
            }
        }
    }
}

internal fun isValidEmail(email: String): Boolean {
    val parts = email.trim().split("@")
    return parts.size == 2 && parts[0].isNotEmpty() && parts[1].contains(".")
}
