package net.landavo.scenes.collectibles.details;

/**
 * Empty contract interface; the card details presenter implements it.
 */
public interface CollectorCardDetailsContract {
}
