/*
 * Holds the explorer screen's views and state, and decides what a back press does. handleBack
 * peels off one layer per press: the first overlay found attached to container is removed and its
 * reference cleared. With no overlay, an active selection is cleared, and with no selection, the
 * folder history steps back one level. CopyTask and MenuClickListener read and write the same
 * fields, such as selectedFiles, menuPopup, menuLayout and history. createIconItem is a static
 * builder for a small icon-over-label item sized from the screen.
 */
package app.explorer.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Stack;

import app.explorer.FileListAdapter;
import helpers.UiHelper;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import navigation.BackHandler;
import app.overlay.OverlayHolder;
import popups.PopupHolder;

public final class ExplorerView implements BackHandler {
    /**
     * Every overlay checked in handleBack must be a direct child of this view before it is
     * removed.
     */
    public RelativeLayout container;
    public RecyclerView recyclerView;
    public FileListAdapter adapter;
    public BaseActivity activity;
    public BaseActivity hostActivity;
    /**
     * Paths of the selected entries, which CopyTask copies.
     */
    public ArrayList selectedFiles;
    /**
     * Stack of folder path strings with the open folder on top. handleBack and the home action in
     * MenuClickListener rely on its size.
     */
    public Stack history;
    /**
     * CopyTask removes and clears this once a copy finishes.
     */
    public RelativeLayout menuPopup;
    /**
     * The overflow menu panel built by MenuClickListener's default action.
     */
    public RelativeLayout menuLayout;
    public RelativeLayout header;
    public RelativeLayout searchBar;
    public RelativeLayout listPopup;
    public RelativeLayout dialogPopup;
    public int screenHeight;
    public int screenWidth;
    public int barHeight;
    public int pathBarHeight;

    /**
     * The item is 20% of the screen width wide, and the icon is a square 4% of the screen height
     * on each side. On a 1080 by 2000 screen that gives a 216-pixel-wide item with an 80-pixel
     * icon. Integer division truncates, so a width of 1079 gives 215.
     */
    public static LinearLayout createIconItem(String text, int resId) {

        BaseActivity baseActivity = BaseActivity.instance;
        int screenWidth = baseActivity.screenWidth;
        int screenHeight = baseActivity.screenHeight;
        String accentColor = "#000000";
        String textColor = "1D1D1D";


        LinearLayout linearLayout = new LinearLayout((Context)baseActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth * 20 / 100, LinearLayout.LayoutParams.MATCH_PARENT);

        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView((Context)baseActivity);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenHeight * 4 / 100, screenHeight * 4 / 100));

        imageView.setImageResource(resId);
        // The icon is tinted with accentColor whatever colors the drawable has.
        imageView.setColorFilter(Color.parseColor(accentColor));
        imageView.setPadding(5, 10, 5, 5);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView((View)imageView);

        TextView textView = new TextView((Context)baseActivity);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(text);
        baseActivity = BaseActivity.instance;

        UiHelper.styleText(textView, 11, 0, textColor, null, 1);
        textView.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView((View)textView);
        return linearLayout;
    }

    @Override
    public final boolean handleBack() {

        // Each block below removes one layer only if it is still a direct child of container. A
        // view that is detached or attached elsewhere is skipped, its reference is kept, and the
        // next candidate is tried. The order sets priority: dialog, menu popup, the shared
        // PopupHolder views, the menu layout, the OverlayHolder views, the search bar, then the
        // list popup.
        if (this.dialogPopup != null) {
            android.view.ViewParent parent = this.dialogPopup.getParent();
            if (parent != null) {
                android.view.ViewParent parent2 = this.dialogPopup.getParent();

                RelativeLayout container = this.container;
                if (parent2 == container) {
                    container.removeView(this.dialogPopup);
                    this.dialogPopup = null;
                    return true;
                }
            }
        }
        if (this.menuPopup != null) {
            android.view.ViewParent parent = this.menuPopup.getParent();
            if (parent != null) {
                android.view.ViewParent parent2 = this.menuPopup.getParent();

                RelativeLayout container = this.container;
                if (parent2 == container) {
                    container.removeView(this.menuPopup);
                    this.menuPopup = null;
                    return true;
                }
            }
        }
        // The static PopupHolder and OverlayHolder fields are shared, so clearing them here also
        // changes what any other code reading them sees.
        View popupView = PopupHolder.popupView;
        if (popupView != null) {
            android.view.ViewParent parent = popupView.getParent();
            if (parent != null) {
                android.view.ViewParent parent2 = PopupHolder.popupView.getParent();

                RelativeLayout container = this.container;
                if (parent2 == container) {
                    container.removeView(PopupHolder.popupView);
                    PopupHolder.popupView = null;
                    return true;
                }
            }
        }
        View dialogView = PopupHolder.dialogView;
        if (dialogView != null) {
            android.view.ViewParent parent = dialogView.getParent();
            if (parent != null) {
                android.view.ViewParent parent2 = PopupHolder.dialogView.getParent();

                RelativeLayout container = this.container;
                if (parent2 == container) {
                    container.removeView(PopupHolder.dialogView);
                    PopupHolder.dialogView = null;
                    return true;
                }
            }
        }
        if (this.menuLayout != null) {
            android.view.ViewParent parent = this.menuLayout.getParent();
            if (parent != null) {
                android.view.ViewParent parent2 = this.menuLayout.getParent();

                RelativeLayout container = this.container;
                if (parent2 == container) {
                    container.removeView(this.menuLayout);
                    this.menuLayout = null;
                    return true;
                }
            }
        }
        View overlayView = OverlayHolder.overlayView;
        if (overlayView != null) {
            android.view.ViewParent parent = overlayView.getParent();
            if (parent != null) {
                android.view.ViewParent parent2 = OverlayHolder.overlayView.getParent();

                RelativeLayout container = this.container;
                if (parent2 == container) {
                    container.removeView(OverlayHolder.overlayView);
                    OverlayHolder.overlayView = null;
                    return true;
                }
            }
        }
        View panelView = OverlayHolder.panelView;
        if (panelView != null) {
            android.view.ViewParent parent = panelView.getParent();
            if (parent != null) {
                android.view.ViewParent parent2 = OverlayHolder.panelView.getParent();

                RelativeLayout container = this.container;
                if (parent2 == container) {
                    container.removeView(OverlayHolder.panelView);
                    OverlayHolder.panelView = null;
                    return true;
                }
            }
        }
        if (this.searchBar != null) {
            android.view.ViewParent parent = this.searchBar.getParent();
            if (parent != null) {
                android.view.ViewParent parent2 = this.searchBar.getParent();

                RelativeLayout container = this.container;
                if (parent2 == container) {
                    container.removeView(this.searchBar);
                    this.searchBar = null;
                    return true;
                }
            }
        }
        if (this.listPopup != null) {
            android.view.ViewParent parent = this.listPopup.getParent();
            if (parent != null) {
                android.view.ViewParent parent2 = this.listPopup.getParent();

                RelativeLayout container = this.container;
                if (parent2 == container) {
                    container.removeView(this.listPopup);
                    this.listPopup = null;
                    return true;
                }
            }
        }

        BaseActivity baseActivity = BaseActivity.instance;
        View bottomBar = BaseActivity.instance.bottomBar;
        int visibility = bottomBar.getVisibility();
        // 0 is View.VISIBLE. A visible bottom bar means a selection is active, so back clears both
        // the activity's selectedPaths and the adapter's selection instead of leaving the folder.
        if (visibility == 0) {

            bottomBar.setVisibility(View.INVISIBLE);
            BaseActivity.instance.selectedPaths.clear();
            adapter.selection.clear();
            adapter.notifyDataSetChanged();
            return true;
        } else {
            Stack stack = this.history;
            int size = stack.size();
            // Example: with history [/sdcard, /sdcard/Music], the top is popped and /sdcard is
            // loaded. With one entry left, the method returns false and leaves the press unhandled
            // here.
            if (size > 1) {

                stack.pop();
                BaseActivity baseActivity2 = BaseActivity.instance;
                stack = this.history;
                String str = (String)stack.get(stack.size() - 1);
                baseActivity2.loadDirectory(str);
                return true;
            } else return false;
        }
    }
}
