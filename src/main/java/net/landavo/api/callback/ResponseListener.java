/*
 * Declares the success and error callbacks that every request method here reports through.
 */
package net.landavo.api.callback;

import net.landavo.api.ErrorType;

public interface ResponseListener<T> {
    void onSuccess(int status, T data);

    void onError(String alertMessage, ErrorType error, int status);
}
