/*
 * Derives the pixel sizes of the intro card and its foreground image from the display size once,
 * at construction, for IntroPagerAdapter to apply.
 */
package net.landavo.scenes.intro.model;

import android.graphics.Point;
import android.view.WindowManager;

public class IntroLayoutSizes {

    private final int screenWidth;
    private final int screenHeight;
    private int cardWidth;
    private int cardHeight;
    private int foregroundWidth;
    private int foregroundHeight;

    public IntroLayoutSizes(WindowManager windowManager)
    {
        Point screenSize = new Point();

        windowManager.getDefaultDisplay().getSize(screenSize);
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;

        computeSizes();
    }

    /**
     * Scales the card to 74% of whichever screen side limits it, truncating each result. At
     * 1080x1920 the screen ratio 0.5625 is not below 1000/1816 ≈ 0.5507, so height limits it: the
     * card is 1420 high (1920*0.74) and 781 wide, and the foreground is 1914 high and 1219 wide. A
     * narrower 720x1440 screen (ratio 0.5) takes the first branch: the card is 532 wide and 966
     * high, and the foreground is 829 wide and 1301 high.
     */
    private void computeSizes()
    {
        double imageAspectRatio = (double) 1000 / 1816; //Case asset size is changed, change the aspect ratio of the image (Width/height)
        double screenAspectRatio = (double) screenWidth / screenHeight;

        if (screenAspectRatio < imageAspectRatio) {
            cardWidth = (int) (0.74 * screenWidth);
            cardHeight = (int) (cardWidth / imageAspectRatio);
            foregroundWidth = (int) (cardWidth * 1.56);
            foregroundHeight = (int) (foregroundWidth / 0.6369946917109024);
        }
        else
        {
            cardHeight = (int) (screenHeight * 0.74);
            cardWidth = (int) (cardHeight * imageAspectRatio);
            foregroundHeight = (int) (cardHeight * 1.348568281938326);
            foregroundWidth = (int) (foregroundHeight * 0.6369946917109024);
        }
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public int getForegroundHeight() {
        return foregroundHeight;
    }

    public int getForegroundWidth() {
        return foregroundWidth;
    }
}
