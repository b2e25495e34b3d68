/*
 * Maps seven fixed group ids, 71 to 77, to arrays of genre ids and to label resources, and builds
 * the genre filter items from them. Each item gets its group's ids joined with commas. An unknown
 * group gives null ids and a label of -1.
 */
package net.landavo.scenes.search.filter.genre;

import java.util.ArrayList;

import net.landavo.R;

/**
 * Utility class for genre group management.
 */
public class GenreUtils {

    /**
     * Each array lists the genre ids that make up one group; most groups have a single id and the
     * Xbox card group has two.
     */
    private static final int[] GAMES_GENRES = new int[] { 1, 2, 3, 4, 5, 7, 8,
            9, 12, 16, 17, 19, 20, 23, 27, 28, 29, 30, 31, 33, 34, 35 };

    private static final int[] SOFT_GENRES = new int[] { 22 };

    private static final int[] VR_GENRES = new int[] { 25 };

    private static final int[] SUBSCRIPTION_GENRES = new int[] { 24 };

    private static final int[] COURSE_GENRES = new int[] { 36 };

    private static final int[] PSN_CARD_GENRES = new int[] { 18 };

    private static final int[] XBOX_CARD_GENRES = new int[] { 14, 15 };

    /**
     * Returns null for an unknown group instead of an empty string.
     */
    public static String genreIdsOf(int groupId) {
        final int[] grp = getGenreIds(groupId);
        if (grp == null)
            return null;
        return join(grp);
    }

    /**
     * {14, 15} gives "14,15" and an empty array gives an empty string.
     */
    public static String join(int[] ids) {
        StringBuilder buf = new StringBuilder();
        boolean first = true;
        for (int s : ids) {
            if (!first)
                buf.append(',');
            buf.append(s);
            first = false;
        }
        return buf.toString();
    }

    public static ArrayList<FilterType> createGenreItems() {
        // This order is the order of the items in the filter list.
        int[] types = new int[] { 71, 72, 73, 74, 75, 76, 77 };
        ArrayList<FilterType> items = new ArrayList<>();
        for (int type : types) {
            items.add(new FilterType(type, getLabelRes(type), genreIdsOf(type),
                    true));
        }
        return items;
    }

    /**
     * Returns the class's own array, not a copy, so changing it would change every later lookup
     * and join.
     */
    public static int[] getGenreIds(int id) {
        final int[] genres;
        switch (id) {
            case 71:
                genres = GAMES_GENRES;
                break;
            case 72:
                genres = SOFT_GENRES;
                break;
            case 73:
                genres = VR_GENRES;
                break;
            case 74:
                genres = SUBSCRIPTION_GENRES;
                break;
            case 75:
                genres = COURSE_GENRES;
                break;
            case 76:
                genres = PSN_CARD_GENRES;
                break;
            case 77:
                genres = XBOX_CARD_GENRES;
                break;
            default:
                genres = null;
        }

        return genres;
    }

    /**
     * @return ID of the label for respective genre item.
     */
    public static int getLabelRes(int typeId) {
        int id;
        switch (typeId) {
            case 71:
                id = R.string.genre_group_games;
                break;
            case 72:
                id = R.string.genre_group_soft;
                break;
            case 73:
                id = R.string.genre_group_vr;
                break;
            case 74:
                id = R.string.genre_group_subscriptions;
                break;
            case 75:
                id = R.string.genre_group_courses;
                break;
            case 76:
                id = R.string.genre_group_psn_cards;
                break;
            case 77:
                id = R.string.genre_group_xbox_cards;
                break;
            default:
                // -1 marks a type with no label resource.
                id = -1;
        }

        return id;
    }

}
