/*
 * Static pass-throughs to the class-typed Android getters on Bundle and Intent, to
 * AccessibilityNodeInfo queries, and to a ShortcutInfo.Builder setter; the class is abstract and
 * has only static methods.
 */
package app.compat;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import app.data.ActivityResult;

import java.io.Serializable;

public abstract class ApiCompat {

  /**
   * The lookup is always typed to ActivityResult, whatever the caller expects, and a key with no
   * mapping yields null.
   */
  public static Object getParcelableFromBundle(Bundle bundle, String param) {
    return bundle.getParcelable(param, ActivityResult.class);
  }

  public static Object getParcelableExtraFrom(
      Intent i, String extraName, Class clazz) {
    return i.getParcelableExtra(extraName, clazz);
  }

  public static Serializable getSerializableExtraFrom(
      Intent i, String extraName, Class clazz) {
    return i.getSerializableExtra(extraName, clazz);
  }

  public static String getUniqueId(AccessibilityNodeInfo paramAccessibilityNodeInfo) {
    return paramAccessibilityNodeInfo.getUniqueId();
  }

  public static boolean isTextSelectable(AccessibilityNodeInfo paramAccessibilityNodeInfo) {
    return paramAccessibilityNodeInfo.isTextSelectable();
  }

  public static void excludeFromSurfaces(ShortcutInfo.Builder builder) {
    builder.setExcludedFromSurfaces(0);
  }
}
