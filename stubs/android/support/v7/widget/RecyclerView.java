package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the recyclerview-v7 RecyclerView, which no registry serves: a vertical
 * scrolling list holding one view per item, created and bound by its adapter, built again
 * when the adapter is set or its data changes. Views are not recycled.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout lista;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lista = new LinearLayout(context);
        lista.setOrientation(LinearLayout.VERTICAL);
        addView(lista, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        adapter.recyclerView = this;
        mostrar();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
    }

    private void mostrar() {
        lista.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(lista, 0);
            adapter.onBindViewHolder(holder, i);
            lista.addView(holder.itemView);
        }
    }

    public abstract static class Adapter {
        private RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.mostrar();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** The list is always laid out vertically, the one way that the app asks for. */
    public abstract static class LayoutManager {
    }
}
