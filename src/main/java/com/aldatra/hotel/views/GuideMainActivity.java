/*
 * Runs a four-page swipeable intro and then sends the user into the app. initPages inflates the
 * four page layouts and finds the four indicator dots. setupListeners then attaches the page
 * listener and adapter and fills the page list that the adapter was built with. Swiping to a page
 * makes MyOnPageChangeListener mark that page's dot as current. Tapping the fourth page or its
 * enter image calls enterApp, which picks the next screen from the launch intent and the saved
 * city and then finishes this activity.
 */
package com.aldatra.hotel.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.utils.ActivityUtils;
import com.aldatra.hotel.utils.Constants;
import com.aldatra.hotel.utils.SessionManager;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 引导页
 */
public class GuideMainActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Holds the inflated pages in display order: index 0 is firstPage and index 3 is fourthPage,
     * matching cases 0 to 3 in onPageSelected.
     */
    private ArrayList<View> pageViews;
    private View firstPage, secondPage, thirdPage, fourthPage;
    /**
     * Package-visible so the static nested listener can swap their images; indicator1 to
     * indicator4 follow page positions 0 to 3.
     */
    ImageView indicator1, indicator2, indicator3, indicator4;

    /**
     * Created in setupListeners and filled in by enterApp, which sets its target class and extras
     * just before starting it.
     */
    private Intent launchIntent;

    /**
     * Position of the last selected page, written by onPageSelected; starts at 0 for the first
     * page.
     */
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_guide);
        // initPages must run first, because setupListeners uses the pager, adapter, list and
        // fourthPage that it creates.
        initPages();
        setupListeners();
    }

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        firstPage = inflater.inflate(R.layout.guide_page_first_layout, null);
        secondPage = inflater.inflate(R.layout.guide_page_second_layout, null);
        thirdPage = inflater.inflate(R.layout.guide_page_third_layout, null);
        fourthPage = inflater.inflate(R.layout.guide_page_fourth_layout, null);

        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        pageViews = new ArrayList<View>();
        pagerAdapter = new ViewPagerAdapter(pageViews);
        
        indicator1 = (ImageView) this.findViewById(R.id.indicator1);
        indicator2 = (ImageView) this.findViewById(R.id.indicator2);
        indicator3 = (ImageView) this.findViewById(R.id.indicator3);
        indicator4 = (ImageView) this.findViewById(R.id.indicator4);
    }

    private void setupListeners() {
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));

        viewPager.setAdapter(pagerAdapter);
        pageViews.add(firstPage);
        pageViews.add(secondPage);
        pageViews.add(thirdPage);
        pageViews.add(fourthPage);

        // Only the enter image and the fourth page itself get this activity as click listener, so
        // a tap leads into the app only from the last page.
        fourthPage.findViewById(R.id.img_enterapp).setOnClickListener(this);
        fourthPage.setOnClickListener(this);

        launchIntent = new Intent();
    }

    @Override
    public void onClick(View v) {
        enterApp();
    }

    /**
     * A pic extra in the launch intent is passed on to AdvertisementActivity. Without it, an empty
     * saved city opens the city list, tagged with this class name under Constants.FROM, and a
     * saved city opens NewIndexListActivity.
     */
    private void enterApp() {
        String pic = this.getIntent().getStringExtra("pic");
        if (pic != null) {
            launchIntent.putExtra("pic", pic);
            launchIntent.setClass(GuideMainActivity.this, AdvertisementActivity.class);
            startActivity(launchIntent);
        } else {
            // StringUtils.isEmpty counts both null and an empty string as no city chosen yet.
            if (StringUtils.isEmpty(SessionManager.getUserLastCity())) {
                launchIntent.setClass(GuideMainActivity.this, com.aldatra.hotel.ui.CityListActivity.class);
                launchIntent.putExtra(Constants.FROM, GuideMainActivity.class.getSimpleName());
            } else {
                launchIntent.setClass(GuideMainActivity.this, NewIndexListActivity.class);
            }
            startActivity(launchIntent);
        }
        // Runs after either branch has started the next screen.
        ActivityUtils.finishActivity(GuideMainActivity.this);
    }

    /**
     * 当滑动状态改变时调用
     */
    public static class MyOnPageChangeListener implements OnPageChangeListener {


        /**
         * Kept to reach the activity's indicators and currentPage; the class is static, so this is
         * its only link to the activity.
         */
        final GuideMainActivity activity;

        public MyOnPageChangeListener(GuideMainActivity activity) {
            this.activity = activity;
        }

        /**
         * 当当前页面被滑动时调用
         * arg0 :当前页面，及你点击滑动的页面
         * arg1:当前页面偏移的百分比
         * arg2:当前页面偏移的像素位置
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        /**
         * 滑动状态发生变化
         */
        @Override
        public void onPageScrollStateChanged(int arg0)
        {

        }

        /**
         * 当新的页面被选中时调用
         */
        @Override
        public void onPageSelected(int position)
        {
            // Each case shows dot_cur on the dot for the new position and the plain dot on the
            // other three; for example, position 2 highlights indicator3 only.
            switch (position) {
            case 0:

                activity.indicator1.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot_cur));
                activity.indicator2.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                activity.indicator3.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                activity.indicator4.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));

                break;

            case 1:

                activity.indicator1.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                activity.indicator2.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot_cur));
                activity.indicator3.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                activity.indicator4.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                break;

            case 2:

                activity.indicator1.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                activity.indicator2.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                activity.indicator3.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot_cur));
                activity.indicator4.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                break;

            case 3:

                activity.indicator1.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                activity.indicator2.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                activity.indicator3.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot));
                activity.indicator4.setImageDrawable(activity.getResources().getDrawable(R.drawable.dot_cur));
                break;

            // Positions outside 0 to 3 leave the dots as they are but are still stored in
            // currentPage below.
            default:

                break;

            }
            activity.currentPage = position;
        }

    }
}
