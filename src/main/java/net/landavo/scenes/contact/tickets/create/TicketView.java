/*
 * Screen side of the new-ticket flow, driven by TicketPresenterImpl. It sets itself up, opens the
 * pickers, shows and removes attachments, reports duplicates and progress, hands over the typed
 * title and description, shows the chosen topic and order, toggles submit and shows the outcome.
 */
package net.landavo.scenes.contact.tickets.create;

import android.os.Bundle;

import java.util.ArrayList;

import net.landavo.scenes.contact.tickets.create.parcel.TicketText;

public interface TicketView {

    void initView();

    /**
     * TicketPresenterImpl passes 30 when opening the topics list and 40 when opening the orders
     * list.
     */
    void openScreenForResult(Class activity, int resultCode, Bundle extra);

    void showAttachment(TicketText ticketText);

    void removeAttachmentView(int position, String text);

    void showProgress();

    void showAttachments(ArrayList<TicketText> attachments);

    void showDuplicateAttachmentError();

    String getTicketTitle();

    String getDescription();

    void showTopicName(String topicName);

    void showOrderNumber(String incrementId);

    void enableSubmit();

    void disableSubmit();

    void showSubmitError();

    void showSubmitSuccess();
}
