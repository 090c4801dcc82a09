/*
 * Provides drawable resource ids for icons: a read-only map from dotted icon names to ids, two
 * standalone ids, the plate logo and a vector wordmark. The map is built once at class load from
 * 32 name-and-id pairs with MapsKt.mapOf, which keeps insertion order. Map.get returns null for a
 * name that is not a key, and nothing here substitutes defaultIconRes or fallbackIconRes in that
 * case.
 */
package com.ralnodor.app.ui.components;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

// Maps icon names to drawable resource ids.
public abstract class IconResources {
   /**
    * The keys are all distinct, so no pair is overwritten; if a key were repeated, mapOf would
    * keep the last pair.
    */
   public static final Map iconResIds;
   public static final int defaultIconRes;
   public static final int fallbackIconRes;
   // The logo drawn on iron plates, and the app's wordmark (placeholder art).
   public static final int plateLogo = com.ralnodor.app.R.drawable.ralnodor_mark;
   public static final androidx.compose.ui.graphics.vector.ImageVector Wordmark = app.icons.PlaceholderIcons.icon("Wordmark");

   static {
      // Unlike plateLogo, both of these ids are integer literals rather than R.drawable
      // references.
      defaultIconRes = 2131166592;
      fallbackIconRes = 2131166702;
      // The pairs are one army icon, then 27 muscle groups, then 4 ralnodor-prefixed icons, in
      // that order.
      Pair[] entries = new Pair[]{TuplesKt.to("army.helmet.fill", 2131165418), TuplesKt.to("muscle.abductors", 2131166653), TuplesKt.to("muscle.abs", 2131166654), TuplesKt.to("muscle.adductors", 2131166655), TuplesKt.to("muscle.back", 2131166656), TuplesKt.to("muscle.biceps", 2131166657), TuplesKt.to("muscle.calves", 2131166658), TuplesKt.to("muscle.chest", 2131166659), TuplesKt.to("muscle.conditioning", 2131166660), TuplesKt.to("muscle.feet", 2131166661), TuplesKt.to("muscle.forearms", 2131166662), TuplesKt.to("muscle.fullCore", 2131166663), TuplesKt.to("muscle.fullLegs", 2131166664), TuplesKt.to("muscle.glutes", 2131166665), TuplesKt.to("muscle.hamstrings", 2131166666), TuplesKt.to("muscle.hipFlexors", 2131166667), TuplesKt.to("muscle.lowBack", 2131166668), TuplesKt.to("muscle.neck", 2131166669), TuplesKt.to("muscle.obliques", 2131166670), TuplesKt.to("muscle.olympicLifts", 2131166671), TuplesKt.to("muscle.powerExplosiveness", 2131166672), TuplesKt.to("muscle.quads", 2131166673), TuplesKt.to("muscle.shoulders", 2131166674), TuplesKt.to("muscle.tibialis", 2131166675), TuplesKt.to("muscle.traps", 2131166676), TuplesKt.to("muscle.triceps", 2131166677), TuplesKt.to("muscle.upperBody", 2131166678), TuplesKt.to("muscle.wholeBody", 2131166679), TuplesKt.to("ralnodor.barbell", 2131166723), TuplesKt.to("ralnodor.fistbump", 2131166724), TuplesKt.to("ralnodor.percent", 2131166725), TuplesKt.to("ralnodor.stopwatch", 2131166726)};
      iconResIds = MapsKt.mapOf(entries);
   }
}
