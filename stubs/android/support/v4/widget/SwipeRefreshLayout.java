package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's SwipeRefreshLayout, which the served version (r7) lacks:
 * pulling down while its content is at the top starts a refresh and calls the listener.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private final int distancia;
    private OnRefreshListener listener;
    private boolean refrescando;
    private float inicioY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        distancia = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        refrescando = refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return tirar(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        tirar(ev);
        return true;
    }

    /** Starts a refresh once the finger has moved down far enough with the content at its top. */
    private boolean tirar(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            inicioY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refrescando
                && ev.getY() - inicioY > distancia && !getChildAt(0).canScrollVertically(-1)) {
            refrescando = true;
            if (listener != null) {
                listener.onRefresh();
            }
            return true;
        }
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
