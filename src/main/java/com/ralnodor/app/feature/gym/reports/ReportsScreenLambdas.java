package com.ralnodor.app.feature.gym.reports;

public abstract class ReportsScreenLambdas {
  public static final androidx.compose.runtime.internal.a_2 content;

  static {
    ReportSpacerLambda reportSpacerLambda = ReportSpacerLambda.ItemSpacerLarge;
    // Built once when the class loads and shared by every reader.
    content = new androidx.compose.runtime.internal.a_2(reportSpacerLambda, false, 2096062809);
  }
}
