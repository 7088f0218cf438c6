/*
 * Binds a list of CategoryItem objects to ListView rows, one row per list element, showing each
 * item's name, its percent text and a status icon. A row view is inflated only when no recycled
 * view is passed in. Its child views are looked up once and cached in a ViewHolder stored as the
 * view's tag, so later calls for a recycled row skip findViewById. The adapter keeps the caller's
 * list rather than a copy, so the caller edits that list and calls notifyDataSetChanged to
 * refresh.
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

class CategoryAdapter extends BaseAdapter {
    /**
     * Held by reference. TranslateI clears and refills this same list on resume, so getCount and
     * getItem follow those changes.
     */
    private ArrayList<CategoryItem> items; // here arraylist of nodes
    private Context context;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items) {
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
     * The id equals the position, so an id names a slot in the list rather than a particular item.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the row's three child views so a recycled row does not search its layout again.
     */
    private class ViewHolder {
        TextView nameView;
        TextView percentView;
        ImageView statusIcon;

        ViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.text_view_item_name);
            percentView = (TextView) view.findViewById(R.id.text_view_item_percentage);
            statusIcon = (ImageView) view.findViewById(R.id.text_view_item_status);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.translate_category_adapter, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is stored on the view so the recycled branch below can read it back with
            // getTag.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        CategoryItem item = (CategoryItem) getItem(position);

        holder.nameView.setText(item.getName());
        holder.percentView.setText(item.getPercentText());
        // getPercent is compared with 1 and 2 here. Other values, including 100, clear the image, so
        // a recycled row does not keep the icon it had before.
        int status = item.getPercent();
        if (status == 1) {
            holder.statusIcon.setImageResource(R.drawable.graphic28);
        } else if (status == 2) {
            holder.statusIcon.setImageResource(R.drawable.graphic24);
        } else {
            holder.statusIcon.setImageDrawable(null);
        }

        return convertView;
    }
}
