// Stands for the platform's HapticFeedback implementation: callers only cast to it and call perform.
package haptics

typealias HapticFeedbackImpl = androidx.compose.ui.hapticfeedback.HapticFeedback
