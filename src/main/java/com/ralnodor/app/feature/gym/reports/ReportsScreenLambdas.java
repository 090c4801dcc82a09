package com.ralnodor.app.feature.gym.reports;

public abstract class ReportsScreenLambdas {
  public static final androidx.compose.runtime.internal.ComposableLambda content;

  static {
    Object reportSpacerLambda = ReportSpacerLambda.ItemSpacerLarge;
    // Built once when the class loads and shared by every reader.
    content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2096062809, false, reportSpacerLambda);
  }
}
