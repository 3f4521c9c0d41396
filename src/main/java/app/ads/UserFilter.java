package app.ads;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Case-insensitive substring search over description and packageName. An empty query restores the
 * full list.
 */
public class UserFilter extends Filter {
    public final UserListAdapter adapter;

    public UserFilter(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        // Both the query and the fields are lower-cased, so "Ann" matches "anna".
        String query = charSequence.toString().toLowerCase();
        if (query.isEmpty()) {
            UserListAdapter adapter = this.adapter;
            adapter.filteredUsers = adapter.allUsers;
        } else {
            ArrayList<AppItem> filtered = new ArrayList<>();
            Iterator<AppItem> it = this.adapter.allUsers.iterator();
            while (it.hasNext()) {
                AppItem item = it.next();
                if (item.description.toLowerCase().contains(query) || item.packageName.toLowerCase().contains(query)) {
                    filtered.add(item);
                }
            }
            UserListAdapter adapter = this.adapter;
            adapter.filteredUsers = filtered;
        }
        // The results carry the list just assigned. publishResults sets it again and refreshes the
        // rows.
        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = this.adapter.filteredUsers;
        return filterResults;
    }

    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        this.adapter.filteredUsers = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}
