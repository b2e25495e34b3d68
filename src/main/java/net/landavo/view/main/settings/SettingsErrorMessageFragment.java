/*
 * Shows one error text inside a settings section. onCreateView inflates and binds the layout, then
 * onViewCreated applies the app typeface and fills the text from the "error_message" argument,
 * falling back to a generic string.
 */
package net.landavo.view.main.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.LandavoApplication;
import net.landavo.R;

public class SettingsErrorMessageFragment extends Fragment {
    @BindView(R.id.settings_error_message_text)
    TextView mErrorMessageText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.settings_error_message_fragment, container, false);
        // Binding has to happen here, before onViewCreated reads mErrorMessageText.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mErrorMessageText.setTypeface(LandavoApplication.getTypeface());
        // getArguments() must not be null, so the fragment has to be created with a bundle, as
        // showErrorMessage does; the fallback string is used when the key is absent or holds null.
        mErrorMessageText.setText(getArguments().getString("error_message", getString(R.string.oops_something_happened)));
    }
}
