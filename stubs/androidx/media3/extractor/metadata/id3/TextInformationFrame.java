// Stand-in for ExoPlayer metadata (androidx.media3.extractor.metadata.id3.TextInformationFrame): called members only.
package androidx.media3.extractor.metadata.id3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class TextInformationFrame implements Parcelable {
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new parcel.ParcelCreator(18);
    public final String id;
    public final String description;
    public final List<String> values;

    /**
     * Media3 rejects an empty values list, but this stub accepts it.
     */
    public TextInformationFrame(String id, String description, List<String> values) {
        this.id = id;
        this.description = description;
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
        dest.writeStringArray(values.toArray(new String[0]));
    }
}
