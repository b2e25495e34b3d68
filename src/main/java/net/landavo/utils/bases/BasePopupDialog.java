/*
 * Popup dialog base that places a CardView, holding a subclass content layout, at a width and
 * vertical position taken from its arguments, and moves the card clear of the soft keyboard.
 * Builder subclasses put the width and y position into a Bundle. onCreateView reads them and
 * onViewCreated applies them. Between onStart and onStop, keyboard height events from the EventBus
 * slide the card up when the keyboard would cover it and back to its y position when the keyboard
 * closes. Cancel and dismiss are passed to an optional DismissListener.
 */
package net.landavo.utils.bases;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import net.landavo.R;
import net.landavo.utils.events.EventBus;
import net.landavo.utils.events.model.KeyboardHeightEvent;

public abstract class BasePopupDialog extends DialogFragment {

    /**
     * Read from requiredWidthArgument; when that key is absent it is -1, which as a layout width
     * equals MATCH_PARENT.
     */
    protected int requiredWidth;
    /**
     * Y position of the card, read from yPositionArgument with 0 as the default; the card is
     * placed there and goes back there when the keyboard hides.
     */
    protected float yPosition;

    protected View contentLayout;
    protected CardView cardContainer;

    /**
     * Length of the card's keyboard slide animations, in milliseconds.
     */
    protected final int animationDuration = 100;

    protected BasePopupDialog.DismissListener dismissListener;
    protected CompositeDisposable disposables;
    protected View contentView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        cardContainer = (CardView) rootView.findViewById(R.id.cv_card_container);
        // Inflating with cardContainer as root attaches the content inside the card, and the
        // returned contentView is the card itself, not the content's own root.
        contentView = LayoutInflater
                .from(cardContainer.getContext())
                .inflate(this.getContentLayoutResId(), cardContainer);
        // Binding sets contentLayout, which the click listener below needs.
        ButterKnife.bind(this, rootView);

        // Arguments are read here so that applyLayoutParams in onViewCreated sees the width and
        // position.
        readArguments(getArguments());
        if (isCancelable()) {
            // The tap listener on content runs only when the dialog is cancelable.
            contentLayout.setOnClickListener(view -> dismiss());
        }

        return rootView;
    }

    // True when the card's bottom edge stays above a keyboard of the given height.
    private boolean fitsAboveKeyboard(float height){
        Rect bounds = new Rect();
        cardContainer.getGlobalVisibleRect(bounds);
        // Example: with a root height of 2000 and a keyboard height of 800, the card fits when its
        // bottom edge is at 1200 or above.
        return cardContainer.getRootView().getHeight() - height >= bounds.bottom;
    }

    private void subscribeToKeyboard(){
        Disposable disposable = EventBus.getInstance()
                .toObservable(KeyboardHeightEvent.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe((Consumer<KeyboardHeightEvent>) event -> {

                    int height = event.getHeight();

                    Log.d("test", "Keyboard height:" + height);

                    // For a positive height that would cover the card, the translation becomes the
                    // card's current y minus the height; for example, y 900 and height 800 give
                    // 100. Zero or less restores yPosition, and a positive height that fits leaves
                    // the card where it is.
                    if (height > 0 && !fitsAboveKeyboard(height)){
                        // Animations are posted to the main looper because the events are observed
                        // on the io scheduler.
                        runOnMainThread(() ->
                                cardContainer
                                        .animate()
                                        .translationY(cardContainer.getY() - height)
                                        .setDuration(animationDuration)
                                        .start()
                        );
                    } else if (height <= 0) {
                        runOnMainThread(() ->
                                cardContainer
                                        .animate()
                                        .translationY(yPosition)
                                        .setDuration(animationDuration)
                                        .start()
                        );
                    }
                });

        // Added to the disposables so that onStop() stops handling keyboard events.
        disposables.add(disposable);
    }

    private void unsubscribeFromKeyboard(){
        disposables.clear();
    }

    @Override
    public void onStart() {
        // The keyboard subscription lasts from onStart() to onStop(), matching each other.
        super.onStart();
        subscribeToKeyboard();
    }

    @Override
    public void onStop() {
        // clear disposes the subscription but keeps the CompositeDisposable usable, so the next
        // onStart can add a new one.
        unsubscribeFromKeyboard();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        applyLayoutParams();
    }

    protected void runOnMainThread(Runnable runnable){
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setDismissListener(BasePopupDialog.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL; the BasePopupDialog theme supplies the look.
        setStyle(0, R.style.BasePopupDialog);
        disposables = new CompositeDisposable();
    }

    protected void readArguments(Bundle arguments) {
        // With no arguments, requiredWidth and yPosition keep their field defaults of 0.
        if (arguments == null) {
            return;
        }

        requiredWidth = arguments.getInt("requiredWidthArgument", -1);
        yPosition = arguments.getFloat("yPositionArgument", 0);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (dismissListener == null) {
            return;
        }
        dismissListener.onCancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener == null) {
            return;
        }
        dismissListener.onDismiss();
    }

    protected int getLayoutResId() {
        return R.layout.base_popup_dialog;
    }

    protected abstract int getContentLayoutResId();

    protected void applyLayoutParams() {
        ViewGroup.LayoutParams cardViewLayoutParams = cardContainer.getLayoutParams();
        // The width is used as given, so -1 fills the parent and other values are pixel sizes.
        cardViewLayoutParams.width = requiredWidth;
        cardContainer.setLayoutParams(cardViewLayoutParams);
        cardContainer.setY(yPosition);
    }

    public interface DismissListener {
        void onCancel();
        void onDismiss();
    }

    public static abstract class Builder<T extends BasePopupDialog> {

        protected Integer requiredWidth;
        protected Float yPosition;

        public abstract T build();

        /**
         * Only values that were set are put in the Bundle, so unset ones fall back to the defaults
         * in readArguments.
         */
        protected Bundle createArguments() {
            Bundle args = new Bundle();
            if (requiredWidth != null) {
                args.putInt("requiredWidthArgument", requiredWidth);
            }
            if (yPosition != null) {
                args.putFloat("yPositionArgument", yPosition);
            }
            return args;
        }

        public Builder yPosition(float yPosition) {
            this.yPosition = yPosition;
            return this;
        }

        public Builder requiredWidth(int requiredWidth) {
            this.requiredWidth = requiredWidth;
            return this;
        }
    }
}
