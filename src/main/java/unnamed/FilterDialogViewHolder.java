/*
 * Caches a filter row's TextView in the row's tag, so FilterItemAdapter can rebind recycled rows
 * without looking the view up again.
 */
package unnamed;

import android.widget.TextView;

final class FilterDialogViewHolder
{
  TextView textView;
  final FilterItemAdapter adapter;

  FilterDialogViewHolder(FilterItemAdapter adapter)
  {
    this.adapter = adapter;
  }
}
