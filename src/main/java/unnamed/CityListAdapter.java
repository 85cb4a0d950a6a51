package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldatra.hotel.R;
import com.aldatra.hotel.models.City;
import com.aldatra.hotel.views.CityListActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The letter-indexed city list: each row shows a city, and the first row of a section also shows
 * the section title (City.getSortLetters(); its first character is the section's letter).
 */
public class CityListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * This is the caller's own list, not a copy. The sort here and the host's later changes show
     * in the rows.
     */
    private final List<City> cities;

    /** The chooser (ui.CityListActivity): the list is kept and filled later. */
    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    /**
     * The older letter list (views.CityListActivity): the list is sorted by letter here, and the
     * host gets each letter's first row and each row's letter for its letter column and overlay.
     */
    public CityListAdapter(Context context, CityListActivity host, List<City> cities) {
        this(context, cities);
        // This sorts the caller's list in place. Ties within a letter fall back to spell, and null
        // values compare as "null".
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City a, City b) {
                int c = String.valueOf(a.getSortLetters()).compareTo(String.valueOf(b.getSortLetters()));
                return c != 0 ? c : String.valueOf(a.spell).compareTo(String.valueOf(b.spell));
            }
        });
        HashMap<String, Integer> letterPositions = new HashMap<String, Integer>();
        // There is one entry per row, so the overlay can read any row's letter by its index.
        String[] sections = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            String letter = String.valueOf(cities.get(i).getSortLetters());
            sections[i] = letter;
            // Only a letter's first row is stored. After the sort, that row starts the letter's
            // run.
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, i);
            }
        }
        CityListActivity.setLetterPositions(host, letterPositions);
        CityListActivity.setSections(host, sections);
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

    /** The section letter of a row, or -1 outside the list. */
    public int getSectionForPosition(int position) {
        // Rows outside the list and cities with no sort letters both give -1.
        if (position < 0 || position >= cities.size()) {
            return -1;
        }
        String title = cities.get(position).getSortLetters();
        // The section number is the character code of the first letter, e.g. "B" gives 66, so
        // titles with the same first character share a section.
        return title == null || title.length() == 0 ? -1 : title.charAt(0);
    }

    /** The first row of a section letter, or -1 when no city is in it. */
    public int getPositionForSection(int section) {
        // This is a linear scan, so each getView call costs time in proportion to the list size.
        for (int i = 0; i < cities.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused. The header and the name are set on every call, so nothing
            // from an old row carries over.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city_list, parent, false);
        }
        TextView catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
        TextView name = (TextView) convertView.findViewById(R.id.tv_city_name);
        City city = cities.get(position);
        // A header shows only on the first row of its section. For example, if rows 3 and 4 both
        // start with "B", only row 3 shows it.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(city.getSortLetters());
        } else {
            catalog.setVisibility(View.GONE);
        }
        name.setText(city.name);
        return convertView;
    }
}
