/*
 * Holds one Bundle for a screen's arguments: getBundle and toBundle return that same object, so
 * whatever a subclass puts in is exactly what the screen receives.
 */
package net.landavo.view;

import android.os.Bundle;

/**
 * The arguments of a screen of the main view. A screen's *Args/*Arguments class extends it: the
 * navigator builds it with its values and MainViewActivity hands toBundle() to the screen
 * (BaseFragment.setArgs); the screen reads it back with new XArguments(getArguments()). A subclass
 * puts its values into getBundle().
 */
public class FragmentArgs
{
    private final Bundle bundle;

    public FragmentArgs()
    {
        this(new Bundle());
    }

    public FragmentArgs(Bundle bundle)
    {
        this.bundle = bundle;
    }

    protected Bundle getBundle()
    {
        return bundle;
    }

    public Bundle toBundle()
    {
        return bundle;
    }

    @Override
    public String toString()
    {
        // Prints the subclass's name followed by the bundle's own text, which shows in logs which
        // screen got which values.
        return getClass().getSimpleName() + toBundle();
    }
}
