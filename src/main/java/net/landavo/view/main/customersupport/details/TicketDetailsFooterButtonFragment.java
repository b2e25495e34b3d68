/*
 * Shows one footer button, an icon with a caption on a clickable root view, and passes clicks on
 * to a listener set by the owning screen. The icon, caption and listener may all be set before the
 * view exists: setIconAndCaption stores the values, and onCreateView applies them through
 * updateViews once binding has filled the views.
 */
package net.landavo.view.main.customersupport.details;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.R;

public class TicketDetailsFooterButtonFragment extends Fragment implements View.OnClickListener{

    @BindView(R.id.ticket_details_footer_button_icon)
    ImageView icon;

    @BindView(R.id.ticket_details_footer_button_caption)
    TextView caption;

    private int iconResId;

    private String captionText;

    /**
     * Read at click time, so it can be set before or after the view is created; while it is null,
     * clicks do nothing.
     */
    View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ticket_details_footer_button_fragment, container, false);
        ButterKnife.bind(this, rootView);
        rootView.setOnClickListener(this);
        updateViews();

        return rootView;
    }

    public void setIconAndCaption(final int iconResId, final String captionText){
        this.captionText = captionText;
        this.iconResId = iconResId;
        updateViews();
    }

    /**
     * Returns early until binding has filled both views and a caption has been given, so an icon
     * set without a caption is not drawn; iconResId stays 0 until set.
     */
    private void updateViews(){
        if(icon == null || caption == null || captionText == null){
            return;
        }
        icon.setImageResource(iconResId);
        caption.setText(captionText);
    }

    @Override
    public void onClick(View v) {
        if(clickListener!=null){
            clickListener.onClick(v);
        }
    }
}
