/*
 * Builds a new web view in code on each onCreateView and loads the HTML string straight into it.
 */
package net.landavo.view.main.landingpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * The description of a game or product, an HTML text given under "desc" in the arguments, shown
 * in a web view.
 */
public class LandingPageDescriptionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        // With no base URL, relative links and images in the HTML have nothing to resolve against.
        // The arguments must hold "desc".
        webView.loadDataWithBaseURL(null, getArguments().getString("desc"), "text/html", "UTF-8", null);
        return webView;
    }
}
