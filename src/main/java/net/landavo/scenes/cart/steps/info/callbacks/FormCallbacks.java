package net.landavo.scenes.cart.steps.info.callbacks;

import net.landavo.api.ErrorType;

/**
 * Form callbacks that address single fields by name and report submit, validate and reset events.
 */
public interface FormCallbacks {

    void clearFormField(String fieldName);

    void showFormError(String messageId, ErrorType errorType);

    void showFormWarning(String messageId, ErrorType errorType);

    void onFormSubmitted();

    void onFormValidated();

    void onFormReset();

    void fillFormField(String fieldName);
}
