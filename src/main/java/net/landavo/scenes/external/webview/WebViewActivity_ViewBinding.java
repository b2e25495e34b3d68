/*
 * Butterknife binder that fills WebViewActivity's webView and webViewLoader from the inflated
 * layout. It fails at once if either id is missing or has another type. unbind clears both fields
 * and may run only once; a second call throws IllegalStateException.
 */
package net.landavo.scenes.external.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.landavo.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.webViewLoader = Utils.findRequiredViewAsType(source, R.id.web_view_loader, "field 'webViewLoader'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.webViewLoader = null;
  }
}
