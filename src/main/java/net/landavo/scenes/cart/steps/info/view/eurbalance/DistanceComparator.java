/*
 * Ranks BigDecimal values by absolute distance from one fixed target, nearest first.
 */
package net.landavo.scenes.cart.steps.info.view.eurbalance;

import java.math.BigDecimal;
import java.util.Comparator;

/** Orders values by their distance from the target value. */
final class DistanceComparator<T> implements Comparator {
    final BigDecimal target;

    DistanceComparator(BigDecimal bigDecimal) {
        this.target = bigDecimal;
    }

    public final int compare(BigDecimal bigDecimal, BigDecimal otherDecimal) {
        // Both sides are converted to double, so differences finer than double precision can tie;
        // with target 10, the value 8 (distance 2) sorts before 13 (distance 3).
        double distance = Math.abs(bigDecimal.doubleValue() - this.target.doubleValue());
        return Double.compare(distance, Math.abs(otherDecimal.doubleValue() - this.target.doubleValue()));
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compare((BigDecimal) obj, (BigDecimal) obj2);
    }
}
