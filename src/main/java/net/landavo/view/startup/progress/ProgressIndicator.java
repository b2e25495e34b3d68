/*
 * Shows a percentage, and a line chosen from a string array by that percentage. show and hide
 * toggle both views together.
 */
package net.landavo.view.startup.progress;

import android.view.View;
import android.widget.TextView;

import net.landavo.R;

/**
 * The start screen's progress: the percentage reached, and a line under it that changes as the
 * start goes on.
 */
public class ProgressIndicator {

    private final TextView percentView;
    private final TextView jokeView;

    public ProgressIndicator(TextView percentView, TextView jokeView) {
        this.percentView = percentView;
        this.jokeView = jokeView;
    }

    /**
     * Progress from 0 to 100; each quarter of it has its own line.
     */
    public void setProgress(int progress) {
        String[] jokes = jokeView.getResources().getStringArray(R.array.older_loading_jokes);
        percentView.setText(progress + "%");
        // Multiplying before dividing keeps integer precision, and the result is clamped at the
        // top. With four lines, 60 gives 240/100 = 2, the third line, and 100 gives 4, held at 3.
        // Progress must not be negative.
        jokeView.setText(jokes[Math.min(progress * jokes.length / 100, jokes.length - 1)]);
    }

    public void show() {
        percentView.setVisibility(View.VISIBLE);
        jokeView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        percentView.setVisibility(View.GONE);
        jokeView.setVisibility(View.GONE);
    }
}
