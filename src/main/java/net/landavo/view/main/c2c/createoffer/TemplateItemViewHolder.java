/*
 * Holds the image, title and region text views of one template card, looked up once when the
 * holder is created.
 */
package net.landavo.view.main.c2c.createoffer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.landavo.R;

public class TemplateItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.c2c_tmc_image)
        ImageView image;

        @BindView(R.id.c2c_tmc_title)
        TextView title;

        @BindView(R.id.c2c_tmc_regional_limitation)
        TextView regionalLimitation;

        public TemplateItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

}
