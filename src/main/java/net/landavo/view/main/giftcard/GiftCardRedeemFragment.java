/*
 * Shows a single-field screen where the user types a gift card code and submits it to the server.
 * onCreateView inflates the layout and binds the annotated fields. setupViews sets the texts and
 * creates the loading dialog that redeemCode's callbacks later show and dismiss, so setupViews
 * must have run before a redeem request starts. A tap on the redeem button runs redeemCode. It
 * rejects an empty code locally and otherwise sends the code through the shared RestClient. The
 * outcome is shown with a toast or through the navigator, and an analytics event is logged either
 * way.
 */
package net.landavo.view.main.giftcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import net.landavo.R;
import net.landavo.account.AccountManagerImpl;
import net.landavo.rest.callback.ResponseCallback;
import net.landavo.rest.client.RestClient;
import net.landavo.rest.json.JsonShoppingCart;
import net.landavo.utils.LoadingDialog;
import net.landavo.view.BaseFragment;
import net.landavo.view.main.MainNavigator;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GiftCardRedeemFragment extends BaseFragment {

    static final Logger logger = LoggerFactory.getLogger(GiftCardView.class);

    /**
     * Assigned by GiftCardRedeemFragment_ViewBinding during ButterKnife.bind in onCreateView;
     * these fields are null before that call and again after unbind.
     */
    @BindView(R.id.giftcardredeem_redeem_code)
    EditText giftcardRedeemCode;
    @BindView(R.id.giftcardredeem_redeem_button)
    TextView giftcardRedeemButton;
    @BindView(R.id.giftcardredeem_description_first)
    TextView giftcardRedeemDescriptionFirst;
    @BindView(R.id.giftcardredeem_description_second)
    TextView giftcardRedeemDescriptionSecond;

    /**
     * Created in setupViews; the redeem request's callbacks show it when the request starts and
     * dismiss it when it finishes.
     */
    private LoadingDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.giftcard_redeem_layout, container, false);

        // Fills the @BindView fields and wires the button's click to redeemCode; setupViews and
        // redeemCode both depend on these fields being set.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void setupViews() {
        progressDialog = new LoadingDialog(getActivity());

        giftcardRedeemButton.setText(getString(R.string.redeem));
        giftcardRedeemDescriptionFirst.setText(getString(R.string.redeem_a_landavo_gift_card));
        giftcardRedeemDescriptionSecond.setText(getString(R.string.and_add_balance_to_your_account));
        giftcardRedeemCode.setHint(getString(R.string.enther_the_code_from_your_giftcard));
    }

    @OnClick(R.id.giftcardredeem_redeem_button)
    public void redeemCode() {

        // Clears the error left by an earlier attempt, so a valid entry does not keep showing the
        // old message.
        giftcardRedeemCode.setError(null);

        // isEmpty rejects only zero length: a code of two spaces passes this check and is sent as
        // typed.
        if (StringUtils.isEmpty(giftcardRedeemCode.getText().toString())) {
            giftcardRedeemCode.setError(getString(R.string.this_field_can_not_be_empty));
        } else {
            // The code is read again from the field here; the reply arrives later through the
            // callback below, not as a return value.
            RestClient.getInstance().redeemGiftCard(giftcardRedeemCode.getText().toString(),
                    new ResponseCallback<JsonShoppingCart>() {
                        @Override
                        protected void onStart(Request
                                request) {
                            progressDialog.show();
                        }

                        @Override
                        protected void onFinish(Request
                                request) {
                            progressDialog.dismiss();
                        }

                        @Override
                        protected void onSuccess(Request
                                request, JsonShoppingCart data) {
                            // An analytics event is logged on every reply: a success only when
                            // the response carries no error flag; onError logs a failure.
                            new AccountManagerImpl(getContext()).trackGiftCardRedeem(!data.isError());
                            // A reply that parses but carries the error flag shows the server's
                            // own message; only a reply without the flag counts as balance added.
                            if (data.isError()) {
                                Toast.makeText(getContext(), data.getErrorMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getContext(), getString(R.string.your_ballance_has_ben_added_yo_your_accout),
                                        Toast.LENGTH_SHORT).show();
                                // Hands the added-balance event to the navigator, which decides
                                // what the app does next.
                                MainNavigator.getInstance().onBalanceAdded();
                            }
                        }

                        @Override
                        protected void onError(Request
                                request, VolleyError error) {
                            // Volley-level failures count as an unsuccessful redeem, the same as a
                            // flagged reply, and are shown through the navigator's generic
                            // request-error handling.
                            new AccountManagerImpl(getContext()).trackGiftCardRedeem(false);
                            MainNavigator.getInstance().showRequestError(error);
                        }
                    });
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.gift_card_redeem);
    }

    @Override
    public String getScreenName() {
        // A fixed, untranslated name, unlike the localized title returned by getTitle.
        return "Gift Card redeem";
    }

    @Override
    public List<Integer> getNavigationItemIds() {
        // A new list is built on each call and holds only the home action.
        List<Integer> navigationIds = new ArrayList<>();
        navigationIds.add(R.id.action_home);
        return navigationIds;
    }
}
