/*
 * Adapts an ExpandableListView to a DrawerMenu's group list. It keeps the menu's own list rather
 * than a copy, so changes to that list show after notifyDataSetChanged. Group rows and entry rows
 * are the same plain TextView built by row() and differ only in indent and bold face.
 */
package net.landavo.view.main.drawermenu;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import net.landavo.helpers.common.DensityUtils;

/**
 * Shows a menu's groups and their entries (the drawer's or the search panel's); each row carries
 * its DrawerMenuItem as its tag.
 */
public class DrawerMenuAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private List<DrawerMenuItem> groups;

    public DrawerMenuAdapter(DrawerMenu menu, Context context) {
        this.context = context;
        this.groups = menu.getGroups();
    }

    /**
     * Swaps in another menu's groups and redraws every row.
     */
    public void setDataModel(DrawerMenu menu) {
        groups = menu.getGroups();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildren().size();
    }

    @Override
    public DrawerMenuItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public DrawerMenuItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift whenever the groups change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView row = row(convertView, getGroup(groupPosition), 16);
        row.setTypeface(Typeface.DEFAULT_BOLD);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, getChild(groupPosition, childPosition), 32);
    }

    private TextView row(View convertView, DrawerMenuItem item, int indentDp) {
        // Reuses the recycled TextView when the list offers one.
        TextView row = convertView == null ? new TextView(context) : (TextView) convertView;
        int padding = DensityUtils.dpToPx(12, context);
        // Group rows indent 16 dp and entries 32 dp; the other three sides get 12 dp.
        row.setPadding(DensityUtils.dpToPx(indentDp, context), padding, padding, padding);
        // Reset to normal on every reuse so a recycled group row can't leave an entry bold;
        // getGroupView sets bold afterwards.
        row.setTypeface(Typeface.DEFAULT);
        row.setText(item.getTitle());
        row.setTag(item);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every entry reports its clicks.
        return true;
    }
}
