package com.ralnodor.app.feature.gym.reports;

public abstract class ReportsScreenLambdas {
  public static final androidx.compose.runtime.internal.ComposableLambda content;

  static {
    Object reportSpacerLambda = ReportSpacerLambda.ItemSpacerLarge;
    // Built once when the class loads and shared by every reader.
    // The Kotlin item body already is the compiler's composable lambda, so it is handed on as it is.
    content = (androidx.compose.runtime.internal.ComposableLambda) reportSpacerLambda;
  }
}
