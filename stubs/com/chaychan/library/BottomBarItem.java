// Stand-in for chaychan's BottomBarLayout library (com.chaychan.library.BottomBarItem), not served by any registry:
// one tab of the bottom bar, an icon and a title laid out in the XML. Its selected state (View.setSelected) reaches
// the children, so selector drawables and colour lists show the current tab.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BottomBarItem extends LinearLayout {

    public BottomBarItem(Context context) {
        super(context);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The tab's icon: its first ImageView child. */
    public ImageView getImageView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) return (ImageView) child;
        }
        return null;
    }
}
