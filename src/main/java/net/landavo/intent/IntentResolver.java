/*
 * Pairs the fragment that the main view opens first with the arguments meant for that fragment.
 */
package net.landavo.intent;

import net.landavo.view.BaseFragment;
import net.landavo.view.FragmentArgs;

/**
 * The screen that an intent to the main view asks for (a deep link, a voice search), with its
 * arguments.
 */
public interface IntentResolver {

    BaseFragment getFragment();

    FragmentArgs getArgs();
}
