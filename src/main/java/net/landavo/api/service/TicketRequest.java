/*
 * Covers helpdesk work over HelpdeskApi: fetching, listing and creating tickets, reading the
 * status summary, listing, posting and fetching messages, loading attachments, marking messages
 * read and changing a ticket's status. Each method attaches the header from buildAuthHeader and
 * runs the call on the RxJava io scheduler. It then delivers to handleResponse or handleFailure on
 * the Android main thread. The two list methods turn a RequestParameters object into a map through
 * toParamMap before the call. The write operations report through ResponseListener<Void>.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.landavo.api.HelpdeskApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.session.AppState;
import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.commonnetwork.models.TicketsDescription;
import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.commonnetwork.models.body.TicketBody;
import net.landavo.commonnetwork.models.body.TicketMessageBody;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class TicketRequest extends AuthenticatedService<HelpdeskApi, RequestParameters> {

    public TicketRequest(String url, AppState session) {
        super(url, HelpdeskApi.class, session);
    }

    /**
     * The int id is passed straight to the service; no range check is done here, so zero or
     * negative ids reach the service call.
     */
    @SuppressLint("CheckResult")
    public void getTicket(int id, final ResponseListener<Ticket> listener) {
        service.getTicket(buildAuthHeader(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * The caller-built TicketBody is sent unchanged as the request body; the result type is Void.
     */
    @SuppressLint("CheckResult")
    public void createTicket(TicketBody body, final ResponseListener<Void> listener) {
        service.createTicket(buildAuthHeader(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Delivers a TicketsDescription from the service's getTicketsStatus call, which takes no
     * arguments besides the auth header.
     */
    @SuppressLint("CheckResult")
    public void getTicketsDescription(final ResponseListener<TicketsDescription> listener) {
        service.getTicketsStatus(buildAuthHeader())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * status goes as its own argument and params are flattened by toParamMap, so the status and
     * the other options travel as separate arguments.
     */
    @SuppressLint("CheckResult")
    public void listTickets(String status, RequestParameters params, final ResponseListener<List<Ticket>> listener) {
        service.getTicketsByStatus(buildAuthHeader(), status, toParamMap(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Fetches one attachment of a ticket or a message; source, its id and the attachment's name go
     * through in that order.
     */
    @SuppressLint("CheckResult")
    public void loadAttachment(String source, int sourceId, String name,
                               final ResponseListener<AttachmentBody> listener) {
        service.getAttachment(buildAuthHeader(), source, sourceId, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Same shape as listTickets: the ticket id selects the ticket and toParamMap supplies the
     * remaining options.
     */
    @SuppressLint("CheckResult")
    public void listTicketMessages(int ticketId, RequestParameters params, final ResponseListener<List<TicketMessage>> listener) {
        service.getTicketMessages(buildAuthHeader(), ticketId, toParamMap(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * The id and the TicketMessageBody are forwarded unchanged; the result is Void.
     */
    @SuppressLint("CheckResult")
    public void postTicketMessage(int id, TicketMessageBody body, final ResponseListener<Void> listener) {
        service.postTicketMessage(buildAuthHeader(), id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Fetches a single TicketMessage; the service method is getMessage.
     */
    @SuppressLint("CheckResult")
    public void getTicketMessage(int id, final ResponseListener<TicketMessage> listener) {
        service.getMessage(buildAuthHeader(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Marks the message with the given id read at the given time.
     */
    @SuppressLint("CheckResult")
    public void markMessageRead(int messageId, String readTime, final ResponseListener<Void> listener) {
        // readTime is a String passed through unparsed; no format is checked here.
        service.markMessageRead(buildAuthHeader(), messageId, readTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }

    /**
     * Changes the ticket's status; a read time may go with it.
     */
    @SuppressLint("CheckResult")
    public void updateTicketStatus(int id, String status, String readTime,
                                   final ResponseListener<Void> listener) {
        // status and readTime are plain Strings forwarded after the id in that order; neither is
        // validated here.
        service.updateTicketStatus(buildAuthHeader(), id, status, readTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }
}
