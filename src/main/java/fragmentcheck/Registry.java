/*
 * Single shared instance holding an empty set and an empty insertion-ordered map.
 */
package fragmentcheck;

import collections.EmptySet;

import java.util.LinkedHashMap;
import java.util.Set;

public final class Registry {
	public static final Registry INSTANCE = new Registry();
	public final Set set = EmptySet.INSTANCE;
	public final LinkedHashMap map = new LinkedHashMap();
	public Registry() {}
}
