/*
 * Base for activities with a title bar. onCreate sets the shared frame layout, binds the title bar
 * views, then asks the subclass for its content view and adds it below them to fill the remaining
 * space. The left button acts as a menu toggle or a back button, according to the mode that
 * setLeftButtonMode stores in its tag, in the same way as the fragment base class.
 */
package com.aldatra.hotel.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.views.SegmentBar;

import com.aldatra.hotel.utils.ActivityUtils;
import unnamed.SideMenuCallback;

/**
 * 带有title栏的Activity
 * 
 */
public abstract class TitleBarActivity extends BaseActivity implements View.OnClickListener
{
	public static final int	MODE_MENU	= 1;
	public static final int	MODE_BACK	= 2;

	public ImageButton		leftButton;
	public ImageButton		rightButton;
	public TextView			rightTextView;

	protected LinearLayout	contentLayout;
	public View				titleLayout;
	public TextView			titleView;
	protected View			contentView;
	public SegmentBar		segmentBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before initViews, which looks the title views up in this layout.
		setContentView(R.layout.activity_base);

		initViews();
		// Called after the title bar fields are bound, so subclasses can set the title inside it;
		// returning null leaves only the title bar.
		contentView = createContentView(savedInstanceState);
		if(contentView != null)
		{
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			contentLayout.addView(contentView, ll);
		}
	}

	/**
	 * 创建这个Activity本身的 View。
	 */
	protected abstract View createContentView(Bundle savedInstanceState);

	/**
	 * 设置左边按钮模式
	 */
	public void setLeftButtonMode(int leftButtonMode)
	{
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(leftButtonMode == MODE_MENU ? R.drawable.side_button_selector : R.drawable.menu_back_selector);
		// Unlike BaseFragment, the mode is kept only in the tag, and onClick reads it back from
		// there.
		leftButton.setTag(leftButtonMode);// 给按钮setTag用来区分该按钮作用
	}

	private void initViews()
	{
		contentLayout = (LinearLayout) findViewById(R.id.ll_base);
		titleLayout = findViewById(R.id.title_layout);
		leftButton = (ImageButton) findViewById(R.id.imbtn_left);// 左侧按钮（菜单或返回）
		titleView = (TextView) findViewById(R.id.tv_title);// 顶部title名称字段
		rightTextView = (TextView) findViewById(R.id.tv_right);
		segmentBar = (SegmentBar) findViewById(R.id.segmentbar);
		rightButton = (ImageButton) findViewById(R.id.imbtn_right);

		leftButton.setOnClickListener(this);
	}

	/**
	 * 隐藏titlebar
	 */
	protected void hideTitleBar()
	{
		if(titleLayout != null)
		{
			titleLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.imbtn_left:
			// setLeftButtonMode must run before the first click, because a null tag cannot be
			// unboxed here; an unknown mode matches no case and does nothing.
			switch((Integer) v.getTag())
			{
			case MODE_MENU:
				// The menu toggles only when the concrete activity implements SideMenuCallback.
				if(TitleBarActivity.this instanceof SideMenuCallback)
				{
					((SideMenuCallback) TitleBarActivity.this).toggleMenu();
				}
				break;
			case MODE_BACK:
				// Here the keyboard is hidden before going back for every subclass, not only for
				// RegisterActivity as in BaseFragment.
				ActivityUtils.hideSoftInput(activity);
				onBackPressed();
				break;
			}
		}
	}
}
