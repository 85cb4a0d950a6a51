/*
 * Parcelable creator for ActionsContentView.SavedState: createFromParcel rebuilds a state through
 * its Parcel constructor, and newArray allocates an array of the requested size with every slot
 * null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldatra.hotel.component.contentview.ActionsContentView.SavedState;

public final class SavedStateCreator implements Parcelable.Creator<SavedState> {
    @Override
    public SavedState createFromParcel(Parcel in) {
        return newSavedState(in);
    }

    @Override
    public SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public SavedState[] newSavedStateArray(int size) {
        return new SavedState[size];
    }

    public SavedState newSavedState(Parcel in) {
        return new SavedState(in);
    }
}
