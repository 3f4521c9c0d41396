// Stand-in for AndroidX's RecyclerView: a framework ListView whose rows an Adapter makes and binds
// through ViewHolders.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    // A row view and the position it was last bound to.
    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    // A ListView adapter that makes a row through onCreateViewHolder and reuses it, kept in the
    // row's tag, through onBindViewHolder.
    public abstract static class Adapter extends BaseAdapter {
        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = convertView == null ? onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
            holder.itemView.setTag(holder);
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A size hint for RecyclerView's own layout; a ListView needs none.
    public void setHasFixedSize(boolean fixedSize) {
    }

    // Kept only: the ListView lays its rows out vertically in order, as the code's one manager asks.
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
