/*
 * Shows a live chat transcript in a RecyclerView, giving each message one of three row layouts
 * (received from an agent, sent, or chat closed) and binding its text and a formatted date. The
 * adapter owns its own message list. Callers replace that list with setMessages or extend it with
 * appendMessages, and both redraw every row. RecyclerView then calls getItemViewType,
 * onCreateViewHolder and onBindViewHolder for each position, and all three read that same list.
 */
package net.landavo.scenes.contact.livechat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.landavo.R;
import net.landavo.scenes.contact.livechat.network.models.LiveChatMessage;
import net.landavo.scenes.contact.livechat.viewholder.LiveChatViewHolder;

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatViewHolder> {

    /**
     * Backing list for every adapter callback; only setMessages and appendMessages change it, and
     * both copy the caller's elements in, so later changes to the caller's list are not seen here.
     */
    private final List<LiveChatMessage> messages;
    private final Context context;

    public LiveChatAdapter(Context context) {
        this.context = context;
        this.messages = new ArrayList<>();
    }

    /**
     * Takes a time in seconds since the epoch and returns the day name, date and 24-hour time, or
     * an empty string if formatting throws.
     */
    private String formatTimestamp(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            // The input is in seconds, so a timestamp of 60 becomes 60000 ms.
            calendar.setTimeInMillis(timestamp * 1000L);
            String date = "EE dd/MM/yyyy | HH:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(date, Locale.getDefault());
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public void appendMessages(List<LiveChatMessage> chatMessages) {
        messages.addAll(chatMessages);
        // notifyDataSetChanged redraws every row, even though only the tail of the list changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LiveChatViewHolder holder, int position) {
        LiveChatMessage message = messages.get(position);

        holder.setContent(message.getMessage());
        holder.setSentDate(formatTimestamp(message.getTimestamp()));
    }

    @Override
    public LiveChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater;

        // viewType comes from getItemViewType: 0 is an agent row, 1 a visitor row and 2 a
        // chat-closed row; any other value falls back to the sent layout.
        switch (viewType) {
            case 0:
                layoutInflater = LayoutInflater.from(context);
                // Passing parent with false applies its layout params without attaching the view;
                // RecyclerView attaches the row itself.
                View view = layoutInflater.inflate(R.layout.live_chat_item_received, parent, false);
                return new LiveChatViewHolder(view);
            case 1:
                layoutInflater = LayoutInflater.from(context);
                View newView = layoutInflater.inflate(R.layout.live_chat_item_sent, parent, false);
                return new LiveChatViewHolder(newView);
            case 2:
                layoutInflater = LayoutInflater.from(context);
                View closedView = layoutInflater.inflate(R.layout.live_chat_item_closed, parent, false);
                return new LiveChatViewHolder(closedView);

            default:
                layoutInflater = LayoutInflater.from(context);
                View defaultView = layoutInflater.inflate(R.layout.live_chat_item_sent, parent, false);
                return new LiveChatViewHolder(defaultView);
        }
    }

    public void setMessages(List<LiveChatMessage> message) {
        messages.clear();
        messages.addAll(message);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A chat_closed message gets 2 whatever its user type; any other agent message gets 0, and
        // anything else gets 1. getUserType and getType must be non-null, since equals is called
        // on them.
        LiveChatMessage message = messages.get(position);
        if (message.getUserType().equals("agent")) {
            if (message.getType().equals("chat_closed")) {
                return 2;
            }
            return 0;
        }
        if (message.getType().equals("chat_closed")) {
            return 2;
        }
        return 1;
    }
}
