/*
 * Contract for loaders that deliver a list through a callback. The callback receives either the
 * data or an error message and type.
 */
package net.landavo.utils.loaders;

import java.util.List;

import net.landavo.api.ErrorType;

public interface ListLoader<T> {

    interface ListCallback<T> {


        void onSuccess(List<T> data);

        void onError(String message, ErrorType serverError);
    }

    void load(ListCallback<T> listener);
}
