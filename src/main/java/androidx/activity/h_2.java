package androidx.activity;

import android.content.Context;
import android.widget.TextView;

/**
 * The app's outlined helpers.
 */
public final class h_2 {

    /** Concatenates. */
    public static String f(String a, Object b) {
        return a + b;
    }

    /** The null check before a `throw null`. */
    public static void i(Object o) {
        if (o == null) {
            throw new NullPointerException();
        }
    }

    /** Sets the string resource as the view's text. */
    public static void j(Context context, int stringRes, TextView textView) {
        textView.setText(context.getResources().getString(stringRes));
    }
}
