// Stand-in for the SearchView library by lapism, written for this project (not the library's code).
package com.lapism.searchview.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestion rows (icon and text) for SearchView's list. The shown list starts as every
 * suggestion; getFilter() narrows it to the suggestions containing the query, ignoring case.
 * resultList and theme are not used.
 */
public class SearchAdapter extends BaseAdapter implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<SearchItem> suggestions;
    private List<SearchItem> mSearchList;
    private OnItemClickListener listener;

    // One instance, so a newer query always supersedes an older one still being filtered.
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
            List<SearchItem> found = new ArrayList<>();
            for (SearchItem item : suggestions) {
                if (item.get_text().toString().toLowerCase(Locale.ROOT).contains(query)) {
                    found.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mSearchList = (List<SearchItem>) results.values;
            notifyDataSetChanged();
        }
    };

    public SearchAdapter(Context context, List<SearchItem> resultList,
                         List<SearchItem> suggestionsList, int theme) {
        this.context = context;
        // A copy, so filtering on the worker thread never reads a list the caller may change.
        suggestions = new ArrayList<>(suggestionsList);
        mSearchList = new ArrayList<>(suggestions);
    }

    public List<SearchItem> getmSearchList() {
        return mSearchList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mSearchList.size();
    }

    @Override
    public SearchItem getItem(int position) {
        return mSearchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds ListView rows in code, while lapism's SearchAdapter is a RecyclerView adapter that
     * binds rows through a view holder.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(3 * pad, 3 * pad));
            TextView text = new TextView(context);
            text.setPadding(pad, 0, 0, 0);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        SearchItem item = mSearchList.get(position);
        ((ImageView) row.getChildAt(0)).setImageResource(item.get_icon());
        ((TextView) row.getChildAt(1)).setText(item.get_text());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return row;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
