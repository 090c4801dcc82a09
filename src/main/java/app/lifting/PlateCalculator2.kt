/*
 * Works out which plates to load on each side of a bar so that the bar, collar and plates come as
 * close as possible to a requested total, using the fewest plates. It also formats a weight for
 * display. planLoad turns the per-side target and every plate weight into whole units of 0.25. It
 * then runs a minimum-count knapsack with one table per plate type, keeping the table from before
 * each type, and takes the exact sum if one is reachable or else the nearest one. It then walks
 * those saved tables backwards to recover how many of each plate give that sum.
 */
package app.lifting

import com.ralnodor.app.feature.calendar.scaledFraction
import java.util.Locale
import kotlin.math.max
import math.roundHalfUp

object PlateCalculator2 {
    fun planLoad(
        targetTotal: Double,
        barWeight: Double,
        collarWeight: Double,
        stock: List<PlateStock>,
    ): PlateLoad {
        // Per-side load: the collar weight is taken off the total once, not per side, and the
        // result is floored at zero. For example, a total of 100 with a bar of 20 and no collar
        // gives 40 per side.
        val targetEachWeight = max(
            0.0,
            (targetTotal - barWeight - collarWeight) / 2.0
        )

        // Every weight is counted in whole units of this step so that sums can index arrays; 40
        // per side becomes 160 units.
        val step = 0.25

        // A null pairs count means the stock is unlimited, so it passes the filter, while
        // non-positive weights and counts are dropped. Sorting heaviest first puts the lightest
        // plate last, which maxTarget relies on.
        val cleanedStock = stock
            .filter { it.plate.weight > 0.0 && (it.pairs ?: 1) > 0 }
            .sortedByDescending { it.plate.weight }

        if (cleanedStock.isEmpty()) {
            return PlateLoad(
                plates = emptyList(),
                barWeight = barWeight,
                collarWeight = collarWeight,
                target = targetTotal
            )
        }

        val weightsInUnits = cleanedStock.map {
            roundHalfUp(it.plate.weight / step).toInt()
        }

        val target = roundHalfUp(targetEachWeight / step).toInt()

        // The bar and collar already meet or exceed the total, so no plates are needed.
        if (target <= 0) {
            return PlateLoad(
                plates = emptyList(),
                barWeight = barWeight,
                collarWeight = collarWeight,
                target = targetTotal
            )
        }

        // Marks sums that no plate combination reaches. Counts are only added to entries below
        // this value, and every check compares against it.
        val unreachable = 1_073_741_823

        // Sums up to one lightest plate above the target are tracked so that the nearest match may
        // overshoot. With a target of 160 units and a lightest plate of 80 units, the table covers
        // 0 to 240.
        val maxTarget = target + (weightsInUnits.lastOrNull() ?: 0)

        // current[s] holds the fewest plates that reach s units on one side; only the empty load,
        // sum 0, starts out reachable.
        var current = IntArray(maxTarget + 1) { unreachable }
        current[0] = 0

        // We need the previous DP state for each item so we can trace how
        // a specific number of plates reached the final total.
        val previousStates = mutableListOf<IntArray>()

        cleanedStock.forEachIndexed { index, item ->
            val weight = weightsInUnits[index]
            // previous is never written to and is saved per item, so the backward walk can compare
            // each stage with the stage before it.
            val previous = current
            val next = previous.copyOf()
            val maxPairs = item.pairs

            if (maxPairs != null) {
                // Bounded counts read only from the previous state, so a plate
                // cannot be reused beyond its available pairs.
                for (sum in 0..maxTarget) {
                    if (previous[sum] >= unreachable) continue

                    for (count in 1..maxPairs) {
                        val newWeight = sum + count * weight
                        if (newWeight > maxTarget) break

                        val candidateCount = previous[sum] + count
                        next[newWeight] = minOf(next[newWeight], candidateCount)
                    }
                }
            } else {
                // Unlimited count means each pair can be processed in place,
                // as in the classic unbounded knapsack.
                for (sum in weight..maxTarget) {
                    val candidateCount = next[sum - weight]
                    if (candidateCount < unreachable) {
                        next[sum] = minOf(next[sum], candidateCount + 1)
                    }
                }
            }

            previousStates.add(previous)
            current = next
        }

        // Without an exact sum, the nearest reachable sum wins, and a tie goes to the lighter one.
        // For a target of 150, reachable sums of 140 and 160 give 140, while 80 and 160 give 160.
        val exactResult = if (current[target] < unreachable) {
            target
        } else {
            val smallerReachable = (target - 1 downTo 0)
                .firstOrNull { current[it] < unreachable }

            val largerReachable = (target + 1..maxTarget)
                .firstOrNull { current[it] < unreachable }

            when {
                smallerReachable != null && largerReachable != null -> {
                    val smallerDistance = target - smallerReachable
                    val largerDistance = largerReachable - target

                    if (largerDistance < smallerDistance) {
                        largerReachable
                    } else {
                        smallerReachable
                    }
                }

                smallerReachable != null -> smallerReachable

                largerReachable != null -> largerReachable

                else -> null
            }
        }

        if (exactResult == null) {
            return PlateLoad(
                plates = emptyList(),
                barWeight = barWeight,
                collarWeight = collarWeight,
                target = targetTotal
            )
        }

        val plates = mutableListOf<Plate>()
        var remaining = exactResult

        // Walk backwards through the items. At each step we try using as many
        // copies of the current item as possible, from high to low. The first
        // choice that still matches the optimal count of the current stage
        // lies on an optimal solution path.
        for (index in cleanedStock.indices.reversed()) {
            val previous = previousStates[index]
            val weight = weightsInUnits[index]
            // For unlimited stock, the count is capped by how many copies fit in what remains.
            val count = cleanedStock[index].pairs ?: (remaining / weight)
            val maxUseful = minOf(count, remaining / weight)
            var used = maxUseful

            // If no count matches the optimum, used ends at 0, meaning the best count for this sum
            // was reached without this plate.
            while (used > 0) {
                val previousSum = remaining - used * weight
                if (
                    previous[previousSum] < unreachable &&
                    previous[previousSum] + used == current[remaining]
                ) {
                    break
                }
                used--
            }

            repeat(used) {
                plates.add(cleanedStock[index].plate)
            }

            remaining -= used * weight
            // Steps back to the table from before this item, ready for the next, heavier plate.
            current = previous
        }

        // The list has one entry per pair used, so it describes one side. target carries the
        // requested total, not the total actually reached.
        return PlateLoad(
            plates = plates,
            barWeight = barWeight,
            collarWeight = collarWeight,
            target = targetTotal,
        )
    }

    /**
     * Whole values print without decimals. Other values print with two decimals, a US decimal
     * point and trailing zeros trimmed, so a value of 2.5 from scaledFraction prints as "2.5"
     * rather than "2.50".
     */
    fun formatWeight(value: Double): String {
        val normalized = scaledFraction(value, 0.25, 0.25)

        return if (normalized == roundHalfUp(normalized)) {
            normalized.toLong().toString()
        } else {
            String.format(Locale.US, "%.2f", normalized).trimEnd('0')
        }
    }
}
