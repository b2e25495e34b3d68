/*
 * Connects the views of an inflated dashboard layout to fields of C2CDashboardFragment, and later
 * disconnects them. The constructor looks up each resource id under the source view, checks the
 * view's type, and stores it in the matching field on the fragment. unbind nulls those same fields
 * and drops the reference to the fragment. The calls must come in order: build the binding once
 * after the layout exists, and call unbind at most once. The fields cover the title, two create
 * buttons, and two parallel sections ("my offers" and "my sales"). Each section has a header, an
 * arrow, a label, an empty-state text, a content container, a list, a load-next-page button and a
 * search button.
 */
package net.landavo.view.main.c2c.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class C2CDashboardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled in. It becomes null once unbind has run, and that
   * null is how a second unbind is detected.
   */
  private C2CDashboardFragment target;

  /**
   * The source view must contain every id listed below with the stated widget type. If one is
   * missing or has another type, ButterKnife's findRequiredViewAsType throws, and the quoted
   * description names the field in the error message. Lookups run in this order, so a failure
   * partway leaves the earlier fields already set on the fragment.
   */
  public C2CDashboardFragment_ViewBinding(C2CDashboardFragment target, View source) {
    this.target = target;

    target.c2cDashboardTitleText = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_title_text, "field 'c2cDashboardTitleText'", TextView.class);
    target.createOffersButton = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_create_offer_button, "field 'createOffersButton'", TextView.class);
    target.createInGameOfferButton = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_create_ingame_offer_button, "field 'createInGameOfferButton'", TextView.class);
    target.c2cDashboardMyoffersContent = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_myoffers_content, "field 'c2cDashboardMyoffersContent'", LinearLayout.class);
    target.c2cDashboardMyOffersHeader = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_myoffers_header, "field 'c2cDashboardMyOffersHeader'", RelativeLayout.class);
    target.c2cDashboardMyOffersHeaderArrow = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_myoffers_header_arrow, "field 'c2cDashboardMyOffersHeaderArrow'", ImageView.class);
    target.c2cDashboardMyOffersText = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_myoffers, "field 'c2cDashboardMyOffersText'", TextView.class);
    // Ids are matched literally against R, so renaming an id in the layout means changing the
    // reference here as well. The field names are used exactly as they are declared on the
    // fragment.
    target.getC2cDashboardMyOffersNoOffersText = Utils.findRequiredViewAsType(source, R.id.c2cdashcoard_myoffers_no_offers_text, "field 'getC2cDashboardMyOffersNoOffersText'", TextView.class);
    target.c2cDashboardMyoffersContentList = Utils.findRequiredViewAsType(source, R.id.c2c_dashboard_myoffers_content_list, "field 'c2cDashboardMyoffersContentList'", LinearLayout.class);
    target.c2cDashboardMyOffersLoadNextPageButton = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_myoffers_load_next_page_button, "field 'c2cDashboardMyOffersLoadNextPageButton'", TextView.class);
    target.c2cDashboardMysalesContent = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_mysales_content, "field 'c2cDashboardMysalesContent'", LinearLayout.class);
    target.c2cDashboardMySalesHeader = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_mysales_header, "field 'c2cDashboardMySalesHeader'", RelativeLayout.class);
    target.getC2cDashboardMySalesNoSalesText = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_mysales_nosales_text, "field 'getC2cDashboardMySalesNoSalesText'", TextView.class);
    target.c2cDashboardMySalesHeaderArrow = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_mysales_header_arrow, "field 'c2cDashboardMySalesHeaderArrow'", ImageView.class);
    target.c2cDashboardMySalesText = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_mysales, "field 'c2cDashboardMySalesText'", TextView.class);
    target.c2cDashboardMySalesContentList = Utils.findRequiredViewAsType(source, R.id.c2c_dashboard_mysales_content_list, "field 'c2cDashboardMySalesContentList'", LinearLayout.class);
    target.c2cDashboardMySalesLoadNextPageButton = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_mysales_load_next_page_button, "field 'c2cDashboardMySalesLoadNextPageButton'", TextView.class);
    // The two search buttons are bound last. Each is a TextView, like the create and
    // load-next-page buttons, so no separate button type is needed.
    target.getC2cDashboardMyOffersSearchButton = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_myoffers_search_button, "field 'getC2cDashboardMyOffersSearchButton'", TextView.class);
    target.getC2cDashboardMySalesSearchButton = Utils.findRequiredViewAsType(source, R.id.c2cdashboard_mysales_search_button, "field 'getC2cDashboardMySalesSearchButton'", TextView.class);
  }

  @Override
  public void unbind() {
    // The fragment is kept in a local variable so its fields can still be cleared after
    // this.target has been set to null.
    C2CDashboardFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the fragment stops referring to
    // the views. Any code that reads these fields after unbind will see null.
    target.c2cDashboardTitleText = null;
    target.createOffersButton = null;
    target.createInGameOfferButton = null;
    target.c2cDashboardMyoffersContent = null;
    target.c2cDashboardMyOffersHeader = null;
    target.c2cDashboardMyOffersHeaderArrow = null;
    target.c2cDashboardMyOffersText = null;
    target.getC2cDashboardMyOffersNoOffersText = null;
    target.c2cDashboardMyoffersContentList = null;
    target.c2cDashboardMyOffersLoadNextPageButton = null;
    target.c2cDashboardMysalesContent = null;
    target.c2cDashboardMySalesHeader = null;
    target.getC2cDashboardMySalesNoSalesText = null;
    target.c2cDashboardMySalesHeaderArrow = null;
    target.c2cDashboardMySalesText = null;
    target.c2cDashboardMySalesContentList = null;
    target.c2cDashboardMySalesLoadNextPageButton = null;
    target.getC2cDashboardMyOffersSearchButton = null;
    target.getC2cDashboardMySalesSearchButton = null;
  }
}
