/*
 * Reports adding a fragment to an unsuitable container, either with a given reason or with a
 * message built from the kind.
 */
package fragmentcheck;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import helpers.UiHelper;

public final class InvalidContainerException extends FragmentException {
	public InvalidContainerException(Fragment fragment, String reason) {
		super(fragment, reason);
	}

	public InvalidContainerException(Fragment fragment, ViewGroup container, int kind) {
		super(fragment, message(fragment, container, kind));
	}

    private static String message(Fragment fragment, ViewGroup container, int kind) {
        // Kind 1 means the container is not a FragmentContainerView and requires a non-null
        // container; any other kind gives the <fragment> tag message.
        if (kind != 1) {
            return "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container;
        }
        UiHelper.checkNotNull(container, "container");
        return "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView";
    }
}
