package com.aldatra.hotel.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.City;

import java.util.List;

/**
 * Rows show id, name, spell and latlng for each city, in list order.
 */
public class ChangeCityActivity$CityAdapter extends BaseAdapter {

	final ChangeCityActivity activity;
	private List<City> cities ;
	private Context context;

	/**
	 * The list is kept as given, not copied; a null list makes getCount throw.
	 */
	public ChangeCityActivity$CityAdapter(ChangeCityActivity activity, Context context,List cities) {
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
		// A new row is inflated on every call; convertView is never reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.dia_city_lv_item, null);
		TextView cityTV = (TextView)convertView.findViewById(R.id.dialCityLvItemTV);
		City c = cities.get(position);
		cityTV.setText(c.id+","+c.name+"("+c.spell+")"+c.latlng);
		return convertView;
	}
}
