/*
 * Ties BaseView to ItemCardView types; it declares no members of its own.
 */
package net.landavo.utils.bases.itemcard;

import net.landavo.utils.bases.BaseView;

public interface ItemCardPresenterContract<T extends ItemCardView> extends BaseView<T> {
}
