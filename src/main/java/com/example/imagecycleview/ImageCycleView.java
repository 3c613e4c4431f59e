/*
 * Shows a list of image addresses in a ViewPager, creating one ImageView per page and leaving
 * loading and clicks to the listener. A single posted task, mCycleTask, advances the page every
 * CYCLE_DELAY ms and reposts itself. startCycle is the only place outside the task that posts it,
 * and it first removes any pending copy, so at most one is queued. Attaching to a window starts
 * the cycle and detaching removes it.
 */
package com.example.imagecycleview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 描述：轮播图<br/>
 * A pager of images that moves on by itself every few seconds while it is on screen and has more
 * than one image. The listener loads each image into its ImageView and hears the clicks.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, that is, 4 seconds.
     */
    private static final long CYCLE_DELAY = 4000;

    private ViewPager mViewPager;
    private ArrayList<String> mImageUrls = new ArrayList<>();
    private ImageCycleViewListener<String> mListener;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // With one image or none, the task stops and is not reposted.
            if (mImageUrls.size() > 1) {
                // Wraps to the first page after the last: with 3 images, page 2 moves to (2+1)%3 =
                // 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size(), true);
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager is created in code, so it gets a generated id here.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置图片<br/>
     *
     * @param imageUrls 图片地址
     * @param listener  加载与点击
     */
    public void SendResources(ArrayList<String> imageUrls, ImageCycleViewListener<String> listener) {
        // Null becomes an empty list, which gives a pager with no pages and no cycling; a non-null
        // list is kept as the same object.
        mImageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        mListener = listener;
        mViewPager.setAdapter(new ImageCycleAdapter());
        startCycle();
    }

    private void startCycle() {
        removeCallbacks(mCycleTask);
        // getWindowToken is null before attachment; onAttachedToWindow calls startCycle again at
        // that point.
        if (getWindowToken() != null && mImageUrls.size() > 1)
            postDelayed(mCycleTask, CYCLE_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    private class ImageCycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.onImageClick(position, v);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a listener, the page stays blank and its clicks do nothing.
            if (mListener != null)
                mListener.displayImage(mImageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图监听
     */
    public interface ImageCycleViewListener<T> {
        /**
         * 加载图片
         */
        void displayImage(T imageURL, ImageView imageView);

        /**
         * 点击图片
         */
        void onImageClick(int position, View imageView);
    }
}
