/*
 * Contract for a view that receives data of type T through showData.
 */
package net.landavo.utils.bases;

public interface BaseView<T> {

    void showData(T data);

}
