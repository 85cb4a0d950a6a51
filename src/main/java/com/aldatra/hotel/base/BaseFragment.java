/*
 * Base for fragments with a shared title bar. onCreateView inflates the common frame, binds the
 * title views, adds the subclass's content view below them and then calls initData, so both hooks
 * can rely on the bound views. The left button toggles the side menu or goes back, depending on
 * the mode that setLeftButtonMode stores in its tag. Loading dialogs are passed to the hosting
 * activity when it implements LoadingDialogHost and are skipped otherwise.
 */
package com.aldatra.hotel.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.ui.RegisterActivity;
import com.umeng.analytics.MobclickAgent;

import com.aldatra.hotel.utils.ActivityUtils;
import unnamed.LoadingDialogHost;
import unnamed.SideMenuCallback;

/**
 * 基Fragment类。带有title栏的Frament，包括两边的侧边按钮等
 * 
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener
{
	public static final int		MODE_MENU				= 1;
	public static final int		MODE_BACK				= 2;

	/**
	 * Set during onCreateView; findView and all view fields are only usable after that.
	 */
	protected View				rootView;
	public Context				context;
	protected ImageButton		leftButton;
	public ImageButton			rightButton;
	public TextView				rightTextView;
	private LinearLayout		contentLayout;
	protected View				titleLayout;

	public TextView				titleView;
	public TextView				searchTitleView;
	public int					leftButtonMode			= MODE_MENU;

	protected long				createTime, destroyTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		createTime = System.currentTimeMillis();
		// Captured on each view creation, so it is null before the first onCreateView.
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_base, container, false);

		// Must run before createContentView and initData so subclasses find the title views
		// already bound.
		initViews();
		View contentView = createContentView(inflater);
		if(contentView != null)
		{
			// The content fills the space left below the title bar; a null content view leaves the
			// frame with only the title bar.
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			contentLayout.addView(contentView, ll);
		}

		initData(savedInstanceState);
		return rootView;
	}

	private void initViews()
	{
		contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_base);
		titleLayout = rootView.findViewById(R.id.title_layout);
		leftButton = (ImageButton) rootView.findViewById(R.id.imbtn_left);// 左侧按钮（菜单或返回）
		titleView = (TextView) rootView.findViewById(R.id.tv_title);// 顶部title名称字段
		rightTextView = (TextView) rootView.findViewById(R.id.tv_right);
		rightButton = (ImageButton) rootView.findViewById(R.id.imbtn_right);

		leftButton.setOnClickListener(this);

		// 搜索框中的title
		searchTitleView = (TextView) findView(R.id.tv_title_search);
	}

	public void setLeftButtonMode(int leftButtonMode)
	{
		leftButton.setVisibility(View.VISIBLE);
		this.leftButtonMode = leftButtonMode;
		// Any mode other than MODE_MENU shows the back icon, but onClick ignores modes it does not
		// know.
		leftButton.setImageResource(this.leftButtonMode == MODE_MENU ? R.drawable.side_button_selector : R.drawable.menu_back_selector);
		leftButton.setTag(this.leftButtonMode);// 给按钮setTag用来区分该按钮作用
	}

	public View findView(int id)
	{
		return rootView.findViewById(id);
	}

	/**
	 * 创建这个Fragment本身的 View。
	 */
	protected abstract View createContentView(LayoutInflater inflater);

	/**
	 * 在onCreateView 中创建视图后调用，初始化数据。
	 */
	public abstract void initData(Bundle savedInstanceState);

	public Dialog showDialog()
	{
		return showDialog(null);
	}

	protected Dialog showDialog(String message)
	{
		FragmentActivity fragmentActivity = getActivity();
		if(fragmentActivity instanceof LoadingDialogHost)
		{
			return ((LoadingDialogHost) fragmentActivity).showLoadingDialog(message);
		}
		// Null when the host is not a LoadingDialogHost, so callers must cope with having no
		// dialog.
		return null;
	}

	protected Dialog showDialog(int resid)
	{
		return showDialog(getActivity().getString(resid));
	}

	public void dismissDialog()
	{
		FragmentActivity fragmentActivity = getActivity();
		if(fragmentActivity instanceof LoadingDialogHost)
		{
			((LoadingDialogHost) fragmentActivity).dismissLoadingDialog();
		}
	}

	// 获取左边按钮
	public ImageButton getLeftButton()
	{
		return leftButton;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		// BaseListFragment registers itself on this error view, so a click shows the loading
		// dialog here and then reaches its onRetry.
		case R.id.ll_comm_loading_error:
			showDialog();
			break;
		case R.id.imbtn_left:
			// setLeftButtonMode must have been called before the first click, because the tag is
			// unboxed here and a null tag would throw.
			switch((Integer) v.getTag())
			{
			case MODE_MENU:
				// The side menu toggles, and the analytics event is sent, only if the activity
				// implements SideMenuCallback.
				if(getActivity() instanceof SideMenuCallback)
				{
					((SideMenuCallback) getActivity()).toggleMenu();
					MobclickAgent.onEvent(context, "Home_Sidebar_clk");
				}
				break;
			case MODE_BACK:
				// Only RegisterActivity gets the soft keyboard hidden before the back navigation.
				if(getActivity() instanceof RegisterActivity)
				{
					ActivityUtils.hideSoftInput(getActivity());
				}
				getActivity().onBackPressed();
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		destroyTime = System.currentTimeMillis();
	}

}
