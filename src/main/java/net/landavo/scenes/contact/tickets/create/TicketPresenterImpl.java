/*
 * Holds the state of a ticket being written (chosen topic and order, attached file paths and each
 * form field's validity) and pushes every change to a TicketView. The view must be set through
 * showData, and the validity map through setValidities, before the methods that read them are
 * called. Submitting shows progress, then either sends the ticket at once or first runs an
 * AttachmentLoader over the file paths, whose callback re-enters through submitWithAttachments.
 * SubmitCallback reports the outcome back to the view. State survives recreation through saveState
 * and restoreState, which use matching Bundle keys.
 */
package net.landavo.scenes.contact.tickets.create;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FilenameUtils;
import net.landavo.R;
import net.landavo.api.service.TicketRequest;
import net.landavo.resources.ResourceStrings;
import net.landavo.commonnetwork.models.Order;
import net.landavo.commonnetwork.models.Topic;
import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.commonnetwork.models.body.TicketBody;
import net.landavo.scenes.contact.tickets.create.parcel.TicketText;
import net.landavo.scenes.contact.tickets.create.lists.orders.OrdersListActivity;
import net.landavo.scenes.contact.tickets.create.lists.topics.TopicsListActivity;
import net.landavo.scenes.contact.tickets.tasks.AttachmentLoader;
import net.landavo.session.AppState;

public class TicketPresenterImpl implements TicketPresenter {

    /**
     * Package-private so AttachmentUploadCallbackImpl and SubmitCallback can report to it; null
     * until showData runs.
     */
    TicketView view;
    /**
     * Holds the caller's own map from setValidities, not a copy: keys are view ids and values say
     * whether that field currently passes validation.
     */
    private Map<Integer, Boolean> validities;
    private ArrayList<TicketText> attachments = new ArrayList();
    private TicketRequest ticketRequest;
    /**
     * View ids of the title, topic and description fields, filled once by initRequiredFields; only
     * these ids gate the submit button.
     */
    private final Set<Integer> requiredFieldIds;
    private Topic topic;
    private Order order;


    public TicketPresenterImpl(ResourceStrings resourceCache, AppState appState) {
        // Requests go to a path built from the api_host string resource with the "v2" suffix.
        this.ticketRequest = new TicketRequest(resourceCache.getSuffixedPath(R.string.api_host, "v2"), appState);
        this.requiredFieldIds = new HashSet<Integer>();
        initRequiredFields();
    }

    private void submitTicket(List<AttachmentBody> attachments) {
        // The order is optional: with none chosen, the body carries a null order id.
        String orderId = this.order == null ? null : this.order.getIncrementId();
        TicketBody ticketBody = new TicketBody(
                view.getTicketTitle(),
                view.getDescription(),
                topic.getId(),
                orderId,
                attachments);
        // The outcome arrives in SubmitCallback, which shows success or the submit error on the
        // view.
        ticketRequest.createTicket(ticketBody, new SubmitCallback(this));
    }

    private void setOrder(Order order) {
        this.order = order;
        // A null order is still stored, but the view is not told, so it keeps showing whatever
        // order number it had before.
        if (this.order != null) {
            view.showOrderNumber(this.order.getIncrementId());
        }
    }

    private void setTopic(Topic topic) {
        this.topic = topic;
        if (this.topic != null) {
            view.showTopicName(this.topic.getName());
        }
    }

    private void uploadAttachments(AttachmentLoader.LoadCallback callback) {
        // Paths are passed in list order; the loader reports back through the given callback.
        new AttachmentLoader(callback).execute(getAttachmentPaths());
    }

    // Used by the upload callback once the attachments are loaded.
    static void submitWithAttachments(TicketPresenterImpl presenter, List<AttachmentBody> attachments) {
        // Forwards to the private submitTicket so AttachmentUploadCallbackImpl can start the send
        // once uploads finish.
        presenter.submitTicket(attachments);
    }

    private boolean areRequiredFieldsFilled() {
        // Only ids present in the map are checked, so a required id with no entry does not block.
        // For example, {title=true, topic=false, description=true} returns false because of the
        // topic.
        for (Map.Entry<Integer, Boolean> validityEntry : validities.entrySet()) {
            if (requiredFieldIds.contains(validityEntry.getKey()) &&
                    !validityEntry.getValue()) {
                return false;
            }
        }
        return true;
    }

    private boolean isAttachmentUnique(TicketText attachment) {
        // Paths are normalised before comparing, so the check runs on that form rather than the
        // raw text.
        String addedPath = FilenameUtils.normalize(attachment.getText());
        for (TicketText existingAttachment : attachments) {
            String exisingPath = FilenameUtils.normalize(existingAttachment.getText());
            if (exisingPath.equals(addedPath)) {
                return false;
            }
        }
        return true;
    }

    private List<String> getAttachmentPaths() {
        // Sized up front to the attachment count, since each attachment adds exactly one path.
        List<String> attachmentPaths = new ArrayList<>(attachments.size());
        for (TicketText ticketText : attachments) {
            attachmentPaths.add(ticketText.getText());
        }
        return attachmentPaths;
    }

    private void initRequiredFields() {
        requiredFieldIds.add(R.id.et_ticket_title);
        requiredFieldIds.add(R.id.et_topic_value);
        requiredFieldIds.add(R.id.et_ticket_description);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A null bundle means there is no saved state, so the fields keep their defaults.
        if (savedInstanceState == null) {
            return;
        }
        // These keys match the ones written by saveState.
        attachments = savedInstanceState.getParcelableArrayList("attachmentsArgumentState");
        order = savedInstanceState.getParcelable("selectedOrderArgumentState");
        topic = savedInstanceState.getParcelable("selectedTopicArgumentState");
        if (attachments != null) {
            view.showAttachments(attachments);
        }
        // setTopic and setOrder redraw the topic name and order number only when each one was
        // saved as non-null.
        setTopic(topic);
        setOrder(order);
    }

    @Override
    public void onValidityChanged(Integer elementId, boolean isValid) {
        // The map is written only when the value changed; every required field is then checked
        // again, so the submit button follows the latest edit.
        if (validities.get(elementId) != isValid) {
            validities.put(elementId, isValid);
        }
        if (areRequiredFieldsFilled()) {
            view.enableSubmit();
        } else {
            view.disableSubmit();
        }
    }

    @Override
    public void setValidities(Map<Integer, Boolean> validityMap) {
        validities = validityMap;
    }

    @Override
    public void showData(TicketView view) {
        this.view = view;
        // initView runs right after the view is stored, before anything else can push data to it.
        this.view.initView();
    }

    @Override
    public void addAttachment(String absolutePhotoPath) {
        absolutePhotoPath = absolutePhotoPath.replace("file://", "");
        TicketText attachement = new TicketText(absolutePhotoPath);
        // A path already attached, after normalisation, is not added again; the view shows the
        // duplicate error instead.
        if (isAttachmentUnique(attachement)) {
            attachments.add(attachement);
            view.showAttachment(attachement);
        } else {
            view.showDuplicateAttachmentError();
        }
    }

    @Override
    public void submit() {
        // Progress is shown before branching, so it covers both the upload path and the direct
        // send.
        view.showProgress();
        if (attachments != null && !attachments.isEmpty()) {
            uploadAttachments(new AttachmentUploadCallbackImpl(this));
        } else {
            // With no attachments, nothing is uploaded and the ticket body carries a null
            // attachment list.
            submitTicket(null);
        }
    }

    @Override
    public void onTopicResult(Bundle data) {
        // Without result data the current topic stays as it is.
        if (data == null) {
            return;
        }
        // The picked topic is read from the "selectedItemResult" key; onOrderResult reads the same
        // key for orders.
        setTopic((Topic) data.getParcelable("selectedItemResult"));
    }

    @Override
    public void onOrderResult(Bundle data) {
        if (data == null) {
            return;
        }
        setOrder((Order) data.getParcelable("selectedItemResult"));
    }

    @Override
    public void saveState(Bundle outState) {
        if (outState == null) {
            return;
        }
        // restoreState reads these three keys back.
        outState.putParcelableArrayList("attachmentsArgumentState", attachments);
        outState.putParcelable("selectedTopicArgumentState", topic);
        outState.putParcelable("selectedOrderArgumentState", order);
    }

    @Override
    public void removeItem(int attachmentPosition) {
        // The path is read before removal so the view learns both the position and which
        // attachment was at it.
        String attachmentText = attachments.get(attachmentPosition).getText();
        attachments.remove(attachmentPosition);
        view.removeAttachmentView(attachmentPosition, attachmentText);
    }

    @Override
    public void openTopicsList() {
        Bundle extra = new Bundle();
        // The current topic, possibly null, goes in under "selectedItemExtra"; this screen is
        // opened with code 30, and the orders list with code 40.
        extra.putParcelable("selectedItemExtra", topic);
        view.openScreenForResult(TopicsListActivity.class, 30, extra);
    }

    @Override
    public void openOrdersList() {
        Bundle extra = new Bundle();
        extra.putParcelable("selectedItemExtra", order);
        view.openScreenForResult(OrdersListActivity.class, 40, extra);
    }
}
