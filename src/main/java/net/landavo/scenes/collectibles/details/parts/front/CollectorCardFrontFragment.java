/*
 * Shows the front face of a collector card. The builder stores the card in the arguments.
 * onViewCreated passes them to the presenter and then attaches this fragment, whose onViewAttached
 * calls loadCard, so the presenter hands the card to showCard. showCard picks one of two text
 * layouts depending on whether the card has a subtitle, and a card click asks the flip listener to
 * navigate.
 */
package net.landavo.scenes.collectibles.details.parts.front;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.landavo.R;
import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.scenes.inventory.details.camera.CameraDistanceHelper;
import net.landavo.utils.bases.BaseFragment;
import net.landavo.utils.bases.flipperview.FlipperListener;

public class CollectorCardFrontFragment extends BaseFragment<CardFrontPresenter> implements CardFrontView {

    protected View containerView;
    protected TextView topTextView;
    protected TextView middleTextView;
    protected ImageView cardImageView;
    protected ImageView bottomIconView;
    protected ImageView centerImageView;
    protected ImageView cardBorderView;

    /**
     * Null until setFlipListener is called; card clicks are ignored while it is null.
     */
    private FlipperListener flipListener;

    @Override
    protected CardFrontPresenter createPresenter() {
        return new CardFrontPresenterImpl();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_collector_card_front;
    }

    @Override
    public void onViewAttached() {
        presenter.loadCard();
    }

    @Override
    public void showCard(CollectorCard card) {
        // With no subtitle, the title moves to the middle line at 20sp in capitals, and the top
        // line is removed from the layout. For example, a card titled Ember with no subtitle shows
        // EMBER in the middle.
        if (card.getSubtitle() == null) {
            topTextView.setVisibility(View.GONE);
            middleTextView.setText(card.getTitle());
            middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            middleTextView.setAllCaps(true);
        } else {
            // With a subtitle, the title sits on top and the subtitle in the middle, both at their
            // layout sizes.
            topTextView.setText(card.getTitle());
            middleTextView.setText(card.getSubtitle());
        }
    }

    /**
     * Sets flip listener
     *
     * @param listener flip listener
     */
    public void setFlipListener(FlipperListener listener) {
        this.flipListener = listener;
    }

    protected void onCardClickAction() {
        if (flipListener == null) {
            return;
        }

        // The front passes 0, and the back passes 1.
        flipListener.onCardNavigation(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Same 8000 as the back face.
        CameraDistanceHelper.applyCameraDistance(getActivity(), view, 8000);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before showData, because attaching loads the card straight away.
        presenter.readArguments(getArguments());
        presenter.showData(this);
    }

    public static class CardFrontFragmentBuilder {

        private final CollectorCard item;

        public CardFrontFragmentBuilder(CollectorCard item) {
            this.item = item;
        }

        public CollectorCardFrontFragment build() {
            CollectorCardFrontFragment collectorCardFrontFragment = new CollectorCardFrontFragment();
            Bundle args = new Bundle();
            // The key must match the one CardFrontPresenterImpl reads.
            args.putParcelable("cardItemArgument", item);
            collectorCardFrontFragment.setArguments(args);
            return collectorCardFrontFragment;
        }
    }
}
