/*
 * Tabs are text views in one LinearLayout row. Adding the first tab or tapping any tab selects it,
 * and the listener hears unselected then selected, or reselected for the same tab.
 */
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the design library's TabLayout, which no registry serves: a row of tabs the
 * user can tap. The first tab added is selected, and the listener hears of each selection.
 * It draws no selection indicator (the app sets its height to 0): the selected tab's text is white,
 * the others' a dimmer white.
 */
public class TabLayout extends HorizontalScrollView {
    private final LinearLayout fila;
    private Tab seleccionada;
    private OnTabSelectedListener listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        fila = new LinearLayout(context);
        addView(fila);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public Tab newTab() {
        return new Tab(new TextView(getContext()));
    }

    public void addTab(final Tab tab) {
        tab.position = fila.getChildCount();
        fila.addView(tab.view);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                seleccionar(tab);
            }
        });
        if (seleccionada == null) {
            seleccionar(tab);
        }
    }

    public void removeAllTabs() {
        fila.removeAllViews();
        seleccionada = null;
    }

    /**
     * This stub ignores the height, while the design library's TabLayout applies it to the
     * selected-tab indicator.
     */
    public void setSelectedTabIndicatorHeight(int height) {
    }

    private void seleccionar(Tab tab) {
        Tab anterior = seleccionada;
        seleccionada = tab;
        if (anterior != null) {
            anterior.view.setSelected(false);
        }
        tab.view.setSelected(true);
        if (listener == null) {
            return;
        }
        if (anterior == tab) {
            listener.onTabReselected(tab);
            return;
        }
        if (anterior != null) {
            listener.onTabUnselected(anterior);
        }
        listener.onTabSelected(tab);
    }

    public static final class Tab {
        private final TextView view;
        private int position;

        Tab(TextView view) {
            this.view = view;
            view.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}},
                    new int[] {Color.WHITE, 0xB3FFFFFF}));
            view.setPadding(24, 24, 24, 24);
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
