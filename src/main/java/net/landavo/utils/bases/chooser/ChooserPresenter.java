/*
 * Extends BaseView and implements its showData by delegating to attachView, so an implementation
 * only has to supply attachView and restoreState.
 */
package net.landavo.utils.bases.chooser;

import android.os.Bundle;

import net.landavo.utils.bases.BaseView;

/**
 * Presenter of a chooser listing items of type I. restoreState gets the launching intent's extras,
 * whose "selectedItemExtra" names the item chosen before, and highlights it.
 */
public interface ChooserPresenter<I, V extends ChooserView> extends BaseView<V> {

    void attachView(V view);

    /**
     * A chooser's presenter gets its view through attachView.
     */
    @Override
    default void showData(V view) {
        attachView(view);
    }

    void restoreState(Bundle bundle);
}
