/*
 * Shows image URLs passed in the intent as pages of an auto-scroll view pager, opening at a chosen
 * index, with a title from the intent and a counter reading "(position/total)". Page changes go to
 * a listener built with this activity, which can reach the counter and URL list through the static
 * accessors.
 */
package com.aldatra.hotel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.ImageListAdapter;
import com.aldatra.hotel.base.TitleBarActivity;
import com.aldatra.hotel.views.viewPager.AutoScrollViewPager;

import java.util.ArrayList;

import unnamed.HotelPhotoPageChangeListener;

public class ImageListActivity extends TitleBarActivity {

    private AutoScrollViewPager viewPager;
    private ImageListAdapter adapter;
    private int imageIndex;
    private String imageName;
    private TextView indexTextView;
    public ArrayList<String> imageUrls;

    // 供翻页监听器读取
    public static TextView getPageCounter(ImageListActivity activity) {
        return activity.indexTextView;
    }

    public static ArrayList<String> getPhotoUrls(ImageListActivity activity) {
        return activity.imageUrls;
    }

    @Override
    protected View createContentView(Bundle savedInstanceState) {
        return View.inflate(this.activity, R.layout.image_list_layout, null);
    }

    /**
     * The list extra must be present, since its size feeds the counter; the index defaults to 0.
     * Positions are shown from 1, so index 2 of a five-image list shows (3/5) before the pager
     * moves there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentLayout.setBackgroundResource(android.R.color.black);
        this.setLeftButtonMode(MODE_BACK);

        this.imageName = this.getIntent().getStringExtra("intent_image_name");
        this.imageUrls = (ArrayList<String>) this.getIntent().getSerializableExtra("intent_image_url");
        this.imageIndex = this.getIntent().getIntExtra("intent_image_index", 0);

        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(this.imageName);

        this.viewPager = (AutoScrollViewPager) findViewById(R.id.hotel_image_viewpager);
        // Page borders slide with the parent, and border animation is off.
        this.viewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        this.viewPager.setBorderAnimation(false);

        indexTextView = (TextView) findViewById(R.id.image_index_tv);

        adapter = new ImageListAdapter(this, imageUrls);
        viewPager.setAdapter(adapter);

        indexTextView.setText("(" + (this.imageIndex + 1) + "/" + imageUrls.size() + ")");
        viewPager.setCurrentItem(this.imageIndex);
        viewPager.setOnPageChangeListener(new HotelPhotoPageChangeListener(ImageListActivity.this));

    }
}
