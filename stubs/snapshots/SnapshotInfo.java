// Stands in for a games service's saved-game metadata.
package snapshots;

import android.os.Parcel;
import android.os.Parcelable;

public final class SnapshotInfo implements Parcelable {
    public final String uniqueName;

    public SnapshotInfo(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uniqueName);
    }
}
