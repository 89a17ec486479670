/*
 * Turns a tap on a category tile into navigation. The category number fixed at construction picks
 * which page to build, and that page is shown under a matching screen name through
 * UiHelper.showScreen. Most categories build a fresh CategoryPage for their number, the image
 * category builds an ImageFolderPage instead, and the downloads category hands off to the system
 * downloads viewer rather than showing a page.
 */
package app.explorer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.gallery.ImageFolderPage;
import helpers.UiHelper;
import alvaria.filemanager.fileexplorer.files.BaseActivity;

public final class CategoryClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int category;

    public CategoryClickListener(BaseActivity activity, int category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity instance = BaseActivity.instance;
        BaseActivity baseActivity = this.activity;
        baseActivity.getClass();

        String pageName;
        RelativeLayout page;
        // A new page is built on every tap, so no page state survives between visits. Numbers
        // without a case, such as 7, fall to the default, and the tap does nothing.
        switch (category) {
            case 1: {
                page = (new CategoryPage()).create(1);
                pageName = "AUDIO";
                break;
            }
            case 2: {
                page = (new CategoryPage()).create(2);
                pageName = "VIDEO";
                break;
            }
            case 3: {
                page = (new ImageFolderPage()).buildView();
                pageName = "IMAGE_FOLDER";
                break;
            }
            case 4: {
                page = (new CategoryPage()).create(4);
                pageName = "APK";
                break;
            }
            case 5: {
                page = (new CategoryPage()).create(5);
                pageName = "DOCUMENT";
                break;
            }
            case 6: {
                page = (new CategoryPage()).create(6);
                pageName = "ARCHIVE";
                break;
            }
            case 8: {
                BaseActivity baseActivity2 = this.activity;
                Intent intent = new Intent("android.intent.action.VIEW_DOWNLOADS");
                // Launches another activity through the wrapped activity and returns early, so no
                // in-app screen is pushed.
                baseActivity2.activity.startActivity(intent);

                return;
            }
            case 9: {
                page = (new CategoryPage()).create(9);
                pageName = "RECENT";
                break;
            }
            default: return;
        }
        UiHelper.showScreen(page, pageName);
    }
}
