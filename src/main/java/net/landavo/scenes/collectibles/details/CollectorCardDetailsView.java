/*
 * Empty marker interface; the presenter checks for it in attachView.
 */
package net.landavo.scenes.collectibles.details;

public interface CollectorCardDetailsView {
}
