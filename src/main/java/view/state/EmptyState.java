package view.state;

/**
 * SavedState.emptyState: the state that stands for "no parent state".
 */
public final class EmptyState extends SavedState {
}
