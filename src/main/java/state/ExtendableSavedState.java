/*
 * Saved view state that carries a map from string keys to Bundles on top of the parent state
 * handled by AbsSavedState. After the parent data, the parcel holds a count, then the key array,
 * then a typed array of Bundles. The reading constructor and writeToParcel must keep exactly this
 * order. CREATOR rebuilds instances from a parcel and passes on the class loader when the platform
 * supplies one.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    /**
     * The ClassLoaderCreator form lets the platform pass a class loader for the parent state,
     * while the plain overload passes null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new ExtendableSavedState(parcel, loader);
        }

        @Override
        public final ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads in the order writeToParcel writes, count then keys then Bundles; for example, a
        // count of 2 sizes both arrays to 2 before they are filled.
        int length = parcel.readInt();
        String[] names = new String[length];
        // readStringArray fills this preallocated array, whose length must match the count
        // written.
        parcel.readStringArray(names);
        Bundle[] bundles = new Bundle[length];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // Keys and Bundles are paired by index, so key i maps to Bundle i, and a count of zero
        // yields an empty map.
        states = new SimpleArrayMap<String, Bundle>(length);
        for (int i = 0; i < length; i++) {
            states.put(names[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExtendableSavedState{");
        // The identity hash in hex tells instances apart in log output.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" states=");
        sb.append(states);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int size = states.size();
        out.writeInt(size);

        String[] keys = new String[size];
        // This local array shadows the states field, hence this.states inside the loop.
        Bundle[] states = new Bundle[size];

        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }

        out.writeStringArray(keys);
        // Each Bundle is written with flags 0, not the flags passed in.
        out.writeTypedArray(states, 0);
    }
}
