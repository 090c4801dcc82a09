/*
 * Holds three counts (payments, refunds and days) as an immutable value. Equality, hashing and the
 * text form are each built from all three counts.
 */
package com.ralnodor.app.feature.gym.reports;

import androidx.compose.foundation.layout.e0_2;

public final class PaymentsSummary {
  public final int days;
  public final int payments;
  public final int refunds;

  /**
   * Arguments come in payments, refunds, days order, which differs from the field declaration
   * order, so positional callers must follow this list.
   */
  public PaymentsSummary(int payments, int refunds, int days) {
    this.payments = payments;
    this.refunds = refunds;
    this.days = days;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof PaymentsSummary)) {
      return false;
    }
    PaymentsSummary paymentsSummary = (PaymentsSummary) obj;
    // Two summaries are equal only when all three counts match. For example, (3, 1, 7) equals (3,
    // 1, 7) but not (3, 1, 8).
    if (this.payments != paymentsSummary.payments || this.refunds != paymentsSummary.refunds) {
      return false;
    }
    return this.days == paymentsSummary.days;
  }

  @Override // java.lang.Object
  public final int hashCode() {
    // Mixes the hash of days with the result of A5.c_2.c, which is given refunds, payments' hash
    // times 31, and 31.
    return Integer.hashCode(this.days)
        + A5.c_2.c(this.refunds, Integer.hashCode(this.payments) * 31, 31);
  }

  @Override // java.lang.Object
  public final String toString() {
    StringBuilder sb = new StringBuilder("Summary(payments=");
    sb.append(this.payments);
    sb.append(", refunds=");
    sb.append(this.refunds);
    sb.append(", days=");
    return e0_2.k(sb, this.days, ")");
  }
}
