/*
 * Wraps two ReportSpacerLambda items, ItemSpacerLargeAlt and ItemSpacerSmall, as composable
 * lambdas once, when the class loads. Each composableLambdaInstance call gets its own fixed key
 * and false for tracking, and both results are shared through static fields.
 */
package com.ralnodor.app.feature.gym.reports;

public abstract class ReportsSheetLambdas {
  public static final androidx.compose.runtime.internal.ComposableLambda firstContent;
  public static final androidx.compose.runtime.internal.ComposableLambda secondContent;

  static {
    Object reportSpacerLambda = ReportSpacerLambda.ItemSpacerLargeAlt;
    firstContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2143403064, false, reportSpacerLambda);
    Object reportSpacerLambda2 = ReportSpacerLambda.ItemSpacerSmall;
    secondContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-40309258, false, reportSpacerLambda2);
  }
}
