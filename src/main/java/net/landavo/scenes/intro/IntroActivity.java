/*
 * Shows a four-page onboarding pager with a row of dot indicators and an action button that is
 * shown on the last page. onCreate binds the views through ButterKnife before setupViewPager,
 * because the adapter, indicators and page listener all use the bound fields. Each page selection
 * updates the button and moves the highlight to the matching dot. Pressing the button records that
 * the intro was seen, then replaces this screen with pre-login or the main screen, depending on
 * whether an access token is stored.
 */
package net.landavo.scenes.intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.session.AppState;
import net.landavo.scenes.intro.adapter.IntroPagerAdapter;
import net.landavo.scenes.intro.model.IntroLayoutSizes;
import net.landavo.scenes.intro.model.IntroPage;
import net.landavo.scenes.intro.prelogin.PreLoginActivity;
import net.landavo.scenes.main.MainActivity;
import net.landavo.utils.customviews.ViewPagerIndicator;

public class IntroActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    protected TextView actionBtn;
    protected LinearLayout indicatorView;
    protected ViewPager viewPager;

    private void updateActionButton(final int position)
    {
        // Visible only at the last index; with four pages, position 3 shows the button and
        // positions 0 to 2 hide it. It needs the adapter to be set, which setupAdapter does before
        // it registers the page listener.
        actionBtn.setVisibility(position == viewPager.getAdapter().getCount() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void actionButtonAction() {
        AppState appState = new AppState(this);
        // Marked before navigating, so the flag is stored whichever screen opens next.
        markIntroSeen(appState);

        if (appState.getAccessToken() == null)
            openPreLogin();
        else
            openMainActivity();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        updateActionButton(position);
        // Child index i is treated as page index i, so indicatorView must hold one indicator per
        // page in page order, as setupIndicators builds it. The previously highlighted dot is
        // cleared and the dot at the new position is highlighted.
        for(int i=0; i < indicatorView.getChildCount(); i++)
        {
            View indicator = indicatorView.getChildAt(i);

            if (indicator instanceof ViewPagerIndicator && ((ViewPagerIndicator) indicator).isHighlighted())
                ((ViewPagerIndicator) indicator).setHighlighted(false);
            else if (indicator instanceof ViewPagerIndicator && position == i )
                ((ViewPagerIndicator) indicator).setHighlighted(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro_layout);
        ButterKnife.bind(this);
        setupViewPager();
    }

    private void setupViewPager()
    {
        List<IntroPage> introPages = createIntroPages();

        setupAdapter(introPages);
        setupIndicators(introPages);
    }

    private void setupAdapter(final List<IntroPage> introPages)
    {
        IntroLayoutSizes layoutSizes = new IntroLayoutSizes(getWindowManager());
        IntroPagerAdapter adapter = new IntroPagerAdapter(layoutSizes);
        adapter.setIntroPages(introPages);

        // A limit equal to the page count keeps every page instantiated, so swiping never destroys
        // and rebuilds a page or reloads its images.
        viewPager.setOffscreenPageLimit(introPages.size());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    private void setupIndicators(final List<IntroPage> introPages)
    {
        for (int i = 0; i < introPages.size(); i++) {
            ViewPagerIndicator indicator = new ViewPagerIndicator(this);

            // The first dot starts highlighted to match page 0, which the pager shows first.
            if (i == 0)
                indicator.setHighlighted(true);

            indicatorView.addView(indicator);
        }

        indicatorView.invalidate();
    }

    private void openMainActivity()
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // finish() below removes the intro, so Back from the next screen does not return to it.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void openPreLogin()
    {
        Intent intent = new Intent(this, PreLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    private void markIntroSeen(AppState appState)
    {
        appState.setIntroDisplayedOnce(true);
    }

    private ArrayList<IntroPage> createIntroPages()
    {
        ArrayList<IntroPage> introPages = new ArrayList<>();

        introPages.add(new IntroPage(R.drawable.intro_step_1_card, R.drawable.intro_step_1_foreground, R.string.intro_1_title));
        introPages.add(new IntroPage(R.drawable.intro_step_2_card, R.drawable.intro_step_2_foreground, R.string.intro_2_title));
        introPages.add(new IntroPage(R.drawable.intro_step_3_card, R.drawable.intro_step_3_foreground, R.string.intro_3_title));
        introPages.add(new IntroPage(R.drawable.intro_step_4_card, R.drawable.intro_step_4_foreground, R.string.intro_4_title));

        return introPages;
    }
}
