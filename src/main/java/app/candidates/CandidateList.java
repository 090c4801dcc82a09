/*
 * Keeps a mutable copy of the given candidates, sorted by ascending priority with
 * CandidateComparator; Kotlin's sortedWith is stable, so equal priorities keep their input order,
 * and the input list is left as it was.
 */
package app.candidates;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;

@SuppressWarnings("unused")
public final class CandidateList {

  public final List<Candidate> candidates;
  public Candidate current;
  public ListIterator<Candidate> iterator;

  public CandidateList() {
    this(CollectionsKt.<Candidate>emptyList());
  }

  public CandidateList(List<Candidate> list) {
    this.candidates = CollectionsKt.toMutableList(CollectionsKt.sortedWith(list, new CandidateComparator(0)));
  }

  @Override
  public final String toString() {
    return "CandidateList(candidates=" + this.candidates + ")";
  }
}
