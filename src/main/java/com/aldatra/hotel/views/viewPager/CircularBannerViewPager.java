/*
 * Shows a list of image URLs as a banner that can be swiped without end. The adapter reports a
 * huge page count and maps each page position onto the list with a modulo, and the pager starts in
 * the middle so swiping works in both directions. Images load through the shared ImageLoader with
 * rounded corners and a default picture for empty, failed or loading states. setData replaces the
 * list and adapter, stores the click listener and, only for two or more images, queues message 0
 * on the BannerHandler; detaching from the window drops that message. Static accessors expose
 * private state to the handler and click-listener classes outside this one.
 */
package com.aldatra.hotel.views.viewPager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.ui.MainActivity;
import com.aldatra.hotel.views.slidingmenu.SlidingMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import unnamed.BannerHandler;
import unnamed.BannerItemClickListener;
import unnamed.DensityUtil;

/**
 * 循环轮播图
 *
 */
public class CircularBannerViewPager extends ViewPager {
    /**
     * handler什么时候销毁？
     */
    private Handler handler = new BannerHandler(this);
    private ImageLoader imageLoader;
    private Context context;
    private DisplayImageOptions displayOptions;
    private ArrayList<String> imageUrls;
    private int cornerRadius;
    private ItemClickListener itemClickListener;
    public MyAdapter adapter;
    private long interval;

    // 供外部的 Handler 与点击监听访问内部状态
    public static long setInterval(CircularBannerViewPager pager, long interval) {
        pager.interval = interval;
        return interval;
    }

    public static Handler getBannerHandler(CircularBannerViewPager pager) {
        return pager.handler;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in the pages the
     * adapter builds next.
     */
    public static ArrayList getImageUrls(CircularBannerViewPager pager) {
        return pager.imageUrls;
    }

    public static ItemClickListener getItemClickListener(CircularBannerViewPager pager) {
        return pager.itemClickListener;
    }

    public CircularBannerViewPager(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public CircularBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // Five dp converted to pixels for the current screen density; the rounded displayer below
        // uses it as the corner radius.
        cornerRadius = DensityUtil.dip2px(context, 5);

        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.bg_item_default_pic)
                .showImageOnFail(R.drawable.bg_item_default_pic)
                .showImageOnLoading(R.drawable.bg_item_default_pic)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(cornerRadius))
                .build();
        // Starts empty so the adapter built next can count and build pages before any URLs arrive;
        // with no URLs the pages show no image.
        imageUrls = new ArrayList<String>();

        adapter = new MyAdapter();
        setAdapter(adapter);

        // This pager is added to the menu's ignored views only when it is hosted by MainActivity
        // and that activity has a sliding menu.
        if(context instanceof MainActivity){
            SlidingMenu menu = ((MainActivity)context).getSlidingMenu();
            if(menu != null){
                menu.addIgnoredView(this);
            }
        }
        // The list is always empty at this point, so the size test picks Integer.MAX_VALUE / 2, a
        // middle page that leaves room to swipe either way.
        setCurrentItem((imageUrls == null || imageUrls.size() != 1) ? (Integer.MAX_VALUE / 2) : 0);
    }

    public void setImageUrl(ArrayList<String> imageUrls) {
        // Null or empty input is ignored, keeping the current list and adapter.
        if( imageUrls != null && imageUrls.size() > 0){
            this.imageUrls = imageUrls;
            // A new adapter is set rather than notifying the old one, so the pager rebuilds its
            // pages and re-reads the count, which switches between 1 and Integer.MAX_VALUE with
            // the list size.
            adapter = new MyAdapter();
            setAdapter(adapter);
            // With 3 URLs the start page 1073741823 maps to 1073741823 % 3 = 0, the first image; a
            // single URL has only page 0.
            setCurrentItem(imageUrls.size() != 1 ? (Integer.MAX_VALUE / 2) : 0);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData( ArrayList<String> vpImageUrls, ArrayList<String> imageTitles, ItemClickListener listener ) {
        setImageUrl(vpImageUrls);
        setOnItemClickListener(listener);
        // Clearing any pending message 0 first keeps repeated calls from queuing more than one.
        handler.removeMessages(0);
        if(vpImageUrls != null && vpImageUrls.size() > 1){
            handler.sendEmptyMessage(0);
        }
    }

    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A single image gets one page so it cannot be swiped; any other size, including
            // empty, gets Integer.MAX_VALUE pages.
            return ( imageUrls != null && imageUrls.size() == 1 ) ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, final int position) {
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            if(imageUrls.size() > 0){
                // The modulo wraps the unbounded position onto the list, and the size check avoids
                // dividing by zero when the list is empty.
                imageLoader.displayImage(imageUrls.get(position % imageUrls.size()), img, displayOptions);
            }
            parent.addView(img);
            // The listener receives the raw adapter position, not the wrapped list index.
            img.setOnClickListener(new BannerItemClickListener(this, position));
            return img;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            parent.removeView((View) object);
        }

        public CircularBannerViewPager getPager() {
            return CircularBannerViewPager.this;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        if(handler != null){
            // Dropping message 0 stops queued work from running against a view that is no longer
            // attached.
            handler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }
}
