/*
 * Adapter for the home list, with two view types: an optional banner row at position 0 and one row
 * per recommended hotel after it. bannerRows is 1 when there are advertisements and 0 otherwise,
 * and every position is shifted by it before hotels is indexed. Both lists are held by reference,
 * so the owner changes them and then calls notifyDataSetChanged. Hotel pictures load through
 * ImageLoader with a shared placeholder image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.adapter.AdPagerAdapter;
import com.aldatra.hotel.models.Advertisement;
import com.aldatra.hotel.models.RecomHotel;
import com.aldatra.hotel.views.viewPager.HeadAutoPagerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The home page list: the banner of advertisements on top (when there are any), then the
 * recommended hotels with picture, name, price and hours. getItem gives the advertisement list for
 * the banner row and the RecomHotel for a hotel row.
 */
public class IndexListAdapter extends BaseAdapter {
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_HOTEL = 1;

    private final Context context;
    private final List<RecomHotel> hotels;
    private final List<Advertisement> ads;
    private final DisplayImageOptions options;

    public IndexListAdapter(Context context, List<RecomHotel> hotels, List<Advertisement> ads) {
        this.context = context;
        this.hotels = hotels;
        this.ads = ads;
        // The same placeholder covers loading, an empty URL and a failure. RGB_565 takes two bytes
        // per pixel instead of four, and both caches spare reloads when rows are recycled.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_item_default_pic)
                .showImageForEmptyUri(R.drawable.bg_item_default_pic).showImageOnFail(R.drawable.bg_item_default_pic)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    private int bannerRows() {
        return ads.isEmpty() ? 0 : 1;
    }

    @Override
    public int getCount() {
        return bannerRows() + hotels.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: with advertisements present and 3 hotels, the count is 4; position 0 yields the
        // ads list and position 2 yields hotels.get(1).
        return getItemViewType(position) == TYPE_BANNER ? ads : hotels.get(position - bannerRows());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle banner rows and hotel rows separately, so the convertView
        // handed to getView has the layout of the requested type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < bannerRows() ? TYPE_BANNER : TYPE_HOTEL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_BANNER) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_index_banner, parent, false);
            }
            HeadAutoPagerView pager = (HeadAutoPagerView) convertView.findViewById(R.id.vp_index_ad);
            // A new set of advertisements gets a new pager adapter; the same set keeps its page.
            if (!ads.toString().equals(convertView.getTag())) {
                // The tag holds the string form of the advertisement list, and that string is the
                // key the check above compares against.
                convertView.setTag(ads.toString());
                pager.setAdapter(new AdPagerAdapter(context, ads));
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_hotel, parent, false);
        }
        // A recycled hotel row is rebound in full, with its picture, name, price and hours set
        // again, so nothing from the previous hotel stays on it.
        RecomHotel hotel = hotels.get(position - bannerRows());
        ImageLoader.getInstance().displayImage(hotel.welcomeImage,
                (ImageView) convertView.findViewById(R.id.iv_hotel_pic), options);
        ((TextView) convertView.findViewById(R.id.tv_hotel_name)).setText(hotel.name);
        ((TextView) convertView.findViewById(R.id.tv_hotel_price)).setText("¥" + hotel.price);
        ((TextView) convertView.findViewById(R.id.tv_hotel_hour)).setText(hotel.lastHour + "小时");
        return convertView;
    }
}
