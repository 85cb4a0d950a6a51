/*
 * Registration screen that sets its own layout and, on every onCreate, places a new
 * ProfileFragment into the fragment_regeister container with a replace transaction.
 */
package com.aldatra.hotel.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.aldatra.hotel.R;
import com.aldatra.hotel.base.BaseActivity;
import com.aldatra.hotel.fragments.ProfileFragment;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity{

	private ProfileFragment profileFragment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regeister);
		profileFragment =new ProfileFragment();
		FragmentTransaction transaction =getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_regeister, profileFragment);
		transaction.commit();
	}
}
