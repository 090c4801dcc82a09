/*
 * Renders one small piece of Compose content, chosen by an int variant that is fixed at
 * construction: a bodyLarge text label, a filled icon, or, for variant 2, a nested call chain with
 * no text or icon. An instance is used as a two-argument function. invoke receives the composer
 * and a changed-flags number, switches on variant, and each branch either skips or draws, then
 * returns Unit. Colors are read from the AppColors held in state each time a branch draws. Several
 * variants produce identical output, so the number picks which case runs, not always a distinct
 * appearance.
 */
package com.ralnodor.app.feature.gym.reports;

import androidx.compose.foundation.layout.m0_2;
import androidx.compose.material3.O0_2;
import androidx.compose.material3.O_2;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import app.theme.AppColors;
import app.theme.TypeScale;

import kotlin.Unit;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AccessTimeKt;
import androidx.compose.material.icons.filled.BookmarkKt;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material.icons.filled.PlayArrowKt;

/**
 * As a Function2, invoke takes untyped arguments. The first must be a Composer and the second a
 * Number, otherwise the casts throw ClassCastException before anything is drawn.
 */
public final class ReportActionsContent implements kotlin.jvm.functions.Function2 {
  /**
   * Selects the branch in invoke and cannot change after construction, so one instance always
   * draws the same element. Showing a different label or icon needs another instance.
   */
  public final int variant;

  /**
   * The palette, consulted on every non-skipped draw through getTextColor, getMutedColor or
   * getDangerColor. If it is null, every branch throws NullPointerException unless its body is
   * skipped.
   */
  public final AppColors state;

  /**
   * Takes the colors first and the variant second, the reverse of the field order. Swapping them
   * at a call site fails to compile because the types differ.
   */
  public ReportActionsContent(AppColors appColors, int variant) {
    this.variant = variant;
    this.state = appColors;
  }

  /**
   * Returns Unit.INSTANCE from every branch. The visible result is what each branch emits into the
   * composer, not the return value.
   */
  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerArg, Object changedArg) {
    // Variants 0 to 28 have their own case. Any other value, including a negative one, falls to
    // default and draws the Icons.Filled.Close icon in dangerColor.
    switch (this.variant) {
      // Text branch pattern: among the text cases, only the string and the color vary.
      // TypeScale.bodyLarge, the composer and every other argument to O0_2.b are the same in each
      // of them.
      case 0:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          // The body is skipped only when both conditions hold: the low two bits of changedArg
          // equal 2, and the composer reports getSkipping(). For example, changedArg 6 gives 6 & 3
          // = 2, so a skipping composer skips. changedArg 0 or 1 gives 0 or 1, so the body always
          // draws. The same test opens every case, including default.
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            // getTextColor is called on every draw, so the label follows whatever color the
            // AppColors object returns at that moment.
            O0_2.b(
                "Excel file",
                null,
                this.state.getTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            // Skip path: skipToGroupEnd lets the composer keep what this group emitted last time
            // instead of emitting it again, and state is not read at all.
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          // Unit.INSTANCE is returned on both paths because Function2 must return an Object.
          // Callers receive nothing else from this call.
          return Unit.INSTANCE;
        }
      // Differs from case 0 only in its string. Color, style and all other arguments are the same.
      case 1:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Export for accounting",
                null,
                this.state.getTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // The only case that emits neither text nor an icon: it builds a nested call chain and
      // passes the result, together with the composer and 0, to l_2.a.
      case 2:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            // The chain is built from the inside out. The innermost call takes
            // androidx.compose.ui.m_2.a with 0.0f, 8, 0.0f, 4 and 5. Each outer call wraps the
            // previous result, adding 36, then 5, then the circle shape, then the muted color
            // paired with 0.5f and the rectangle shape. Reordering the nesting changes what
            // reaches l_2.a.
            androidx.compose.foundation.layout.l_2.a(
                androidx.compose.foundation.d_2.g(
                    androidx.compose.ui.draw.a_2.c(
                        m0_2.h(
                            m0_2.s(
                                androidx.compose.foundation.layout.c_2.x(
                                    androidx.compose.ui.m_2.a,
                                    0.0f,
                                    8,
                                    0.0f,
                                    4,
                                    5),
                                36),
                            5),
                        RoundedCornerShapeKt.getCircleShape()),
                    androidx.compose.ui.graphics.y.b(0.5f, this.state.getMutedColor()),
                    androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()),
                composer,
                0);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // The label ends in a single ellipsis character, not three separate dots. It is drawn in
      // textColor with bodyLarge, as in case 0.
      case 3:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Custom…",
                null,
                this.state.getTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Icon case that differs from the plain icon cases in three ways: it uses the muted color,
      // passes the result of m0_2.o(androidx.compose.ui.m_2.a, 18) instead of null, and passes
      // 432, 0 where they pass 48, 4. Cases 24 and 25 draw the same.
      case 4:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            // Icons.Filled.INSTANCE is the receiver that the AccessTime extension getter needs.
            // The same pattern fetches every stock icon in this class.
            ImageVector icon = AccessTimeKt.getAccessTime(Icons.Filled.INSTANCE);
            // Java evaluates arguments left to right, so getMutedColor runs before m0_2.o builds
            // the modifier.
            O_2.a(
                432,
                0,
                this.state.getMutedColor(),
                composer,
                m0_2.o(androidx.compose.ui.m_2.a, 18),
                icon,
                null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // The label holds both actions in one string, so no separate variant exists for renaming
      // alone or for adding a note alone. It is drawn in textColor with bodyLarge.
      case 5:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Rename or Add Note",
                null,
                this.state.getTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Variants 6, 11 and 19 draw the same Icons.Filled.Info icon in textColor.
      case 6:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = InfoKt.getInfo(Icons.Filled.INSTANCE);
            // Plain icon call: it passes null in the modifier slot, textColor, and 48, 4 as the
            // leading ints. Cases 11, 14, 16, 19, 21, 23 and 27 use this same call with only the
            // icon changed. Cases 8, 9, 13, 18 and default also change the color to dangerColor.
            O_2.a(48, 4, this.state.getTextColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // A destructive label, so it takes dangerColor instead of textColor. Cases 12, 17 and 28 do
      // the same.
      case 7:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Discard Session",
                null,
                this.state.getDangerColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Variants 8, 9, 13 and 18 are identical: Icons.Filled.Delete in dangerColor. Default calls
      // Icons.Filled.Close, a different getter.
      case 8:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = DeleteKt.getDelete(Icons.Filled.INSTANCE);
            // Uses the plain icon arguments. Only dangerColor sets it apart from the textColor
            // icon cases.
            O_2.a(48, 4, this.state.getDangerColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Draws the same output as case 8. If this case were removed, variant 9 would reach default
      // and draw the Close icon instead of Delete.
      case 9:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = DeleteKt.getDelete(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getDangerColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Same shape as case 0. Changing this string affects only variant 10.
      case 10:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Edit Plan",
                null,
                this.state.getTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Info icon, as in case 6. If this case were removed, variant 11 would fall to default and
      // draw a danger-colored Close icon.
      case 11:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = InfoKt.getInfo(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getTextColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Plain "Delete" label in dangerColor. The matching Delete icon is drawn by separate
      // variants, for example 8, not by this case.
      case 12:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Delete",
                null,
                this.state.getDangerColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Same output as case 8. Without this case, variant 13 would draw the default Close icon.
      case 13:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = DeleteKt.getDelete(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getDangerColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // PlayArrow icon in textColor, identical to case 21.
      case 14:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getTextColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Text case in textColor. Changing this string affects only variant 15.
      case 15:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "New Plan",
                null,
                this.state.getTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Bookmark icon in textColor, identical to case 23.
      case 16:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = BookmarkKt.getBookmark(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getTextColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Destructive label in dangerColor, with the same shape as case 7.
      case 17:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Delete Session",
                null,
                this.state.getDangerColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Same output as case 8. Without this case, variant 18 would draw the default Close icon.
      case 18:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = DeleteKt.getDelete(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getDangerColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Same Info icon as cases 6 and 11. Without this case, variant 19 would draw the Close icon.
      case 19:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = InfoKt.getInfo(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getTextColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Text case in textColor. Changing this string affects only variant 20.
      case 20:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Resume Session",
                null,
                this.state.getTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Same PlayArrow icon as case 14. Without this case, variant 21 would fall to the Close
      // icon.
      case 21:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getTextColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Text case in textColor with the shared bodyLarge style.
      case 22:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Save as Plan",
                null,
                this.state.getTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Same Bookmark icon as case 16. Without this case, variant 23 would fall to default.
      case 23:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = BookmarkKt.getBookmark(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getTextColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Same call as case 4: the muted color is read before the modifier is built, and 432, 0 lead
      // the arguments.
      case 24:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = AccessTimeKt.getAccessTime(Icons.Filled.INSTANCE);
            O_2.a(
                432,
                0,
                this.state.getMutedColor(),
                composer,
                m0_2.o(androidx.compose.ui.m_2.a, 18),
                icon,
                null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Same output as cases 4 and 24, written with locals. Here the modifier is built before
      // getMutedColor is read, the reverse of the argument order in case 4. The same expressions
      // reach O_2.a.
      case 25:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = AccessTimeKt.getAccessTime(Icons.Filled.INSTANCE);
            AppColors appColors = this.state;
            androidx.compose.ui.Modifier modifier = m0_2.o(androidx.compose.ui.m_2.a, 18);
            O_2.a(432, 0, appColors.getMutedColor(), composer, modifier, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Text case in textColor. Changing this string affects only variant 26.
      case 26:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "Open Clock",
                null,
                this.state.getTextColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Its icon comes from c_2.g() in the app.icons package. Like the other getters,
      // it must return an f_2.
      case 27:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = app.icons.c_2.g();
            // Drawn with the same plain icon arguments and textColor as case 6. Only the icon
            // source differs.
            O_2.a(48, 4, this.state.getTextColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Destructive label in dangerColor. This is the last numbered case, so any variant above 28
      // reaches default.
      case 28:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            TextStyle textStyle = TypeScale.bodyLarge;
            O0_2.b(
                "End Timer",
                null,
                this.state.getDangerColor(),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                6,
                0,
                65530);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      default:
        {
          androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
          // Default keeps the same skip test, so an unknown variant still skips like the numbered
          // cases. When it draws, it uses the plain icon arguments.
          if ((((Number) changedArg).intValue() & 3) != 2
              || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            ImageVector icon = CloseKt.getClose(Icons.Filled.INSTANCE);
            O_2.a(48, 4, this.state.getDangerColor(), composer, null, icon, null);
          } else {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            composerImpl.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
    }
  }
}
