/*
 * Immutable holder of three resource ids for one intro page, set once in the constructor and only
 * read through the getters.
 */
package net.landavo.scenes.intro.model;

/**
 * One intro page as resource ids: the card image, the image drawn over the card and the title
 * shown below them.
 */
public class IntroPage {

    private final int cardImage;
    private final int foregroundImage;
    private final int title;

    /**
     * The ints are resource ids, not sizes or indexes, and nothing here checks that they point to
     * existing resources.
     */
    public IntroPage(int cardImage, int foregroundImage, int title)
    {
        this.cardImage = cardImage;
        this.foregroundImage = foregroundImage;
        this.title = title;
    }

    public int getCardImage() {
        return cardImage;
    }

    public int getForegroundImage() {
        return foregroundImage;
    }

    public int getTitle() {
        return title;
    }
}
