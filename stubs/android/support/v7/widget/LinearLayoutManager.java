package android.support.v7.widget;

import android.content.Context;

/** Stand-in for recyclerview-v7's LinearLayoutManager: the stand-in RecyclerView lists vertically. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
