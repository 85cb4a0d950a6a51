package com.aldatra.hotel;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aldatra.hotel.base.TitleBarActivity;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;

/**
 * The development build's test screen (opened from the about page's version label): picks the
 * server environment, which is saved in the session and used from now on.
 */
public class TestActivity extends TitleBarActivity implements AdapterView.OnItemClickListener {

	@Override
	protected View createContentView(Bundle savedInstanceState) {
		setLeftButtonMode(MODE_BACK);
		titleView.setText(R.string.test_env_title);
		String[] names = new String[AppEnv.values().length];
		for (int i = 0; i < names.length; i++) {
			AppEnv env = AppEnv.values()[i];
			names[i] = env.DESCRIPTION + (env == AppUtils.APP_ENV ? " ✓" : "");
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(this);
		return listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppEnv env = AppEnv.values()[position];
		SessionManager.saveEnv(env.name());
		AppUtils.init();
		ToastUtils.show(this, env.DESCRIPTION);
		finish();
	}
}
