package app.ads;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Case-insensitive substring search over username and fullName. An empty query restores the
 * full list.
 */
public class UserFilter extends Filter {
    public final UserListAdapter adapter;

    public UserFilter(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    public Filter.FilterResults performFiltering(CharSequence constraint) {
        // Both the query and the fields are lower-cased, so "Ann" matches "anna".
        String query = constraint.toString().toLowerCase();
        ArrayList<AppItem> result;
        if (query.isEmpty()) {
            result = this.adapter.allUsers;
        } else {
            ArrayList<AppItem> filtered = new ArrayList<>();
            Iterator<AppItem> it = this.adapter.allUsers.iterator();
            while (it.hasNext()) {
                AppItem item = it.next();
                if (item.username.toLowerCase().contains(query) || item.fullName.toLowerCase().contains(query)) {
                    filtered.add(item);
                }
            }
            result = filtered;
        }
        // This runs on the filter's worker thread, so the adapter's list is left alone here.
        // publishResults sets the results' list on the UI thread and refreshes the rows.
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = result;
        return filterResults;
    }

    public void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
        this.adapter.filteredUsers = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
