package alvaria.filemanager.fileexplorer.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;

import app.explorer.ui.ClearSelectionListener;
import app.explorer.ui.MenuActionListener;
import helpers.UiHelper;

/**
 * Opens the settings page through the home menu button (MenuActionListener action 0) and checks
 * what its rows start. The store, more-apps, privacy and terms rows each start a view intent.
 * Feedback starts a chooser around a mailto SENDTO once a mail activity can take it. Ten quick
 * taps on the version open a hidden panel. The expected links are computed with
 * UiHelper.decodeString on the activity's encoded fields rather than written as literal URLs.
 */
public class SettingsTest extends AppTest {
    void settings() {
        launch();
        tap(button(MenuActionListener.class, l -> l.action == 0));
    }

    @Test
    public void eachRowSendsItsIntentAndTheArrowCloses() {
        settings();
        String pkg = activity.getPackageName();
        String[][] rows = {{"Rate us", "market://details?id=" + pkg},
                {"More apps", UiHelper.decodeString(activity.encodedMoreAppsUrl)},
                {"Privacy", UiHelper.decodeString(activity.encodedPrivacyUrl)},
                {"Terms & conditions", UiHelper.decodeString(activity.encodedTermsUrl)}};
        for (String[] row : rows) {
            tap(text(row[0]));
            Intent intent = started();
            assertEquals(row[0], Intent.ACTION_VIEW, intent.getAction());
            assertEquals(row[0], row[1], intent.getDataString());
        }

        tap(text("Feedback"));
        // With no activity for mailto, the first Feedback tap starts nothing. A mail activity with
        // a SENDTO mailto filter is then registered, so the second tap resolves.
        assertNull(started());
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, filter);
        tap(text("Feedback"));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto", send.getData().getScheme());
        // The mailto data carries the package name, maker, model and SDK level.
        for (String part : new String[]{pkg, Build.MANUFACTURER, Build.MODEL, "" + Build.VERSION.SDK_INT}) {
            assertTrue(part, send.getDataString().contains(part));
        }

        // ClearSelectionListener action 2 is the back arrow: it empties contentLayout and brings
        // the home rows back.
        tap(button(ClearSelectionListener.class, l -> l.action == 2));
        assertEquals(0, activity.contentLayout.getChildCount());
        text("All Files");
    }

    void tapVersion(int times) {
        for (int i = 0; i < times; i++) {
            tap(text("Version 5.0"));
            // Each tap is followed by 1.5 s of main-looper time, which stays under the two-second
            // gap that keeps the count going.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
    }

    boolean panel() {
        // The panel counts as open when any view in contentLayout shows the package name.
        return !texts(activity.contentLayout, activity.getPackageName()).isEmpty();
    }

    @Test
    public void tenTapsOnVersionEachWithinTwoSecondsOpenTheLinks() {
        settings();
        tapVersion(9);
        assertTrue(!panel());
        // After nine taps, the last tap's 1500 ms plus these 600 ms make a 2100 ms gap. The count
        // restarts, so the next nine taps still show nothing, and only the tenth opens the panel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tapVersion(9);
        assertTrue(!panel());
        tapVersion(1);
        assertTrue(panel());
        // Opening the panel starts no intent by itself.
        assertNull(started());

        tap(texts(activity.contentLayout, activity.getPackageName()).get(0));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The package-name row opens the terms link.
        assertEquals(UiHelper.decodeString(activity.encodedTermsUrl), intent.getDataString());

        activity.onBackPressed();
        idle();
        // Back closes the settings page and empties contentLayout.
        assertEquals(0, activity.contentLayout.getChildCount());
    }
}
