/*
 * Orders PaymentsReport.Row objects by their occurredAt value, in one of two ways chosen by the
 * int variant. Variant 0 compares the raw values directly. Any other variant first parses each
 * value to an Instant through AppHelpers.parseInstant.
 */
package com.ralnodor.app.feature.gym.reports;

import java.time.Instant;
import java.util.Comparator;

import app.util.AppHelpers;

import kotlin.comparisons.ComparisonsKt;

/**
 * Raw Comparator: both arguments are cast to PaymentsReport.Row, so passing any other type throws
 * ClassCastException.
 */
public final class PaymentRowComparator implements Comparator {
  public final int variant;

  public PaymentRowComparator(int variant) {
    this.variant = variant;
  }

  @Override // java.util.Comparator
  public final int compare(Object left, Object right) {
    switch (this.variant) {
      case 0:
        PaymentsReport.Row row1 = (PaymentsReport.Row) left;
        PaymentsReport.Row row2 = (PaymentsReport.Row) right;
        // Kotlin's compareValues puts null before any non-null value, so in an ascending sort,
        // rows with no occurredAt come first.
        return ComparisonsKt.compareValues(row1.getOccurredAt(), row2.getOccurredAt());
      default:
        // Rows whose timestamp cannot be parsed sort as the epoch
        PaymentsReport.Row firstRow = (PaymentsReport.Row) left;
        PaymentsReport.Row secondRow = (PaymentsReport.Row) right;
        Instant firstInstant = AppHelpers.parseInstant(firstRow.getOccurredAt());
        if (firstInstant == null) {
          firstInstant = Instant.EPOCH;
        }
        // Each compare call parses both rows again, so a sort parses each row many times. Two rows
        // that both fail to parse compare equal.
        Instant secondInstant = AppHelpers.parseInstant(secondRow.getOccurredAt());
        if (secondInstant == null) {
          secondInstant = Instant.EPOCH;
        }
        return ComparisonsKt.compareValues(firstInstant, secondInstant);
    }
  }
}
