package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The divider between two rows of a PR form, at the forms' default inset. */
@Composable
fun FormDivider() = PrsComposables.formDivider(0f, currentComposer, 0, 1)

/** The gap between two fields of a PR form, at the forms' default height. */
@Composable
fun FormSpacer() = PrsComposables.spacer(0f, currentComposer, 0, 1)
