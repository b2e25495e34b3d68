/*
 * Contract for the presenter of the new-ticket screen, which gets its view through showData
 * inherited from BaseView. It covers saving and restoring state through a Bundle, field validity,
 * adding and removing attachments, the results of the topic and order pickers, and submission.
 */
package net.landavo.scenes.contact.tickets.create;

import android.os.Bundle;

import java.util.Map;

import net.landavo.utils.bases.BaseView;

public interface TicketPresenter extends BaseView<TicketView> {

    void restoreState(Bundle savedInstanceState);

    void onValidityChanged(Integer elementId, boolean isValid);

    void setValidities(Map<Integer, Boolean> validityMap);

    void addAttachment(String absolutePhotoPath);

    void submit();

    void onTopicResult(Bundle data);

    void onOrderResult(Bundle data);

    void saveState(Bundle outState);

    void removeItem(int attachmentPosition);

    void openTopicsList();

    void openOrdersList();
}
