package com.ralnodor.app.feature.gym.reports;

public abstract class ReportsSheetLambdas {
  public static final androidx.compose.runtime.internal.a_2 firstContent;
  public static final androidx.compose.runtime.internal.a_2 secondContent;

  static {
    // Both holders are built once when the class loads. Each wraps a different ReportSpacerLambda
    // constant with its own integer.
    ReportSpacerLambda reportSpacerLambda = ReportSpacerLambda.ItemSpacerLargeAlt;
    firstContent = new androidx.compose.runtime.internal.a_2(reportSpacerLambda, false, 2143403064);
    ReportSpacerLambda reportSpacerLambda2 = ReportSpacerLambda.ItemSpacerSmall;
    secondContent = new androidx.compose.runtime.internal.a_2(reportSpacerLambda2, false, -40309258);
  }
}
