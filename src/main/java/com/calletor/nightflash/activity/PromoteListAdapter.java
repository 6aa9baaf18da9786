/*
 * Backs an expandable list whose group rows are the strings in groups and whose child rows are the
 * PromoteItem lists that childrenMap stores under each group string. Child positions are resolved
 * by using groups.get(groupPosition) as the map key, so every group needs a map entry or getChild
 * and getChildrenCount throw a NullPointerException. Each row view is inflated only when no view
 * is passed in for reuse, then refilled on every call.
 */
package com.calletor.nightflash.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calletor.nightflash.R;

import java.util.HashMap;
import java.util.List;

public class PromoteListAdapter extends BaseExpandableListAdapter {
    private HashMap<String, List<PromoteItem>> childrenMap;
    private Context context;
    private List<String> groups;

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which shift whenever the lists change, so they are not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public PromoteListAdapter(Context context, List<String> groups, HashMap<String, List<PromoteItem>> childrenMap) {
        this.context = context;
        this.groups = groups;
        this.childrenMap = childrenMap;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.childrenMap.get(this.groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        PromoteItem promoteItem = (PromoteItem) getChild(groupPosition, childPosition);
        if (view == null) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.explv_promote_list_item, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_list_item);
        TextView textView = (TextView) view.findViewById(R.id.tv_list_item);
        // Resolves the item's icon resource id. An item whose icon was never set has id 0, which
        // makes getDrawable throw Resources.NotFoundException.
        imageView.setImageDrawable(this.context.getResources().getDrawable(promoteItem.getIconRes()));
        textView.setText(promoteItem.getTitle());
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childrenMap.get(this.groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        String groupTitle = (String) getGroup(groupPosition);
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.explv_promote_list_group, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_list_group);
        // Bold is applied on every bind, including to reused views.
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(groupTitle);
        return view;
    }
}
