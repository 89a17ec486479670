package app.transition;

/**
 * Stand-in for a transition run by an animator: finish() ends it when its animator is done.
 */
public class Transition {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
