/*
 * Supplies a Uri.Builder through an interface, so where builders come from can be swapped.
 */
package net.landavo.utils;

import android.net.Uri;

public interface UriBuilderProvider
{
    Uri.Builder getUriBuilder();
}
