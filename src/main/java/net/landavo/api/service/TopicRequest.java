/*
 * Fetches the topic list through TopicApi with no auth header or parameters. It subscribes on the
 * RxJava io scheduler and delivers to handleResponse or handleFailure on the Android main thread.
 */
package net.landavo.api.service;

import android.annotation.SuppressLint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.landavo.api.TopicApi;
import net.landavo.api.callback.ResponseListener;
import net.landavo.commonnetwork.models.Topic;
import net.landavo.commonnetwork.models.parameters.RequestParameters;

public class TopicRequest extends ServiceClient<TopicApi, RequestParameters> {

    public TopicRequest(String url) {
        super(url, TopicApi.class);
    }

    @SuppressLint("CheckResult")
    public void listTopics(final ResponseListener<List<Topic>> listener) {
        // getTopics takes no arguments, so the list cannot be filtered here.
        service.getTopics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleResponse(response, listener),
                error -> handleFailure(error, listener));
    }
}
