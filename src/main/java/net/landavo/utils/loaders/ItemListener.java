/*
 * Callback shape for a single loaded item: a value on success, or a message and error type on
 * failure.
 */
package net.landavo.utils.loaders;

import net.landavo.api.ErrorType;

public interface ItemListener<M, I> {

    interface ItemCallback<M> {

        void onSuccess(M dlcHeader);

        void onError(String message, ErrorType serverError);
    }
}
