/*
 * Shows the back face of a collector card and wires its clicks. The builder packs the card into
 * the arguments, and onCreate hands them to the presenter. onViewCreated then attaches this
 * fragment, whose onViewAttached calls loadCard, so the presenter pushes the card back into
 * showCard. Card clicks go to the flip listener, while sell and trade clicks show toasts.
 */
package net.landavo.scenes.collectibles.details.parts.back;

import android.os.Bundle;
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

public class CollectorCardBackFragment extends BaseFragment<CardBackPresenter> implements CardBackView {

    protected View cardContainerView;
    protected ImageView cardImageView;
    protected TextView topTextView;
    protected View sellCardBtn;
    protected View tradeCardBtn;

    /**
     * Set from outside through setFlipListener and null until then; card clicks are ignored while
     * it is null.
     */
    private FlipperListener flipListener;

    @Override
    protected CardBackPresenter createPresenter() {
        return new CardBackPresenterImpl();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_collector_card_back;
    }

    @Override
    public void onViewAttached() {
        presenter.loadCard();
    }

    @Override
    public void showCard(CollectorCard card) {
        // Only the title is shown on the back; the image view and the buttons are not filled here.
        topTextView.setText(card.getTitle());
    }

    /**
     * Sets flip listener
     *
     * @param flipListener flip listener
     */
    public void setFlipListener(FlipperListener flipListener) {
        this.flipListener = flipListener;
    }

    protected void onCardClickAction() {
        if (flipListener == null) {
            return;
        }

        // The back asks for navigation with 1, where the front passes 0.
        flipListener.onCardNavigation(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here, before onViewCreated attaches the view, means the card is
        // already held when loadCard runs.
        presenter.readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both card faces pass the same 8000 to the helper.
        CameraDistanceHelper.applyCameraDistance(getActivity(), view, 8000);
        return view;
    }

    protected void onSellCardClickAction() {
        showToast("Sell action");
    }

    protected void onTradeCardClickAction() {
        showToast("Trade action");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.showData(this);
    }

    public static class CardBackFragmentBuilder {

        private final CollectorCard item;

        public CardBackFragmentBuilder(CollectorCard item) {
            this.item = item;
        }

        public CollectorCardBackFragment build() {
            // The arguments key must match the one CardBackPresenterImpl reads.
            CollectorCardBackFragment collectorCardFrontFragment = new CollectorCardBackFragment();
            Bundle args = new Bundle();
            args.putParcelable("cardItemArgument", item);
            collectorCardFrontFragment.setArguments(args);
            return collectorCardFrontFragment;
        }
    }
}
