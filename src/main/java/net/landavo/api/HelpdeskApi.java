/*
 * Declares Retrofit endpoints for support tickets. They cover counts by status, tickets listed by
 * status name, one ticket, creating a ticket, a ticket's messages, posting and reading one
 * message, marking a message read, changing a ticket's status and fetching an attachment. Every
 * call takes the caller's Authorization header and returns an Observable of the raw Response.
 * Calls that change state expect no body back.
 */
package net.landavo.api;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.Ticket;
import net.landavo.commonnetwork.models.TicketMessage;
import net.landavo.commonnetwork.models.TicketsDescription;
import net.landavo.commonnetwork.models.body.AttachmentBody;
import net.landavo.commonnetwork.models.body.TicketBody;
import net.landavo.commonnetwork.models.body.TicketMessageBody;

public interface HelpdeskApi {

    @GET("helpdesk/status")
    Observable<Response<TicketsDescription>> getTicketsStatus(@Header("Authorization") String authorization);

    /**
     * The status name goes into the path exactly as given; the params map adds query filters.
     */
    @GET("helpdesk/tickets/status/{status_name}")
    Observable<Response<List<Ticket>>> getTicketsByStatus(@Header("Authorization") String authorization,
                                                             @Path("status_name") String status,
                                                             @QueryMap Map<String, String> params);

    @GET("helpdesk/tickets/{ticketId}")
    Observable<Response<Ticket>> getTicket(@Header("Authorization") String authorization,
                                           @Path("ticketId") int id);

    @POST("helpdesk/tickets")
    Observable<Response<Void>> createTicket(@Header("Authorization") String authorization,
                                            @Body TicketBody ticketBody);

    /**
     * Reading a ticket's messages and posting one share this path and differ only in the HTTP
     * method.
     */
    @GET("helpdesk/tickets/{ticketId}/messages")
    Observable<Response<List<TicketMessage>>> getTicketMessages(@Header("Authorization") String authorization,
                                                      @Path("ticketId") int id,
                                                      @QueryMap Map<String, String> params);

    @POST("helpdesk/tickets/{ticketId}/messages")
    Observable<Response<Void>> postTicketMessage(@Header("Authorization") String authorization,
                                                 @Path("ticketId") int id,
                                                 @Body TicketMessageBody body);

    @GET("helpdesk/messages/{messageId}")
    Observable<Response<TicketMessage>> getMessage(@Header("Authorization") String authorization,
                                                   @Path("messageId") int messageId);

    /**
     * read_time is passed as an already formatted string; no date formatting happens in this
     * interface.
     */
    @FormUrlEncoded
    @PUT("helpdesk/messages/{messageId}")
    Observable<Response<Void>> markMessageRead(@Header("Authorization") String authorization,
                                               @Path("messageId") int messageId,
                                               @Field("read_time") String readTime);


    /**
     * Status and read_time are sent together in one form-encoded PUT; a null for either is left
     * out of the form, so one can be sent without the other.
     */
    @FormUrlEncoded
    @PUT("helpdesk/tickets/{ticketId}")
    Observable<Response<Void>> updateTicketStatus(@Header("Authorization") String authorization,
                                                  @Path("ticketId") int ticketId,
                                                  @Field("status") String status,
                                                  @Field("read_time") String readTime);

    /**
     * Three path values pick the attachment: the kind of source it belongs to, that source's
     * numeric id and the file name. Retrofit URL-encodes path values, so a space in the name is
     * sent escaped.
     */
    @GET("helpdesk/{attachmentSource}/{sourceId}/attachments/{attachmentName}")
    Observable<Response<AttachmentBody>> getAttachment(@Header("Authorization") String authorization,
                                                       @Path("attachmentSource") String source,
                                                       @Path("sourceId") int sourceId,
                                                       @Path("attachmentName") String name);
}
