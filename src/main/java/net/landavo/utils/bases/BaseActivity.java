/*
 * Base activity that wraps its context in the saved app language, inflates and binds the subclass
 * layout, and builds the presenter between two optional hooks. onCreate runs beforePresenterInit,
 * createPresenter, then afterPresenterInit, so the presenter field is still null during the first
 * hook. onResume compares the language captured at attach time with the one saved now. When they
 * differ it recreates the activity, which runs attachBaseContext again with the new language.
 */
package net.landavo.utils.bases;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import net.landavo.data.session.language.Language;
import net.landavo.data.session.language.LocaleManager;

public abstract class BaseActivity<T extends  BaseView> extends AppCompatActivity {

    public T presenter;
    // The saved language the context was wrapped with; the configuration's locale cannot stand in
    // for it, as the platform may adjust the region (en-EN shows as en_US).
    private Language attachedLanguage;

    protected abstract int getLayoutResId();
    protected abstract T createPresenter();

    protected void showToast(int resId) {
        // Posts to the UI thread, so both overloads may be called from any thread.
        runOnUiThread(() ->
                Toast.makeText(BaseActivity.this, resId, Toast.LENGTH_SHORT).show()
        );
    }

    protected void showToast(String message) {
        runOnUiThread(() ->
                Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show()
        );
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        LocaleManager wrapper = LocaleManager.create(newBase);
        newBase = wrapper.getLocalizedContext();
        attachedLanguage = wrapper.getSavedLanguage();
        super.attachBaseContext(newBase);
    }

    protected void beforePresenterInit(Bundle savedInstanceState) {
        // empty
    }

    protected void afterPresenterInit(Bundle savedInstanceState) {
        // empty
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutResId = getLayoutResId();
        // A zero layout id skips both setContentView and view binding, for activities that inflate
        // no layout from resources.
        if (layoutResId != 0) {
            setContentView(layoutResId);
            ButterKnife.bind(this);
        }
        beforePresenterInit(savedInstanceState);
        presenter = createPresenter();
        afterPresenterInit(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!attachedLanguage.equals(LocaleManager.create(this).getSavedLanguage())) {
            this.recreate();
        }
    }
}
