/*
 * Shows the signed-in account in three text views and opens two settings screens from its buttons.
 * The views are found once in onCreateView and filled in onResume from the session's account, so
 * inflating always comes before filling. The two click listeners only start activities; they never
 * change the shown values themselves.
 */
package net.landavo.view.main.settings.accountinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.landavo.LandavoApplication;
import net.landavo.R;
import net.landavo.rest.json.JsonAccount;

/**
 * The account-info section of the settings: the account's name, email and trade URL, with the
 * links that open the account editor and the password change.
 */
public class AccountInfoFragment extends Fragment {

    /**
     * Kept from onCreateView so that onResume can fill them without searching the layout again.
     */
    private TextView nameView;
    private TextView emailView;
    private TextView tradeUrlView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_account_info, container, false);
        nameView = view.findViewById(R.id.account_info_name);
        emailView = view.findViewById(R.id.account_info_email);
        tradeUrlView = view.findViewById(R.id.account_info_trade_url);

        // The edit link starts SettingsChangeEmailActivity, using getActivity as the context at
        // the moment of the click.
        view.findViewById(R.id.account_info_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingsChangeEmailActivity.class));
            }
        });
        view.findViewById(R.id.account_info_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SettingsChangePasswordActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Filled on every resume, so the values saved in the editor show when it closes.
        JsonAccount account = LandavoApplication.getInstance().getUserSession().getAccount();
        // With no account in the session the views keep whatever the layout gives them. The name
        // is the first and last name joined by a single space.
        if (account != null) {
            nameView.setText(account.getFirstName() + " " + account.getLastName());
            emailView.setText(account.getEmail());
            tradeUrlView.setText(account.getSteamTradeUrl());
        }
    }
}
