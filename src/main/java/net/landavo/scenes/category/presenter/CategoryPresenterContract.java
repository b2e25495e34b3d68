/*
 * Empty interface that CategoryPresenter implements; it declares no methods.
 */
package net.landavo.scenes.category.presenter;

public interface CategoryPresenterContract {
}
