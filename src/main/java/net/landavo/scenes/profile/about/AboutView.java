/*
 * Callbacks the About presenter drives: showing the version, opening a page, and reacting to
 * attachment.
 */
package net.landavo.scenes.profile.about;

import android.os.Bundle;

public interface AboutView {
    void setVersion(String version);

    void openPage(boolean withTabs, Bundle arguments);

    void onAttached();
}
