/*
 * Emits a container modified by m0_2.o with the value 18 and laid out with a top-start policy.
 * Inside it, an icon tinted with the palette's accent is drawn only when the two index fields are
 * equal. The container follows a fixed sequence of calls on ComposerImpl: a0, then m or j0, then
 * the c_2.O updates, then the closing q calls. PayPeriodMenu uses it as the per-period marker.
 */
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import icons.IconSet
import outlined.ComposeOutlines
import theme.AppPalette

// Fixed-size box that shows a check mark when this entry is the selected one.
class SelectedIndicator(
    val `$itemPicker`: Int,
    val `$value`: Int,
    val `$CardSheet`: AppPalette,
  ) : Function2<Composer, Int, Unit> {
  /**
   * When the change flags match and D() returns true, only Q() runs and nothing below is emitted.
   */
  public override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2 && (composer as ComposerImpl).D()) {
      composer.Q()
    } else {
      // The container gets this size whether or not the icon is drawn, so selected and unselected
      // entries receive the same container modifier.
      val size = 18f
      val boxModifier = m0_2.o(Modifier, size)
      val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
      val composerImpl = composer as ComposerImpl
      val keyHash = composerImpl.P
      val localMap = composerImpl.n()
      val materialized = androidx.compose.ui.a_2.d(composer, boxModifier)
      val factory = androidx.compose.ui.node.g_2.b
      composerImpl.a0()
      // O chooses between m(factory) and j0(); both branches then reach the same property updates
      // below.
      if (composerImpl.O) {
        composerImpl.m(factory)
      } else {
        composerImpl.j0()
      }
      androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
      androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
      val setKeyHash = androidx.compose.ui.node.g_2.g
      // updateKeyHash runs when O is true or when M() differs from the key hash read at the start.
      if (composerImpl.O || composerImpl.M() != keyHash) {
        ComposeOutlines.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
      }
      androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
      composerImpl.W(-809948259)
      // With unequal values, the group opened by W above closes with nothing inside.
      if (`$itemPicker` == `$value`) {
        val checkIcon = IconSet.checkIcon()
        val iconModifier = m0_2.o(Modifier, size)
        androidx.compose.material3.O_2.a(432, 0, `$CardSheet`.accent, composer, iconModifier, checkIcon, null)
      }
      // q(false) pairs with the W call above; q(true) comes last, after all content.
      composerImpl.q(false)
      composerImpl.q(true)
    }
  }
}
