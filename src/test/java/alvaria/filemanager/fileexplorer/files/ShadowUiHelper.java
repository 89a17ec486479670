/*
 * A Robolectric shadow for UiHelper.decodeString that ignores its argument and always returns the
 * running application's package name, so every decoded string, links included, equals that name.
 */
package alvaria.filemanager.fileexplorer.files;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import helpers.UiHelper;

/**
 * Test-only: answers the hidden-string decoder with the running package's name, so that tests
 * begin behind the package check in BaseActivity.onCreate.
 */
@Implements(UiHelper.class)
public class ShadowUiHelper {
    @Implementation
    public static String decodeString(String text) {
        return RuntimeEnvironment.getApplication().getPackageName();
    }
}
