/*
 * Handles taps on the explorer's toolbar and menu controls, with the action code fixed at
 * construction picking the behaviour. It closes the dialog or menu popup, starts a CopyTask, steps
 * back or home, opens the search panel, or builds the overflow menu with create folder, show and
 * sort entries. It works on the owner ExplorerView's fields and the shared BaseActivity.instance,
 * so it stays in step with handleBack, which removes the same views.
 */
package app.explorer.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Stack;

import helpers.UiHelper;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import popups.PopupHolder;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final ExplorerView owner;

    public MenuClickListener(ExplorerView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ExplorerView owner;
        switch (action) {
            case 0: {
                owner = this.owner;
                View overlay = owner.dialogPopup;
                // The dialog is removed only when it is a direct child of the owner's container.
                // The field keeps its reference, so handleBack will later find it detached and
                // skip it.
                if (overlay == null || overlay.getParent() == null) {
                    return;
                }
                if (owner.dialogPopup.getParent() != owner.container) {
                    return;
                }
                owner.container.removeView(owner.dialogPopup);
                return;
            }
            case 1: {
                owner = this.owner;
                View overlay = owner.menuPopup;
                if (overlay == null || overlay.getParent() == null) {
                    return;
                }
                if (overlay.getParent() != owner.container) {
                    return;
                }
                owner.container.removeView(overlay);
                // Unlike action 0, this clears the reference, so later checks see no menu.
                owner.menuPopup = null;
                return;
            }
            case 2: {
                // The empty array only fills the task's argument. The paths to copy come from
                // owner.selectedFiles, and the target comes from the activity's pathList.
                new CopyTask(this.owner).execute(new String[0]);
                return;
            }
            case 3: {
                // 0 is View.VISIBLE. With a selection active this only clears it, mirroring
                // handleBack; otherwise it leaves the folder.
                if (BaseActivity.instance.bottomBar.getVisibility() == 0) {
                    BaseActivity.instance.bottomBar.setVisibility(View.INVISIBLE);
                    BaseActivity.instance.selectedPaths.clear();
                    this.owner.adapter.selection.clear();
                    this.owner.adapter.notifyDataSetChanged();
                } else {
                    BaseActivity.instance.popFolder();
                    owner = this.owner;
                    Stack stack = owner.history;
                    // With more than one history entry, the whole history is dropped and the home
                    // screen shown, instead of stepping back one level.
                    if (stack.size() > 1) {
                        owner.history.clear();
                        UiHelper.showHome();
                    }
                }
                return;
            }
            case 4: {
                // Removes whatever the overlay layout holds first, so only one search panel is
                // shown.
                BaseActivity.instance.overlayLayout.removeAllViews();
                BaseActivity.instance.overlayLayout.addView(new SearchPanel(1).buildLayout());
                return;
            }
            default: {
                owner = this.owner;
                // Any selection is cleared before the menu opens.
                BaseActivity.instance.bottomBar.setVisibility(View.INVISIBLE);
                BaseActivity.instance.selectedPaths.clear();
                owner.adapter.selection.clear();
                owner.adapter.notifyDataSetChanged();
                // Overflow menu with "create folder", "show" and "sort" entries
                PopupHolder popupHolder = new PopupHolder(18);
                RelativeLayout container = owner.container;
                BaseActivity activity = BaseActivity.instance;
                int screenWidth = activity.screenWidth;
                int screenHeight = activity.screenHeight;
                String accentColor = activity.accentColor;
                int menuWidth = screenWidth * 50 / 100;
                RelativeLayout panel = new RelativeLayout(activity);
                panel.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                // The panel covers the whole container with black at alpha 0x4D, about 30%
                // opacity. Taps outside the menu go to PopupRemoveListener.
                panel.setBackgroundColor(Color.parseColor("#4D000000"));
                panel.setOnClickListener(new PopupRemoveListener(popupHolder, container, panel, 0));
                LinearLayout menuList = new LinearLayout(activity);
                RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(menuWidth, -2);
                menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                menuParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                menuList.setOrientation(LinearLayout.VERTICAL);
                menuList.setGravity(Gravity.CENTER_HORIZONTAL);
                // topOffset is the screen height times 5, so dividing by 100 gives 5% of the
                // height. That value is used both as the menu's downward shift and as each item's
                // height. Example: on a 1080 by 2000 screen the menu is 540 wide and moved down
                // 100 pixels, with items 459 by 100.
                int topOffset = screenHeight * 5;
                menuList.setY(topOffset / 100.0F);
                menuList.setLayoutParams(menuParams);
                menuList.setBackgroundColor(0);
                UiHelper.setRoundedBackground(menuList, "ffffff", accentColor, 0, 20);
                panel.addView(menuList);
                RelativeLayout createFolderItem = new RelativeLayout(activity);
                int itemWidth = menuWidth * 85 / 100;
                int itemHeight = topOffset / 100;
                ViewGroup.MarginLayoutParams createFolderParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                createFolderParams.setMargins(0, 0, 0, 0);
                createFolderItem.setLayoutParams(createFolderParams);
                menuList.addView(createFolderItem);
                TextView createFolderText = new TextView(activity);
                createFolderText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -1));
                createFolderText.setGravity(Gravity.CENTER);
                createFolderText.setText(activity.getResources().getString(R.string.create_folder));
                UiHelper.styleText(createFolderText, 15, 0, "000000", null, 1);
                createFolderText.setBackgroundColor(0);
                createFolderItem.addView(createFolderText);
                // The three items share the same container and panel and differ only in the index
                // 0, 1 or 2 they pass to DialogClickListener.
                createFolderItem.setOnClickListener(new DialogClickListener(container, panel, 0));
                RelativeLayout showItem = new RelativeLayout(activity);
                ViewGroup.MarginLayoutParams showParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                showParams.setMargins(0, 0, 0, 0);
                showItem.setLayoutParams(showParams);
                menuList.addView(showItem);
                TextView showText = new TextView(activity);
                showText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -1));
                showText.setGravity(Gravity.CENTER);
                showText.setText(activity.getResources().getString(R.string.Show));
                UiHelper.styleText(showText, 15, 0, "000000", null, 1);
                showText.setBackgroundColor(0);
                showItem.addView(showText);
                showItem.setOnClickListener(new DialogClickListener(container, panel, 1));
                RelativeLayout sortItem = new RelativeLayout(activity);
                ViewGroup.MarginLayoutParams sortParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                sortParams.setMargins(0, 0, 0, 0);
                sortItem.setLayoutParams(sortParams);
                menuList.addView(sortItem);
                TextView sortText = new TextView(activity);
                sortText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -1));
                sortText.setGravity(Gravity.CENTER);
                UiHelper.styleText(sortText, 15, 0, "000000", null, 1);
                sortText.setText(activity.getResources().getString(R.string.sort));
                sortText.setBackgroundColor(0);
                sortItem.addView(sortText);
                sortItem.setOnClickListener(new DialogClickListener(container, panel, 2));
                // Storing the panel in menuLayout lets handleBack remove it on back. The panel is
                // added only when the container exists.
                owner.menuLayout = panel;
                ViewGroup ownerContainer = owner.container;
                if (ownerContainer != null) {
                    ownerContainer.addView(panel);
                }
                return;
            }
        }
    }
}
