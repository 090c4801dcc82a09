// Stands for androidx.compose.ui.hapticfeedback.PlatformHapticFeedback (minified K.a_2), the
// Android HapticFeedback behind LocalHapticFeedback; that class is internal, so callers see the
// HapticFeedback interface it implements (a(type) is in b_2.kt).
package K

import androidx.compose.ui.hapticfeedback.HapticFeedback

typealias a_2 = HapticFeedback
