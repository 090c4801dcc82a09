/*
 * Orders Candidate objects by ascending priority through Kotlin's compareValues; both arguments
 * are cast, so non-Candidate input throws ClassCastException.
 */
package app.candidates;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CandidateComparator implements Comparator {

  public CandidateComparator() {}

  @Override
  public final int compare(Object obj1, Object obj2) {
    return ComparisonsKt.compareValues(
      ((Candidate) obj1).priority,
      ((Candidate) obj2).priority
    );
  }

  public CandidateComparator(int i) {}
}
