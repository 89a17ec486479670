/*
 * Base for unchecked errors about a fragment, keeping the fragment that raised them.
 */
package fragmentcheck;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
	public final Fragment fragment;

	public FragmentException(Fragment fragment, String message) {
		super(message);
		this.fragment = fragment;
	}
}
