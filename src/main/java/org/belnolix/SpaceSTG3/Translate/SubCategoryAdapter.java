/*
 * Binds TranslationItem objects to ListView rows for one translation category. Each row shows the
 * local text, the original text, a detail line and an icon chosen from the item's integer status.
 * The first time a row is inflated, its four child views are found and kept in a SubViewHolder set
 * as the view's tag, and recycled rows read that holder back. The item list is the one TranslateII
 * builds and edits in place, so its updates appear after notifyDataSetChanged.
 */
package org.belnolix.SpaceSTG3.Translate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.belnolix.SpaceSTG3.R;

class SubCategoryAdapter extends BaseAdapter {
    /**
     * Held by reference. TranslateII replaces and restatuses items in this same list, then
     * notifies the adapter.
     */
    private ArrayList<TranslationItem> items; // here arraylist of nodes
    private Context context;

    public SubCategoryAdapter(Context context, ArrayList<TranslationItem> items) {
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is just the position, so it identifies a slot rather than a particular text.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the four child views of a row so a recycled row is filled without looking them up
     * again.
     */
    private class SubViewHolder {
        TextView localView;
        TextView originalView;
        TextView detailView;
        ImageView statusIcon;

        SubViewHolder(View view) {
            localView = (TextView) view.findViewById(R.id.text_view_item_local);
            originalView = (TextView) view.findViewById(R.id.text_view_item_oryginal);
            detailView = (TextView) view.findViewById(R.id.text_view_item_det);
            statusIcon = (ImageView) view.findViewById(R.id.text_view_status_teksty);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SubViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.translate_sub_category_adapter, parent, false);
            holder = new SubViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (SubViewHolder) convertView.getTag();

        // Reads from the shared list, so any text or status change TranslateII made before
        // notifying shows up here.
        TranslationItem item = (TranslationItem) getItem(position);

        holder.localView.setText(item.getLocalText());
        holder.originalView.setText(item.getOriginalText());
        holder.detailView.setText(item.getDetail());
        // Status codes come from TranslateII. Codes 0 to 3 share one icon, and 4, a text with no
        // translation yet, gets a different one.
        int status = item.getStatus();
        if (status == 0) {
            holder.statusIcon.setImageResource(R.drawable.graphic28); //"text has not been modified"
        } else if (status == 1) {
            holder.statusIcon.setImageResource(R.drawable.graphic28); //"text has already been modified"
        } else if (status == 2) {
            holder.statusIcon.setImageResource(R.drawable.graphic28); //"text has been added"
        } else if (status == 3) {
            holder.statusIcon.setImageResource(R.drawable.graphic28); //"oryginal text has been used"
        } else if (status == 4) {
            holder.statusIcon.setImageResource(R.drawable.graphic26); //not exists
        }

        return convertView;
    }
}
