/*
 * ButterKnife binding that first lets the parent binding bind its own views, then finds the
 * chooser's four views in the source view and assigns them to the activity's fields. unbind
 * reverses this in the opposite order.
 */
package net.landavo.utils.bases.chooser;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import net.landavo.R;
import net.landavo.utils.offline.BaseRequestRetryingActivity_ViewBinding;

/**
 * Binds the toolbar, the list, its progress bar and its empty-list text.
 */
public class BaseChooserActivity_ViewBinding extends BaseRequestRetryingActivity_ViewBinding {
  private BaseChooserActivity target;

  public BaseChooserActivity_ViewBinding(BaseChooserActivity target, View source) {
    super(target, source);

    this.target = target;

    // These lookups throw when an id is missing from the layout or, for the typed ones, when the
    // view has another type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.emptyInformationView = Utils.findRequiredViewAsType(source, R.id.tv_empty_information, "field 'emptyInformationView'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseChooserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
    target.progressBar = null;
    target.emptyInformationView = null;

    super.unbind();
  }
}
