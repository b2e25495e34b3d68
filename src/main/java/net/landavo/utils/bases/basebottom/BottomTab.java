/*
 * Bar positions 0 to 4, from HOME to INVENTOR, with NONE at -1 standing for any other position.
 */
package net.landavo.utils.bases.basebottom;

public enum BottomTab {
    HOME(0),
    CART(1),
    SEARCH(2),
    CHAT(3),
    INVENTOR(4),
    NONE(-1);

    BottomTab(int val) {
        value = val;
    }

    private int value;

    public int getValue() {
        return value;
    }

    /**
     * Inverse of getValue; for example, 3 gives CHAT and 7 gives NONE.
     */
    public static BottomTab fromValue(int value) {
        switch (value) {
            case 0:
                return HOME;
            case 1:
                return CART;
            case 2:
                return SEARCH;
            case 3:
                return CHAT;
            case 4:
                return INVENTOR;
            default:
                return NONE;
        }
    }
}
