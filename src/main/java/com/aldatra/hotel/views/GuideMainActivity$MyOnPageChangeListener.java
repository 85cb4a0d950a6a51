package com.aldatra.hotel.views;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.aldatra.hotel.R;

/**
 * 当滑动状态改变时调用
 */
public class GuideMainActivity$MyOnPageChangeListener implements OnPageChangeListener {


	/**
	 * Reaches the indicator fields and currentPage directly because they are package-private.
	 */
	final GuideMainActivity activity;

	public GuideMainActivity$MyOnPageChangeListener(GuideMainActivity guidemainactivity) {
		activity = guidemainactivity;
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
	public void onPageSelected(int arg0)
	{
		// Exactly one indicator shows dot_cur; positions outside 0 to 3 leave the dots unchanged.
		switch (arg0) {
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

		default:

			break;

		}
		// Recorded for every position, including those the switch ignores.
		activity.currentPage = arg0;
	}

}
