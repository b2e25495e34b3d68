/*
 * Immutable event carrying a used balance amount, with value equality.
 */
package net.landavo.utils.events.model;

public final class EurBalanceChangeEvent {
    private final double usedBalance;

    public final double getUsedBalance() {
        return this.usedBalance;
    }

    public EurBalanceChangeEvent(double usedBalance) {
        super();
        this.usedBalance = usedBalance;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EurBalanceChangeEvent) {
                EurBalanceChangeEvent other = (EurBalanceChangeEvent)o;
                // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // matching the bit-based hashCode.
                if (Double.compare(this.usedBalance, other.usedBalance) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        long bits = Double.doubleToLongBits(this.usedBalance);
        // Folds the 64 bits into 32 by xoring the high half into the low half.
        return (int)(bits ^ bits >>> 32);
    }

    public String toString() {
        return "EurBalanceChangeEvent(usedBalance=" + this.usedBalance + ")";
    }
}
