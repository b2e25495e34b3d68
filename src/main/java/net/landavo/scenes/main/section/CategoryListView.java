/*
 * Callbacks the presenter and its page callbacks use to drive the category row. They cover
 * placeholders, the first or cached page, appended pages, the footer spinner, errors with a retry
 * request, the currency and the scroll listener's page counter.
 */
package net.landavo.scenes.main.section;

import java.util.List;

import net.landavo.api.ErrorType;
import net.landavo.commonnetwork.models.Category;
import net.landavo.commonnetwork.models.Currency;
import net.landavo.utils.offline.RetryRequest;

public interface CategoryListView {
	void showLoading();

	void appendCategories(List<Category> categories);

	void onCurrencyChanged(Currency currency);

	void onLoadError(String errorMessage, ErrorType type, RetryRequest request);

	void onNextPageError(String errorMessage, ErrorType type, RetryRequest request);

	void notifyItemChanged(int changed);

	void showFirstPage(List<Category> categories);

	void showCategoriesLoaded(List<Category> categories);

	void hideLoadingMore();

	void showLoadingMore();
}
