/*
 * Looks up the toolbar and the card list by id and assigns them to the activity's fields after the
 * base binding runs. findRequiredViewAsType throws when a view is missing or has the wrong type.
 */
package net.landavo.scenes.collectibles;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.bases.basebottom.BaseBottomActivity_ViewBinding;

public class CollectorCardsActivity_ViewBinding extends BaseBottomActivity_ViewBinding {

    private CollectorCardsActivity activity;

    public CollectorCardsActivity_ViewBinding(CollectorCardsActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.cardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cards, "field 'cardsRecyclerView'", RecyclerView.class);
    }

}
