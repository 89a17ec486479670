/*
 * Base for saved view state that carries the parent's Parcelable. emptyState stands for "no parent
 * state": the Parcelable constructor stores it as null, and the Parcel constructor turns a null
 * read back into emptyState. writeToParcel writes superState, so a null stored for emptyState
 * reads back as emptyState.
 */
package view.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.widget.StateCreator;

public abstract class SavedState implements Parcelable {
    public final static EmptyState emptyState = new EmptyState();
    public final Parcelable superState;
    
    public final static Parcelable.Creator<SavedState> CREATOR = new StateCreator(2);
    public SavedState() { superState = null; }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) { out.writeParcelable(superState, flags); }
    
    public SavedState(Parcelable superState) {
        if (superState == null) throw new IllegalArgumentException("superState must not be null");
        this.superState = superState==emptyState? null : superState;
    }
    
    public SavedState(Parcel in, ClassLoader loader) {
    	Parcelable superState = in.readParcelable(loader);
        this.superState = superState==null? emptyState : superState;
    }
}
