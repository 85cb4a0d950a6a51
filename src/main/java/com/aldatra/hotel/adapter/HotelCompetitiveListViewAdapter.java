/*
 * Renders hotel search results, with each row showing the name, a summary of room count, room type
 * and score, the price, a distance text and a thumbnail. getView inflates a fresh row on every
 * call, reads the ResponseListInfo at that position and its HotelModelView, and passes the
 * thumbnail URL to the shared ImageLoader with a listener built from this adapter. reflush swaps
 * in a new list and asks attached views to redraw.
 */
package com.aldatra.hotel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.HotelModelView;
import com.aldatra.hotel.models.ResponseListInfo;
import com.aldatra.hotel.utils.MapUtils;
import com.aldatra.hotel.utils.SessionManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import unnamed.HotelImageLoadListener;

public class HotelCompetitiveListViewAdapter extends BaseAdapter {

    private Context context;
    private List<ResponseListInfo> hotels;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;

    public HotelCompetitiveListViewAdapter(Context context,
            List<ResponseListInfo> hotels) {
        this.context = context;
        this.hotels = hotels;
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        return hotels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the hotel entry at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void reflush(List<ResponseListInfo> hotels) {
        this.hotels = hotels;
        this.notifyDataSetChanged();
    }

    /**
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No recycling happens here: convertView is always overwritten by a new inflation.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.htoel_competitive_item_listview, null);
        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.htoel_competitive_item_listview_imageview);
        TextView hotelNameTextView = (TextView) convertView
                .findViewById(R.id.htoel_competitive_item_listview_name);
        TextView hotelInfoTextView = (TextView) convertView
                .findViewById(R.id.htoel_competitive_item_listview_info);
        TextView hotelDistanceTextView = (TextView) convertView
                .findViewById(R.id.htoel_competitive_item_listview_distance);
        TextView hotelPriceTextView = (TextView) convertView
                .findViewById(R.id.htoel_competitive_item_listview_price);

        ResponseListInfo info = hotels.get(position);
        HotelModelView hotelModelView = info.getHotelModelView();
        // Only a recommended value equal to "Y" colours the name; any other value, null included,
        // shows plain text.
        if ("Y".equals(hotelModelView.getRecommended())) {
            SpannableStringBuilder style = new SpannableStringBuilder(
                    hotelModelView.getName());
            // Colours characters 0 to 3, or the whole of a shorter name.
            style.setSpan(new ForegroundColorSpan(context.getResources()
                    .getColor(R.color.colour17)), 0, Math.min(4, style.length()),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置名称前四个字的文字颜色
            hotelNameTextView.setText(style);
        } else {
            hotelNameTextView.setText(hotelModelView.getName());
        }

        String sScore = info.getHotelModelView().getScore();
        String scoreText;
        // An empty or null score gives the unscore string, and so does a parsed zero. Any other
        // score gets one decimal plus 分, so "4.56" becomes 4.6分 under DecimalFormat's default
        // half-even rounding.
        if (StringUtils.isNotEmpty(sScore)) {
            double dScore = Double.parseDouble(sScore);
            if (dScore == 0) {
                scoreText = SessionManager.getString(R.string.unscore);
            } else {
                DecimalFormat df = new DecimalFormat("0.0");
                scoreText = df.format(dScore) + "分";
            }
        } else {
            scoreText = SessionManager.getString(R.string.unscore);
        }

        // For three rooms, room type 大床 and score 4.6分, the line reads 3个房型    大床    4.6分, with
        // four spaces between the parts.
        hotelInfoTextView.setText(info.getRooms().size() + "个房型" + "    "
                + info.getRoomType() + "    " + scoreText);

        // Appending an empty string turns the price value into text for setText.
        hotelPriceTextView.setText(info.getOrderByPrice() + "");
        hotelDistanceTextView.setText("距离预订位置"
                + MapUtils.getDistince(hotels.get(position)
                        .getOrderByInstanse()));
        String pic = hotels.get(position).getHotelModelView().getPic();
        if (null != pic && !"".equals(pic = pic.trim()) && pic.contains(".")
                && pic.startsWith("http://")) {
            pic = pic.substring(0, pic.lastIndexOf(".")) + "_130_130"
                    + pic.substring(pic.lastIndexOf("."));
        } else {
            // Any other picture value falls back to a fixed URL string.
            pic = "http://aaa.cc.dd";
        }
        imageLoader.displayImage(pic, imageView, displayOptions,
                new HotelImageLoadListener(this));
        return convertView;
    }
}
