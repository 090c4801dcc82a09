/*
 * Fills the gym form sheet's lazy list in a fixed order: branding header, gym name, optional
 * pending slots, description, optional email rows and a final submit section. Each row is a
 * composable lambda instance built from an item class with a kind number and the states it needs,
 * so rows share the sheet's MutableStates. Which optional rows appear depends on the values read
 * at the moment invoke runs.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.ralnodor.app.feature.gym.branding.BrandingStateItem
import com.ralnodor.app.feature.gym.branding.BrandingTextItem
import com.ralnodor.app.feature.gym.email.EmailStatus
import com.ralnodor.app.feature.gym.model.GymAnnouncement

/** Items of the gym form sheet. */
class GymFormSheetContent5(
  @JvmField val announcement: GymAnnouncement?,
  @JvmField val loading: Boolean,
  @JvmField val pendingItems: List<Any?>,
  @JvmField val showEmailStatus: Boolean,
  @JvmField val email: String?,
  @JvmField val headerState: MutableState<Any?>,
  @JvmField val gymName: String,
  @JvmField val nameState: MutableState<Any?>,
  @JvmField val selectionState: MutableState<Any?>,
  @JvmField val description: String,
  @JvmField val descriptionState: MutableState<Any?>,
  @JvmField val emailStatus: MutableState<Any?>,
  @JvmField val columns: ArrayList<Any?>,
  @JvmField val selectedState: MutableState<Any?>,
  @JvmField val title: String,
  @JvmField val enabled: Boolean,
  @JvmField val subtitle: String,
  @JvmField val onSubmit: Function5<Any?, Any?, Any?, Any?, Any?, Any?>,
) : Function1<LazyListScope, Unit> {
  override fun invoke(p1: LazyListScope) {
    val scope = p1
    scope.item(
      content =
        composableLambdaInstance(
          -690250406,
          true,
          BrandingStateItem(headerState, 15),
        ),
    )
    scope.item(
      content =
        composableLambdaInstance(
          -1189077181,
          true,
          BrandingTextItem(gymName, nameState, 2),
        ),
    )
    // Pending slots appear only when there is no announcement, loading is false and there is at
    // least one pending item. An empty list adds nothing even when the other two conditions hold.
    if (announcement == null && !loading) {
      if (pendingItems.isNotEmpty()) {
        scope.item(
          content =
            composableLambdaInstance(
              -1176264545,
              true,
              GymScreenSlots(pendingItems, selectionState, 1),
            ),
        )
      }
    }
    scope.item(
      content =
        composableLambdaInstance(
          -1755989214,
          true,
          BrandingTextItem(description, descriptionState, 3),
        ),
    )
    // Reads the status once per invoke. The value must be an EmailStatus or null, because any
    // other type fails the cast.
    val status = emailStatus.value as EmailStatus?
    if (showEmailStatus && email != null && status != null) {
      scope.item(
        content =
          composableLambdaInstance(
            -97229496,
            true,
            EmailStatusItem(status, columns, selectedState, 0),
          ),
      )
      // The address row sits inside the status block, so it also needs showEmailStatus, a non-null
      // email and a non-null status.
      if (status.why == "address") {
        scope.item(
          content =
            composableLambdaInstance(
              1671473421,
              true,
              EmailAddressItem(email, emailStatus, selectedState, 1),
            ),
        )
      }
    }
    // This row is always added last. If every optional row is skipped the list holds four items,
    // and if all of them are present it holds seven.
    scope.item(
      content =
        composableLambdaInstance(
          1972066049,
          true,
          PlainSectionContent(
            title,
            enabled,
            subtitle,
            onSubmit,
            columns,
            showEmailStatus,
            headerState,
            descriptionState,
            selectedState,
            emailStatus,
            1,
          ),
        ),
    )
  }
}
