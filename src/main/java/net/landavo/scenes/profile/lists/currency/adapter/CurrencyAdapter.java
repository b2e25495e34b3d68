/*
 * Chooser list adapter for currency items; it starts with an empty list that base-class calls such
 * as replaceItems fill later.
 */
package net.landavo.scenes.profile.lists.currency.adapter;

import java.util.ArrayList;

import net.landavo.scenes.profile.lists.currency.model.CurrencyItem;
import net.landavo.utils.bases.chooser.BaseChooserAdapter;

/**
 * Adapter class for the currency list.
 *
 */
public class CurrencyAdapter extends BaseChooserAdapter<CurrencyItem> {

	public CurrencyAdapter() {
		super(new ArrayList<>());
	}
}
