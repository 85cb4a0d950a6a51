/*
 * Keeps a popup row's TextView so that PopupItemAdapter can rebind recycled rows without calling
 * findViewById again.
 */
package unnamed;

import android.widget.TextView;

final class PopupWindowViewHolder {
    TextView textView;
    final PopupItemAdapter adapter;

    PopupWindowViewHolder(PopupItemAdapter paramPopupItemAdapter){
        this.adapter = paramPopupItemAdapter;
    } 
}
