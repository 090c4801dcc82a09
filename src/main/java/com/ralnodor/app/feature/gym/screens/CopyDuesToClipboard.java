/*
 * Builds a plain-text dues report for one period, copies it to the system clipboard, then sets a
 * Compose state flag so the screen can show that the copy happened. The constructor captures the
 * period, the collected total in cents and one list of member names for each status. invoke turns
 * these into lines: a header, a summary, then one titled section for each non-empty status list.
 * It joins the lines with newlines.
 */
package com.ralnodor.app.feature.gym.screens;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.gym.model.GymDuesPeriod;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class CopyDuesToClipboard implements Function0 {

    public final Context context;

    public final GymDuesPeriod duesPeriod;

    /**
     * Total in cents; whole-dollar amounts print without decimals, as traced in invoke.
     */
    public final int collectedCents;

    /**
     * Only its size is used, for the count in the summary line; the names of paid members are
     * never listed.
     */
    public final ArrayList paidMembers;

    public final ArrayList freeMonthMembers;

    public final ArrayList notPaidMembers;

    public final ArrayList notSureMembers;

    public final ArrayList notReviewedMembers;

    /**
     * Set to true after every invoke, even when no clipboard service is found.
     */
    public final androidx.compose.runtime.MutableState copiedState;

    public CopyDuesToClipboard(Context context, GymDuesPeriod duesPeriod, int collectedCents, ArrayList paidMembers, ArrayList freeMonthMembers, ArrayList notPaidMembers, ArrayList notSureMembers, ArrayList notReviewedMembers, androidx.compose.runtime.MutableState copiedState) {
        this.context = context;
        this.duesPeriod = duesPeriod;
        this.collectedCents = collectedCents;
        this.paidMembers = paidMembers;
        this.freeMonthMembers = freeMonthMembers;
        this.notPaidMembers = notPaidMembers;
        this.notSureMembers = notSureMembers;
        this.notReviewedMembers = notReviewedMembers;
        this.copiedState = copiedState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        List<String> paidMembers = this.paidMembers;
        int collectedCents = this.collectedCents;
        String summaryText;
        // A zero total with paid members gives a count only: three paid members give "Paid: 3". A
        // zero total with nobody paid still takes the currency branch and ends in "from 0".
        if (collectedCents == 0 && !paidMembers.isEmpty()) {
            summaryText = "Paid: " + paidMembers.size();
        } else {
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.getDefault());
            // Fraction digits are 0 for whole amounts and 2 otherwise. 2500 cents formats 25.0 as
            // "$25" in a US locale, and 2550 cents formats 25.5 as "$25.50".
            boolean isWholeAmount = collectedCents % 100 == 0;
            currencyInstance.setMinimumFractionDigits(isWholeAmount ? 0 : 2);
            currencyInstance.setMaximumFractionDigits(isWholeAmount ? 0 : 2);
            summaryText = "Collected: " + currencyInstance.format(collectedCents / 100.0d) + " from " + paidMembers.size();
        }
        String summary = summaryText;
        // The order of these pairs fixes the order of the sections in the copied text.
        List duesMembers = CollectionsKt.listOf(new Pair[]{TuplesKt.to("Free month", this.freeMonthMembers), TuplesKt.to("Not paid", this.notPaidMembers), TuplesKt.to("Not sure", this.notSureMembers), TuplesKt.to("Not reviewed", this.notReviewedMembers)});
        Collection mutableCollection = CollectionsKt.mutableListOf(new String[]{androidx.fragment.app.w.q(this.duesPeriod.displayName(), " dues"), summary});
        Iterator iterator = duesMembers.iterator();
        while (iterator.hasNext()) {
            Pair section = (Pair) iterator.next();
            String sectionTitle = (String) section.component1();
            List members = (List) section.component2();
            // Empty sections are left out entirely. Each printed section starts with a blank line
            // and a "Title:" line, then one "- name" line per member.
            if (!members.isEmpty()) {
                mutableCollection.add("");
                mutableCollection.add(sectionTitle + ":");
                ArrayList prefixedMembers = new ArrayList(CollectionsKt.collectionSizeOrDefault(members, 10));
                Iterator memberIterator = members.iterator();
                while (memberIterator.hasNext()) {
                    String member = (String) memberIterator.next();
                    String line = "- " + member;
                    prefixedMembers.add(line);
                }
                CollectionsKt.addAll(mutableCollection, (Iterable) prefixedMembers);
            }
        }
        // A limit of -1 joins every line with no truncation.
        String text = CollectionsKt.joinToString(mutableCollection, "\n", "", "", -1, "...", null);
        Object systemService = this.context.getSystemService("clipboard");
        // If the service is missing or is not a ClipboardManager, nothing is copied, but the state
        // is still set below.
        ClipboardManager clipboard = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("Dues", text);
            clipboard.setPrimaryClip(clip);
        }
        this.copiedState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
