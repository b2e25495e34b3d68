package net.landavo.rest.callback;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.landavo.rest.json.base.JsonBaseLandavo;
import net.landavo.rest.json.error.JsonLandavoError;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    @Test
    public void eachNameOfAHookReachesTheOneAScreenOverridesAndAnEndedSessionNeverReachesOnSuccess() {
        Request<?> request = new StringRequest("http://localhost/api/session", null, null);
        final List<String> calls = new ArrayList<>();
        ResponseCallback<JsonBaseLandavo> callback = new ResponseCallback<JsonBaseLandavo>() {
            @Override
            protected void onRequestStarted(Request<?> request) {
                calls.add("started");
            }

            @Override
            protected void onResponse(Request<?> request, JsonBaseLandavo response) {
                calls.add("response");
            }

            @Override
            protected void onFailure(Request<?> request) {
                calls.add("failure");
            }

            @Override
            protected void onRequestFinish(Request<?> request) {
                calls.add("finish");
            }
        };
        callback.started(request);
        callback.delivered(request, new JsonBaseLandavo());
        callback.failed(request, new VolleyError());
        callback.finished(request);
        assertEquals(Arrays.asList("started", "response", "failure", "finish"), calls);

        calls.clear();
        JsonCallback<JsonBaseLandavo> json = new JsonCallback<JsonBaseLandavo>() {
            @Override
            protected void onSuccess(Request<?> request, JsonBaseLandavo response) {
                calls.add("success " + response.getErrorCode());
            }
        };
        JsonBaseLandavo ended = new JsonBaseLandavo();
        ended.setError(new JsonLandavoError(101, "The session has expired"));
        JsonBaseLandavo refused = new JsonBaseLandavo();
        refused.setError(new JsonLandavoError(504, "Invalid email or password"));
        json.delivered(request, ended);
        json.delivered(request, refused);
        json.delivered(request, new JsonBaseLandavo());
        assertEquals(Arrays.asList("success 504", "success 0"), calls);
    }
}
