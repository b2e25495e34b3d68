package net.landavo.view.main.welcome;

import net.landavo.view.FragmentArgs;

/**
 * The arguments of the home screen, which shows the shop's one home and so takes no values.
 */
public class WelcomeFragmentArgs extends FragmentArgs {
}
