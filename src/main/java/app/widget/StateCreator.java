/*
 * Reads a parcel written with a null nested state and always returns the one shared
 * SavedState.emptyState; newArray returns a SavedState array of the requested size.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import view.state.SavedState;

/**
 * Parcelable creator by kind. Kind 2 (the only one used) is SavedState.CREATOR: the base state can
 * only be read back as SavedState.emptyState, whose written superState is null.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    // The kind is not read.
    public StateCreator(int kind) {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        // A non-null nested state fails the read with IllegalStateException rather than being
        // restored.
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return SavedState.emptyState;
    }

    @Override
    public Object[] newArray(int size) {
        return new SavedState[size];
    }
}
