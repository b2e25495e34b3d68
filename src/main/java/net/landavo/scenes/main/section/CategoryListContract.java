/*
 * Presenter-side contract: BaseView attaches a CategoryListView, and PlatformCallback lets the
 * detailed adapter load platform data through the presenter.
 */
package net.landavo.scenes.main.section;

import net.landavo.utils.bases.BaseView;
import net.landavo.utils.platform.PlatformCallback;

public interface CategoryListContract extends BaseView<CategoryListView>, PlatformCallback {
}
