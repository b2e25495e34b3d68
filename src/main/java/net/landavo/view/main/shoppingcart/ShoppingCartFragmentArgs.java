package net.landavo.view.main.shoppingcart;

import net.landavo.view.FragmentArgs;

/**
 * The arguments of the cart screen, which shows the app's one cart and so takes no values.
 */
public class ShoppingCartFragmentArgs extends FragmentArgs {
}
