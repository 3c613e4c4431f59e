// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served by any registry.
// A ViewGroup around one content child: pulling down while the content is at its top calls onRefresh, pulling up
// while it is at its bottom calls onLoadmore. The content follows half the finger; a pull counts once the content
// has moved TRIGGER_DP. No header/footer views are drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int TRIGGER_DP = 60;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableLoadmoreWhenContentNotFull = false;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean refreshing;
    private boolean loading;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerPx;
    private float downY;
    private int dragDirection; // 1 pulling down (refresh), -1 pulling up (load more), 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerPx = (int) (TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int w = getPaddingLeft() + getPaddingRight();
        int h = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            w += content.getMeasuredWidth();
            h += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev, true);
        return true;
    }

    private boolean track(MotionEvent ev, boolean own) {
        View content = content();
        if (content == null) return false;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && Math.abs(dy) > touchSlop) {
                    dragDirection = startDirection(content, dy);
                }
                if (dragDirection != 0 && own) {
                    content.setTranslationY(offset(dy));
                }
                return dragDirection != 0;
            case MotionEvent.ACTION_UP:
                if (dragDirection != 0) {
                    release(content, offset(dy));
                }
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    content.setTranslationY(0);
                }
                dragDirection = 0;
                return false;
            default:
                return dragDirection != 0;
        }
    }

    private int startDirection(View content, float dy) {
        if (refreshing || loading) return 0;
        if (dy > 0 && enableRefresh && !canScroll(content, -1)) return 1;
        if (dy < 0 && enableLoadmore && !canScroll(content, 1)
                && (enableLoadmoreWhenContentNotFull || canScroll(content, -1))) return -1;
        return 0;
    }

    private float offset(float dy) {
        return dragDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
    }

    private void release(View content, float offset) {
        if (dragDirection > 0 && offset >= triggerPx) {
            refreshing = true;
            content.setTranslationY(triggerPx);
            if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        } else if (dragDirection < 0 && -offset >= triggerPx) {
            loading = true;
            content.setTranslationY(-triggerPx);
            if (onLoadmoreListener != null) onLoadmoreListener.onLoadmore(this);
        } else {
            content.setTranslationY(0);
        }
    }

    // True when the view or any visible view inside it can still scroll that way (-1 up, 1 down).
    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        enableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The content snaps back to its place with no animation, whereas the library
                // animates its header closing once the delay has passed.
                refreshing = false;
                View content = content();
                if (content != null) content.setTranslationY(0);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // As in finishRefresh, the content returns at once with no footer animation.
                loading = false;
                View content = content();
                if (content != null) content.setTranslationY(0);
            }
        }, delayed);
        return this;
    }
}
