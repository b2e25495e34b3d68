/*
 * Builds each intro page from an IntroPage. It inflates the page layout and resizes the card
 * image, the foreground image and the foreground container to the pixel sizes held by
 * IntroLayoutSizes. It then loads both drawables through Glide with a 150 ms cross-fade and sets
 * the title text. The inflated View is the pager's key object, added in instantiateItem and
 * removed in destroyItem.
 */
package net.landavo.scenes.intro.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.scenes.intro.model.IntroLayoutSizes;
import net.landavo.scenes.intro.model.IntroPage;
import net.landavo.utils.glide.GlideHelper;

public class IntroPagerAdapter extends PagerAdapter {

    private final List<IntroPage> pages;
    /**
     * Computed once for the screen and shared by all pages, so every page gets the same
     * dimensions.
     */
    private final IntroLayoutSizes layoutSizes;

    public IntroPagerAdapter(IntroLayoutSizes introLayoutSizes) {
        layoutSizes = introLayoutSizes;
        pages = new ArrayList<>();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        IntroPage page = pages.get(position);

        // attachToRoot is false because the view is added explicitly below; the parent is still
        // passed so the root gets layout params suited to it.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.intro_page_layout, container, false);
        ImageView cardImageView = (ImageView) itemView.findViewById(R.id.intro_card_image);
        ImageView cardForegroundImageView = itemView.findViewById(R.id.intro_card_foreground_image);
        ViewGroup imageIndicatorLayoutContainer = (ViewGroup) itemView.findViewById(R.id.intro_card_foreground_image_container);
        TextView descriptionTextView = itemView.findViewById(R.id.tv_description);

        // Applied before loading, so Glide fits the images to the resized views and not to the
        // layout's original sizes.
        applySizes(cardImageView, cardForegroundImageView, imageIndicatorLayoutContainer);
        loadImage(page.getCardImage(), cardImageView);
        loadImage(page.getForegroundImage(), cardForegroundImageView);
        descriptionTextView.setText(page.getTitle());
        container.addView(itemView);

        return itemView;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    private void loadImage(int resource, ImageView cardImageView)
    {
        GlideHelper.withGlideRequests(cardImageView.getContext(), requests ->
                requests.load(resource)
                        .transition(DrawableTransitionOptions.withCrossFade(150))
                        .into(cardImageView));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void applySizes(ImageView cardImageView, ImageView cardForegroundView, ViewGroup foregroundContainer)
    {
        setSize(cardImageView, layoutSizes.getCardWidth(), layoutSizes.getCardHeight());

        int foregroundWidth = layoutSizes.getForegroundWidth();
        int foregroundHeight = layoutSizes.getForegroundHeight();

        setSize(cardForegroundView, foregroundWidth, foregroundHeight);
        setSize(foregroundContainer, foregroundWidth, foregroundHeight);
    }

    private void setSize(View view, int width, int height)
    {
        // Reuses the existing params, so the view must already have some; these views get them
        // from their parents in the inflated layout.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    public void setIntroPages(List<IntroPage> introPages) {
        pages.clear();
        pages.addAll(introPages);
        notifyDataSetChanged();
    }
}
