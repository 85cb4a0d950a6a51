/*
 * Base for activities: each instance registers with the connectivity receiver for its lifetime,
 * reports resume and pause to Umeng analytics and records its create and destroy times. It owns
 * one lazily built loading dialog that touches outside and default back handling cannot cancel,
 * and it sends key events to a DialogKeyListener. The dialog is shown through the
 * LoadingDialogHost methods and dismissed by a task posted with a delay. It is shown only after
 * onCreate has run and while the activity is not finishing, and onDestroy dismisses it if it is
 * still showing.
 */
package com.aldatra.hotel.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.aldatra.hotel.receiver.ConnetionChangeReceiver;
import com.umeng.analytics.MobclickAgent;

import unnamed.DelayedDismissTask;
import unnamed.DialogKeyListener;
import unnamed.DialogCancelListener;
import com.aldatra.hotel.utils.DFBLog;
import com.aldatra.hotel.component.dialog.DFBProgressDialog;
import unnamed.LoadingDialogHost;

/**
 * Activity类。
 * 
 */
public abstract class BaseActivity extends FragmentActivity implements ConnetionChangeReceiver.ConnectionListener, LoadingDialogHost
{
	public Activity			activity;
	private DFBProgressDialog	loadingDialog;
	/**
	 * Set in onCreate; before that, showLoadingDialog shows nothing and returns the current field
	 * value, and dismissLoadingDialog does nothing.
	 */
	private boolean			created;
	protected long			createTime, destroyTime;
	/**
	 * Created when the activity object is constructed, so delayed dismiss tasks run on that
	 * thread's looper.
	 */
	private Handler			handler	= new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		created = true;
		// Paired with unregisterListener in onDestroy, so the receiver stops holding this activity
		// once it is destroyed.
		ConnetionChangeReceiver.registerListener(this);
		createTime = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ConnetionChangeReceiver.unregisterListener(this);
		if(isLoadingDialogShowing())
		{
			loadingDialog.dismiss();
		}
		destroyTime = System.currentTimeMillis();
	}

	@Override
	public Dialog showLoadingDialog()
	{
		return showLoadingDialog(null);
	}

	@Override
	public void dismissLoadingDialog()
	{
		if(created && loadingDialog != null)
		{
			// The task is given this activity and runs about 200 ms later on the handler's thread;
			// what it then dismisses is up to that task.
			handler.postDelayed(new DelayedDismissTask(this), 200);
		}
	}

	@Override
	public Dialog showLoadingDialog(int resid)
	{
		return showLoadingDialog(getString(resid));
	}

	@Override
	public Dialog showLoadingDialog(String message)
	{
		if(created)
		{
			if(loadingDialog == null)
			{
				loadingDialog = new DFBProgressDialog(this);
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.setCancelable(false);
				loadingDialog.setOnKeyListener(new DialogKeyListener(this));
				loadingDialog.setOnCancelListener(new DialogCancelListener(this));
			}
			if(loadingDialog != null)
			{
				if(!TextUtils.isEmpty(message))
				{
					loadingDialog.setMessage(message);
				}

				// The dialog is skipped while the activity is finishing, and any exception thrown
				// by show is printed instead of passed on to the caller.
				if(!isFinishing())
				{
					try
					{
						loadingDialog.show();
					} catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		return loadingDialog;
	}

	/**
	 * Static, so code holding a BaseActivity can dismiss its dialog at once, without the 200 ms
	 * delay that dismissLoadingDialog uses.
	 */
	public static void closeLoadingDialog(BaseActivity activity)
	{
		if(activity.isLoadingDialogShowing())
		{
			activity.loadingDialog.dismiss();
		}
	}

	protected boolean isLoadingDialogShowing()
	{
		return loadingDialog != null && loadingDialog.isShowing();
	}

	@Override
	public void onNetworkAvailable()
	{
		DFBLog.d("TestActivity", "netWorkConnected");
	}

	@Override
	public void onNetworkUnavailable()
	{
		DFBLog.d("TestActivity", "netWorkDisConnected");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
