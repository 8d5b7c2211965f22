package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** Stand-in for the design library's FloatingActionButton, which no registry serves: a plain image button. */
public class FloatingActionButton extends ImageButton {
    /**
     * Only the XML constructor here; the library also has FloatingActionButton(Context).
     */
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
