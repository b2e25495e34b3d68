package net.landavo.utils.bases;

/**
 * View contract: the presenter is handed its view of type T through attachView.
 */
public interface BaseView<T> {

    void attachView(T view);

}
