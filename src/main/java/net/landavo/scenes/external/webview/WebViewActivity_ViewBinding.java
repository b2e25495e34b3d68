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

    target.webView = Utils.c(source, R.id.web_view, "field 'webView'", WebView.class);
    target.webViewLoader = Utils.c(source, R.id.web_view_loader, "field 'webViewLoader'", ProgressBar.class);
  }
}
