package org.belnolix.SpaceSTG3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter of the multiplayer chat list (R.id.listMessages). It reads the live messages list that
 * MultiplayerController appends to; new lines show up after notifyDataSetChanged. Each row is a
 * plain TextView "sender: text": the local player's lines are right-aligned in light blue, the
 * opponent's left-aligned in orange.
 */
public class MessageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ChatMessage> messages;

    /**
     * Both are kept as given, not copied. messages must be non-null, since getCount reads it
     * directly.
     */
    public MessageAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    public int getCount() {
        return messages.size();
    }

    public Object getItem(int position) {
        return messages.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its message if earlier rows are removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row;
        // Recycled TextViews keep the size and padding set below, so only text, gravity and colour
        // change per row.
        if (convertView instanceof TextView) {
            row = (TextView) convertView;
        } else {
            row = new TextView(context);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // 2 dp in pixels, with twice that on the sides. At density 2.0 that is 4 px vertically
            // and 8 px horizontally.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    context.getResources().getDisplayMetrics());
            row.setPadding(pad * 2, pad, pad * 2, pad);
        }

        ChatMessage message = messages.get(position);
        // A null sender shows as ": text".
        String sender = message.getSender() != null ? message.getSender() : "";
        row.setText(sender + ": " + message.getText());
        // Both branches set gravity and colour, since a recycled row keeps the previous row's
        // values.
        if (message.isMine()) {
            row.setGravity(Gravity.END);
            row.setTextColor(Color.rgb(120, 200, 255));
        } else {
            row.setGravity(Gravity.START);
            row.setTextColor(Color.rgb(255, 180, 60));
        }
        return row;
    }
}
