/*
 * Presenter for the card details screen, adding nothing to the base flipper presenter's behaviour
 * except a typed view reference. attachView keeps that reference only when the view implements
 * CollectorCardDetailsView. It then always hands the view to the base class.
 */
package net.landavo.scenes.collectibles.details;

import net.landavo.scenes.collectibles.models.CollectorCard;
import net.landavo.utils.bases.flipperview.BaseFlipperPresenter;
import net.landavo.utils.bases.flipperview.FlipperView;

public class CollectorCardDetailsPresenter
        extends BaseFlipperPresenter<CollectorCard, FlipperView<CollectorCard>>
        implements CollectorCardDetailsContract {

    private CollectorCardDetailsView view;

    @Override
    public void attachView(FlipperView<CollectorCard> view) {
        if (view instanceof CollectorCardDetailsView) {
            this.view = (CollectorCardDetailsView) view;
        }
        super.attachView(view);
    }
}
