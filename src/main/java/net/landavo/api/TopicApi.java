/*
 * Declares one Retrofit endpoint that lists helpdesk topics and needs no Authorization header.
 */
package net.landavo.api;

import retrofit2.http.GET;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;

import net.landavo.commonnetwork.models.Topic;

public interface TopicApi {

    @GET("helpdesk/topics")
    Observable<Response<List<Topic>>> getTopics();

}
