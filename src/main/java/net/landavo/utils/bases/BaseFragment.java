/*
 * Base fragment that builds its presenter in onCreate between two optional hooks. In onCreateView
 * it inflates the subclass layout, binds its views and, when hosted by MainActivity, passes the
 * fragment's menu item id to it. Toasts, UI-thread work and back navigation all go through the
 * host activity and are skipped when the fragment is detached.
 */
package net.landavo.utils.bases;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import net.landavo.scenes.main.MainActivity;

public abstract class BaseFragment<P extends BaseView> extends Fragment {

    private static final String TAG = "k";

    protected abstract int getLayoutResId();

    protected abstract P createPresenter();

    public P presenter;

    private void selectMainMenuItem() {
        Activity currentActivity = getActivity();
        // Only a MainActivity host handles menu items; any other host, or a detached fragment,
        // leaves the menu untouched.
        if (currentActivity == null || !(currentActivity instanceof MainActivity)) {
            return;
        }
        int menuItem = getMenuItemId();
        if (menuItem != 0) {
            ((MainActivity) currentActivity).createArgsBundle(menuItem);
        }
    }

    // Menu item to select in MainActivity; 0 selects nothing.
    protected int getMenuItemId() {
        // The default is 1, not 0, so createArgsBundle is called with 1 for every fragment that
        // does not override this.
        return 1;
    }

    public void runOnUiThread(Runnable runnable){
        Activity activity = getActivity();

        // A detached fragment has no activity, so the runnable is dropped instead of run.
        if (activity == null){
            return;
        }

        activity.runOnUiThread(runnable);
    }

    protected void beforePresenterInit(Bundle savedInstanceState) {
        // empty
    }

    protected void afterPresenterInit(Bundle savedInstanceState) {
        // empty
    }

    protected void goBack() {
        Activity activity = getActivity();
        if (activity == null) {
            Log.d(TAG, "Cannot back to previous view because activity not exists");
            return;
        }
        activity.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        beforePresenterInit(savedInstanceState);
        presenter = createPresenter();
        afterPresenterInit(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        selectMainMenuItem();
        return view;
    }

    protected void showToast(int resId) {
        if (getActivity() == null) {
            return;
        }
        // Resolves the string here and reuses the String overload, which does the UI-thread
        // posting.
        showToast(getResources().getString(resId));
    }

    protected void showToast(String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() ->
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show()
            );
        }
    }

}
