/*
 * Lists every city from AppUtils.getCityList and, on a tap, stores that city's name and
 * coordinates as the user's last city, shows a toast saying the switch applies after a restart,
 * and closes. The activity and its adapter hold the same list reference, so the row position from
 * a click indexes the same City the row displayed.
 */
package com.aldatra.hotel.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.component.BaseActivity;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.utils.AppUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.aldatra.hotel.utils.ToastUtils;

import java.util.List;

public class ChangeCityActivity extends BaseActivity implements OnItemClickListener{

	private ListView cityListView;

	private CityAdapter cityAdapter;

	/**
	 * Kept here as well as in the adapter so onItemClick can map a position back to its City.
	 */
	private List<City> cities ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_changecity_list);
		cities  = AppUtils.getCityList();
		cityAdapter = new CityAdapter(this, this,cities);

		cityListView = (ListView)findViewById(R.id.diaLvCity);

		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		City c = cities.get(position);
		// Concatenating with "" stores a null name or latlng as the text "null" rather than null.
		SessionManager.saveUserLastCity(""+c.name);
		SessionManager.saveUserLastLatlng(""+c.latlng);
		new ToastUtils(this).toast("已切换到"+c.name+"--"+c.latlng+",重启应用后生效");
		pressBack();
	}

	/**
	 * Plain adapter over the shared city list; getItemId simply returns the position, so ids are
	 * 0, 1, 2 and so on.
	 */
	public static class CityAdapter extends BaseAdapter {

		final ChangeCityActivity activity;
		private List<City> cities ;
		private Context context;

		public CityAdapter(ChangeCityActivity activity, Context context,List cities) {
			this.activity = activity;
			this.context = context;
			this.cities = cities;
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public City getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call; the convertView passed in is not reused.
			convertView = LayoutInflater.from(context).inflate(R.layout.dia_city_lv_item, null);
			TextView cityTV = (TextView)convertView.findViewById(R.id.dialCityLvItemTV);
			City c = cities.get(position);
			// Row text is a debug-style join, e.g. id 1, name A, spell a, latlng x gives
			// "1,A(a)x".
			cityTV.setText(c.id+","+c.name+"("+c.spell+")"+c.latlng);
			return convertView;
		}
	}
}
