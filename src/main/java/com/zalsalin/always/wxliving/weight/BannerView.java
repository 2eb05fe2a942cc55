/*
 * Draws a picture banner: a ViewPager that fills the view and a single-line title strip laid over
 * its bottom edge. All three constructors call init, which builds both children and registers a
 * page listener. initBannerView stores the url and title lists, gives the pager a fresh adapter
 * and shows the title of slide 0. After that, each page change calls showTitle with the new
 * position. The adapter reads imageUrls directly, so the page count follows the size of that list.
 */
package com.zalsalin.always.wxliving.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.library.manager.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pictures: a ViewPager with one image per url and, over its bottom edge, the title of
 * the page on screen. It is empty until initBannerView is given the slides.
 */
public class BannerView extends FrameLayout {

    private ViewPager viewPager;
    private TextView tvTitle;
    /**
     * Both lists start empty rather than null, so their sizes can be read before any slides are
     * set.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageManager imageManager;

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Half-transparent black (alpha 0x80) behind the white text keeps the title readable over
        // any picture.
        tvTitle.setBackgroundColor(0x80000000);
        tvTitle.setSingleLine(true);
        // 8dp is converted to pixels for the current screen, and the vertical padding is half of
        // it: for example, 24px and 12px at a density of 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        tvTitle.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.BOTTOM;
        addView(tvTitle, titleParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    /**
     * Shows the slides from the first one. imageUrls.get(i) and titles.get(i) describe slide i; a
     * slide without a title shows none. A later call replaces the slides.
     */
    public void initBannerView(Context context, List<String> imageUrls, List<String> titles) {
        // The image loader is created before the adapter is set, because instantiateItem uses it
        // for every page.
        imageManager = new ImageManager(context);
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        this.titles = titles == null ? new ArrayList<String>() : titles;
        // A new adapter on each call makes the pager drop the old pages and count the new list.
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(0);
        showTitle(0);
    }

    private void showTitle(int position) {
        // The titles list may be shorter than imageUrls. An index past its end, or a null title,
        // hides the strip instead of failing.
        if (position < titles.size() && titles.get(position) != null) {
            tvTitle.setText(titles.get(position));
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("");
            tvTitle.setVisibility(View.GONE);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each page is a new ImageView added to the container here and removed in destroyItem.
            // That is why isViewFromObject can compare the view with the returned object.
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // imageUrls is read at the same position that showTitle uses for titles, so a slide's
            // url and title must share an index.
            imageManager.loadUrlImage(imageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
