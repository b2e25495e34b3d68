/*
 * Maps an optional score to a colour resource id by testing the bands from the top down, so each
 * score lands in the first band whose floor it reaches.
 */
package net.landavo.utils;

import net.landavo.R;

/**
 * Picks the background colour of a metacritic chip by score, in Metacritic's bands: 75 and up
 * favourable, 50 to 74 mixed, below 50 unfavourable.
 */
public class MetacriticColors {

    /**
     * Returns a colour resource id; a missing score gets the neutral colour.
     */
    public static int getColor(Integer score) {
        if (score == null) {
            return R.color.metacritic_none;
        }
        // Example: 74 fails this test and returns mixed at the next one, while 75 returns
        // favourable here.
        if (score >= 75) {
            return R.color.metacritic_favorable;
        }
        if (score >= 50) {
            return R.color.metacritic_mixed;
        }
        return R.color.metacritic_unfavorable;
    }
}
