package net.landavo.scenes.cart.steps.info.callbacks;

/**
 * Callbacks a cart step input uses to show a value or error and toggle editing.
 */
public interface StepInputCallbacks {

    void showInputValue(String value);

    void showInputError(String description);

    void setInputEnabled(boolean active);

    void onInputCleared();

    void onInputFocused();
}
