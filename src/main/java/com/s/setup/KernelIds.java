/*
 * Holds a kernel's id and exactly twelve alias ids. Each alias is read back by its position
 * through its own fixed accessor, from the first (index 0) to the twelfth (index 11).
 */
package com.s.setup;

import com.s.ids.Identifier;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids a kernel is known by: its own and its twelve aliases, in order.
 */
public final class KernelIds {
    private final Identifier kernelId;
    private final List<Identifier> aliases;

    public KernelIds(Identifier kernelId, List<Identifier> aliases) {
        // Any other count is refused at construction, so every alias accessor below can index 0 to
        // 11 without going out of bounds; for example, eleven aliases throw with the message
        // ending "not 11".
        if (aliases.size() != 12) {
            throw new IllegalArgumentException("a kernel has twelve aliases, not " + aliases.size());
        }
        this.kernelId = kernelId;
        // Copied, so later changes to the caller's list alter neither the aliases nor their count.
        this.aliases = new ArrayList<>(aliases);
    }

    public Identifier kernelId() { return kernelId; }
    public Identifier firstAlias() { return aliases.get(0); }
    public Identifier secondAlias() { return aliases.get(1); }
    public Identifier thirdAlias() { return aliases.get(2); }
    public Identifier fourthAlias() { return aliases.get(3); }
    public Identifier fifthAlias() { return aliases.get(4); }
    public Identifier sixthAlias() { return aliases.get(5); }
    public Identifier seventhAlias() { return aliases.get(6); }
    public Identifier eighthAlias() { return aliases.get(7); }
    public Identifier ninthAlias() { return aliases.get(8); }
    public Identifier tenthAlias() { return aliases.get(9); }
    public Identifier eleventhAlias() { return aliases.get(10); }
    public Identifier twelfthAlias() { return aliases.get(11); }
}
