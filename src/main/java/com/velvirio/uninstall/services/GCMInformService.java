/*
 * Sends the device's push token to a sync endpoint as a signed JSON POST, and saves the token
 * locally once the server answers 200. onHandleIntent captures the application context and hands
 * the intent to an AsyncTask. The task's background thread runs syncToken, which builds the body,
 * signs it with RequestSigner and posts it. The returned response code is not used afterwards.
 */
package com.velvirio.uninstall.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.velvirio.uninstall.util.PrefsHelper;
import com.velvirio.uninstall.util.RequestSigner;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class GCMInformService extends IntentService {

    /**
     * Set by initContext at the start of every onHandleIntent. syncToken reads it, so it must be
     * assigned before the task runs.
     */
    private Context context;

    public GCMInformService() {
        super("GCMInformService");
    }

    private void initContext(){
        context = getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        initContext();
        SyncTokenTask syncTokenTask = new SyncTokenTask(intent);
        // Starting the task here makes the upload run on an AsyncTask worker rather than the
        // IntentService handler thread, so onHandleIntent returns right away.
        syncTokenTask.execute();
    }

    /**
     * Returns the HTTP status, or 0 when the intent is null or an exception is thrown before a
     * status arrives.
     */
    private int syncToken(Intent intent){
        int responseCode = 0;
        if(intent == null) {
            Log.d("Sync-Token","sendGcmRegistrationIdToServerNew: intent null ");
            return responseCode;
        }

        // ANDROID_ID identifies the device in the body as "uuid".
        String uuid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);


        // Stays null when the extra is absent. JSONObject.put with a null value removes the key,
        // so the body then carries only "uuid".
        String gcm_id = intent.getStringExtra("gcm_id");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", uuid);
            jsonObject.put("push_token", gcm_id);
        } catch (JSONException e) {

        }

        URL url = null;
        String url_str = "https://sync.example/api/v1/clients/sync-token";
        HttpURLConnection conn = null;

        // One timestamp feeds both the signature and the X-Date header, so the server can
        // recompute the same hash from the header.
        String currentDate = formatDate();
        String hash = RequestSigner.sign(jsonObject.toString(), currentDate, url_str, this.context);
        String clientId = PrefsHelper.getClientId(this.context);

        try {
            url = new URL(url_str);
            conn = (HttpURLConnection)url.openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            // Sent as "SDKTOKEN", a space, then the client id and the hash joined by a colon.
            conn.setRequestProperty("Authorization", "SDKTOKEN " + clientId + ":" + hash);
            conn.setRequestProperty("X-Date", currentDate);
            conn.setRequestProperty("accept", "application/json");
            // A chunk length of 0 selects the default chunk size, so the body streams without a
            // Content-Length.
            conn.setChunkedStreamingMode(0);

            OutputStream outstream = new BufferedOutputStream(conn.getOutputStream());
            outstream.write(jsonObject.toString().getBytes("UTF-8"));
            outstream.close();

            responseCode = conn.getResponseCode();
            if(responseCode != 200){
                // Reads the error body only when one exists, and logs the literal "errorStream"
                // otherwise.
                String errorStream = conn.getErrorStream() == null
                        ? "errorStream"
                        : readStream(conn.getErrorStream());
                Log.d("Sync-Token", "Error stream : " + errorStream);
                Log.d("Sync-Token","Error code "+responseCode+"  Response:" + conn.getResponseMessage());
            }else if(responseCode == 200) {
                Log.d("Sync-Token","Code "+conn.getResponseCode()+"\n Response :" + conn.getResponseMessage());
                // The token is recorded as synced only on 200. Any other status leaves the stored
                // token unchanged.
                PrefsHelper.saveSyncedToken(context, gcm_id);
            }
        } catch (Exception e) {
            // Any status already read is still returned. A failure before the response keeps 0.
            return responseCode;
        } finally {
            conn.disconnect();
        }
        return responseCode;
    }


    /**
     * Joins all lines with their line terminators removed, so a multi-line error body comes back
     * as one line. Bytes are decoded with the platform default charset.
     */
    private String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
        }
        return out.toString();
    }

    /**
     * The pattern gives an English day and month abbreviation, the day, the year, a comma, 24-hour
     * time and a numeric zone offset. Locale.US keeps these names in English whatever the device
     * language.
     */
    private String formatDate(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy, HH:mm:ss Z", Locale.US);
        return dateFormat.format(new Date());
    }

    /**
     * An inner class, so it calls the enclosing service's syncToken and uses its context field.
     */
    class SyncTokenTask extends AsyncTask<String, String, Integer>{

        Intent intent;

        public SyncTokenTask(Intent intent) {
            this.intent = intent;
        }

        @Override
        protected Integer doInBackground(String... params) {
            return syncToken(intent);
        }

        /**
         * Adds nothing to the base behaviour. The result is discarded.
         */
        @Override
        protected void onPostExecute(Integer o) {
            super.onPostExecute(o);
        }
    }
}
