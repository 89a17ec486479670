/*
 * Builds one of three modal panels in code when clicked and puts it in place of popup inside
 * container. Action 0 builds a folder-name prompt held by a FolderDialog, 1 a
 * show-or-hide-hidden-files chooser and 2 a sort-order chooser, both held by a DismissablePanel;
 * any other action only removes popup. Each panel is a full-screen translucent scrim holding a
 * bottom-aligned rounded card with a title, a body and a button row, all sized from
 * BaseActivity.instance.screenWidth. Scrim and button clicks go to listener objects given the
 * panel plus an action number, and radio choices go to RadioChangeListener with the current folder
 * path.
 */
package app.explorer.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.explorer.ButtonClickListener;
import app.explorer.DismissClickListener;
import app.explorer.DismissablePanel;
import app.explorer.FolderDialog;
import app.explorer.PanelClickListener;
import app.explorer.RadioChangeListener;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import popups.PopupHolder;
import helpers.UiHelper;

/**
 * One instance is bound to a click target; its three fields are fixed at construction and decide
 * which panel each click builds and where it goes.
 */
public final class DialogClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick: 0, 1 and 2 build panels, and any other value only removes
     * popup.
     */
    public final int action;
    /**
     * Host the new panel is added to and popup is removed from; when null, cases 0 to 2 still
     * build a panel but never attach it, and popup stays.
     */
    public final RelativeLayout container;
    /**
     * View the new panel replaces; it is removed from container only after the panel has been
     * added.
     */
    public final RelativeLayout popup;

    public DialogClickListener(RelativeLayout rl, RelativeLayout popup, int i)
    {
        this.action = i;
        this.container = rl;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view)
    {
        int i = action;
        RelativeLayout dialogView;
        RelativeLayout rl;
        switch (i)
        {
            case 0:
            {
                final FolderDialog dialog;
                BaseActivity activity;
                RelativeLayout dialogLayout;
                LinearLayout contentLayout;
                TextView titleText;
                RelativeLayout inputContainer;
                LinearLayout buttonRow;
                RelativeLayout okButton;
                TextView okText;
                RelativeLayout cancelButton;
                TextView cancelText;

                // Case 0, new-folder prompt: the FolderDialog collects what its listeners need,
                // the scrim in dialogView, the text field in input and the host in parentView.
                dialog = new FolderDialog();
                dialog.duplicateCount = 0;
                dialog.parentView = container;
                // BaseActivity.instance must already be set; every size below is an integer
                // fraction of its screenWidth.
                activity = BaseActivity.instance;
                // At screenWidth 1080 these give width 27, dialogWidth 1026, dialogHeight 756,
                // halfWidth 513, buttonHeight 128 (1026 / 8 = 128.25, truncated) and padding 18.
                int width = activity.screenWidth / 40;
                int dialogWidth = activity.screenWidth * 95 / 100;
                int dialogHeight = activity.screenWidth * 70 / 100;
                int halfWidth = dialogWidth / 2;
                int buttonHeight = dialogWidth / 8;
                int padding = activity.screenWidth / 60;
                dialog.dialogView = new RelativeLayout(activity);
                // -1 is MATCH_PARENT, so this layer covers the whole container.
                RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(-1, -1);
                dialog.dialogView.setLayoutParams(popupParams);
                // The rule is added after setLayoutParams but still takes effect, because it
                // changes the same params object that layout reads later.
                popupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Scrim colour is black at alpha 0x4D, roughly 30 percent, so the screen behind
                // stays visible but dimmed.
                dialog.dialogView.setBackgroundColor(Color.parseColor("#4D000000"));
                // Taps on the dim area outside the card reach the scrim and go to
                // ButtonClickListener with action 0.
                dialog.dialogView.setOnClickListener(new ButtonClickListener(dialog, 0));
                dialogLayout = new RelativeLayout(activity);
                // -2 is WRAP_CONTENT. The negative Y below lifts the card by three paddings, which
                // is 54 px at 1080 wide.
                RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(dialogWidth, -2);
                dialogLayout.setLayoutParams(dialogParams);
                dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dialogParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                dialogLayout.setBackgroundColor(0);
                dialog.dialogView.addView(dialogLayout);
                // A clickable card consumes its own taps, so touches inside the card do not fall
                // through to the scrim's listener; the content layout is made clickable for the
                // same reason.
                dialogLayout.setClickable(true);
                dialogLayout.setY(-padding * 3);
                UiHelper.setRoundedBackground(dialogLayout, "ffffff", "00000000", 0, 20);
                contentLayout = new LinearLayout(activity);
                contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, -2));
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                contentLayout.setBackgroundColor(0);
                // Top padding is doubled, 36 px at 1080 wide, against 18 px on each side and none
                // at the bottom.
                contentLayout.setPadding(padding, padding * 2, padding, 0);
                contentLayout.setClickable(true);
                dialogLayout.addView(contentLayout);
                titleText = new TextView(activity);
                // Title box is dialogWidth - 2 * width wide (1026 - 54 = 972 px at 1080) and one
                // buttonHeight tall, and setMaxLines caps a long translation at two lines.
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(dialogWidth - 2 * width, buttonHeight);
                titleText.setLayoutParams(titleParams);
                // Left margin is width (27 px) and top margin dialogHeight / 15 (756 / 15 = 50 px
                // at 1080 wide).
                titleParams.setMargins(width, dialogHeight / 15, 0, 0);
                // Title joins the create and new_folder string resources with a single space.
                titleText.setText(activity.getResources().getString(R.string.create) + " " + activity.getResources().getString(R.string.new_folder));
                titleText.setBackgroundColor(0);
                titleText.setMaxLines(2);
                titleText.setPadding(10, 0, 10, 0);
                UiHelper.styleText(titleText, 20, 0, "000000", null, 1);
                contentLayout.addView(titleText);
                inputContainer = new RelativeLayout(activity);
                RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(dialogWidth, -2);
                inputContainer.setLayoutParams(inputParams);
                inputParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Float division lifts the input row by buttonHeight / 8, which is 16 px when
                // buttonHeight is 128.
                inputContainer.setY(-buttonHeight / 8f);
                contentLayout.addView(inputContainer);
                inputContainer.setBackgroundColor(0);
                dialog.input = new EditText(activity);
                // Text field is 95 percent of dialogWidth, 1026 * 95 / 100 = 974 px at 1080 wide.
                RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(dialogWidth * 95 / 100, -2);
                dialog.input.setLayoutParams(editParams);
                editParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                dialog.input.setHint("Enter Folder Name");
                dialog.input.setHintTextColor(0xFFCCCCCC);
                // The field starts filled with the new_folder string, so the hint only appears
                // once the user clears it.
                dialog.input.setText(activity.getResources().getString(R.string.new_folder));
                dialog.input.setCursorVisible(true);
                dialog.input.setInputType(InputType.TYPE_CLASS_TEXT);
                UiHelper.styleText(dialog.input, 14, 0, "000000", null, 0);
                inputContainer.addView(dialog.input);
                buttonRow = new LinearLayout(activity);
                RelativeLayout.LayoutParams buttonRowParams = new RelativeLayout.LayoutParams(-1, buttonHeight);
                buttonRow.setLayoutParams(buttonRowParams);
                buttonRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                buttonRow.setBackgroundColor(0);
                // Bottom margin of dialogHeight / 20, 37 px at 1080 wide, separates the buttons
                // from the card's lower edge.
                buttonRowParams.setMargins(0, 0, 0, dialogHeight / 20);
                buttonRow.setGravity(Gravity.CENTER);
                contentLayout.addView(buttonRow);
                okButton = new RelativeLayout(activity);
                RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(halfWidth, buttonHeight);
                okButton.setLayoutParams(okParams);
                // Each button is halfWidth wide with a buttonHeight / 6 gap (21 px) on the side
                // facing the other, and the row's CENTER gravity centres the pair.
                okParams.setMargins(0, 0, buttonHeight / 6, 0);
                okButton.setBackgroundColor(0);
                buttonRow.addView(okButton);
                okText = new TextView(activity);
                okText.setLayoutParams(new RelativeLayout.LayoutParams(-1, buttonHeight));
                okText.setText(activity.getResources().getString(R.string.ok));
                okText.setGravity(Gravity.CENTER);
                UiHelper.styleText(okText, 14, 0, "000000", null, 1);
                okButton.addView(okText);
                // ButtonClickListener action 1 goes on the OK text view, which fills its button,
                // while Cancel below puts action 2 on its container; the tappable area is the same
                // either way.
                okText.setOnClickListener(new ButtonClickListener(dialog, 1));
                cancelButton = new RelativeLayout(activity);
                RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(halfWidth, buttonHeight);
                cancelButton.setLayoutParams(cancelParams);
                cancelParams.setMargins(buttonHeight / 6, 0, 0, 0);
                cancelButton.setBackgroundColor(0);
                buttonRow.addView(cancelButton);
                cancelText = new TextView(activity);
                cancelText.setLayoutParams(new RelativeLayout.LayoutParams(-1, buttonHeight));
                cancelText.setText(activity.getResources().getString(R.string.cancel));
                cancelText.setGravity(Gravity.CENTER);
                UiHelper.styleText(cancelText, 14, 0, "000000", null, 1);
                cancelButton.addView(cancelText);
                cancelButton.setOnClickListener(new ButtonClickListener(dialog, 2));
                // The scrim is added before popup is removed, and both steps are skipped when
                // parentView is null.
                dialogView = dialog.dialogView;
                rl = dialog.parentView;
                if(rl != null)
                {
                    rl.addView(dialogView);
                    rl.removeView(popup);
                }
                break;
            }
            case 1:
            {
                final DismissablePanel dialog;
                BaseActivity activity;
                ArrayList pathList;
                String currentPath;
                RelativeLayout dialogLayout;
                LinearLayout contentLayout;
                TextView titleText;
                RelativeLayout radioContainer;
                RadioGroup radioGroup;
                ColorStateList buttonTint;
                int radioHeight;
                RadioButton showHiddenRadio;
                RadioButton hideFilesRadio;
                LinearLayout buttonRow;
                RelativeLayout cancelButton;
                TextView cancelText;

                // Case 1, hidden-files chooser: the panel is constructed with 0 here and with 1 in
                // the sort chooser; popupView holds the scrim and parentView the host.
                dialog = new DismissablePanel(0);
                dialog.parentView = container;
                activity = BaseActivity.instance;
                int width = activity.screenWidth / 40;
                int dialogWidth = activity.screenWidth * 95 / 100;
                int dialogHeight = activity.screenWidth * 70 / 100;
                // Buttons are narrower than in case 0: dialogWidth / 2 - dialogWidth / 5, so 513 -
                // 205 = 308 px at 1080 wide.
                int halfWidth = dialogWidth / 2 - (dialogWidth / 5);
                int buttonHeight = dialogWidth / 8;
                int padding = activity.screenWidth / 60;
                pathList = activity.pathList;
                // The current folder is the last entry of pathList, so the list must be non-empty
                // (get(-1) throws IndexOutOfBoundsException) and that entry must be a String for
                // the cast to succeed.
                currentPath = (String) pathList.get(pathList.size() - 1);
                dialog.popupView = new RelativeLayout(activity);
                RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(-1, -1);
                dialog.popupView.setLayoutParams(popupParams);
                popupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                dialog.popupView.setBackgroundColor(Color.parseColor("#4D000000"));
                // Scrim taps go to DismissClickListener action 0; the Cancel button below uses
                // action 1 on the same panel.
                dialog.popupView.setOnClickListener(new DismissClickListener(dialog, 0));
                dialogLayout = new RelativeLayout(activity);
                RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(dialogWidth, -2);
                dialogLayout.setLayoutParams(dialogParams);
                dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dialogParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                dialogLayout.setBackgroundColor(0);
                dialog.popupView.addView(dialogLayout);
                dialogLayout.setY(-padding * 3);
                dialogLayout.setClickable(true);
                UiHelper.setRoundedBackground(dialogLayout, "ffffff", "00000000", 0, 20);
                contentLayout = new LinearLayout(activity);
                contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, -2));
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                contentLayout.setBackgroundColor(0);
                contentLayout.setPadding(padding, padding * 2, padding, 0);
                contentLayout.setClickable(true);
                dialogLayout.addView(contentLayout);
                titleText = new TextView(activity);
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(dialogWidth - 2 * width, buttonHeight);
                titleText.setLayoutParams(titleParams);
                titleParams.setMargins(width, dialogHeight / 15, 0, 0);
                titleText.setText(activity.getResources().getString(R.string.show_or_hide_files));
                titleText.setBackgroundColor(0);
                titleText.setMaxLines(2);
                titleText.setPadding(10, 0, 10, 0);
                UiHelper.styleText(titleText, 20, 0, "000000", null, 1);
                contentLayout.addView(titleText);
                radioContainer = new RelativeLayout(activity);
                RelativeLayout.LayoutParams radioParams = new RelativeLayout.LayoutParams(dialogWidth, -2);
                radioContainer.setLayoutParams(radioParams);
                radioParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                radioContainer.setY(-buttonHeight / 8f);
                contentLayout.addView(radioContainer);
                radioContainer.setBackgroundColor(0);
                radioGroup = new RadioGroup(activity);
                // Group is screenWidth - 6 * width wide (1080 - 162 = 918 px) and shifted right by
                // 2 * width (54 px) through setX, which moves it after layout without changing its
                // measured size.
                radioGroup.setLayoutParams(new LinearLayout.LayoutParams(activity.screenWidth - 6 * width, -2));
                radioGroup.setX(2 * width);
                radioGroup.setOrientation(LinearLayout.VERTICAL);
                radioContainer.addView(radioGroup);
                // The first state row matches a button that is not enabled (the minus sign negates
                // the attribute) and paints it black; the second matches enabled buttons and
                // paints them blue.
                buttonTint = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}},
                    new int[]{Color.BLACK, Color.parseColor("#0000FF")}
                );
                // Each radio row is 15 percent of dialogHeight, 756 * 15 / 100 = 113 px at 1080
                // wide.
                radioHeight = dialogHeight * 15 / 100;
                showHiddenRadio = new RadioButton(activity);
                showHiddenRadio.setLayoutParams(new LinearLayout.LayoutParams(-1, radioHeight));
                showHiddenRadio.setText(R.string.show_hidden_file);
                UiHelper.styleText(showHiddenRadio, 14, 0, "000000", null, 0);
                // Layout direction 1 is right-to-left, which puts the radio circle on the right of
                // its label.
                showHiddenRadio.setLayoutDirection(1);
                showHiddenRadio.setButtonTintList(buttonTint);
                showHiddenRadio.invalidate();
                radioGroup.addView(showHiddenRadio);
                hideFilesRadio = new RadioButton(activity);
                hideFilesRadio.setLayoutParams(new LinearLayout.LayoutParams(-1, radioHeight));
                hideFilesRadio.setText(R.string.hide_files);
                UiHelper.styleText(hideFilesRadio, 14, 0, "000000", null, 0);
                hideFilesRadio.setLayoutDirection(1);
                hideFilesRadio.setButtonTintList(buttonTint);
                hideFilesRadio.invalidate();
                radioGroup.addView(hideFilesRadio);
                // The initial check mirrors showHidden and is set before the change listener is
                // attached below, so this programmatic check never reaches RadioChangeListener.
                if (BaseActivity.instance.showHidden)
                    showHiddenRadio.setChecked(true);
                else
                    hideFilesRadio.setChecked(true);
                buttonRow = new LinearLayout(activity);
                RelativeLayout.LayoutParams buttonRowParams = new RelativeLayout.LayoutParams(-1, buttonHeight);
                buttonRow.setLayoutParams(buttonRowParams);
                buttonRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                buttonRow.setBackgroundColor(0);
                buttonRowParams.setMargins(0, 0, 0, dialogHeight / 20);
                buttonRow.setGravity(Gravity.CENTER);
                contentLayout.addView(buttonRow);
                // The listener gets the panel, the group, the current folder path and mode 0.
                radioGroup.setOnCheckedChangeListener(new RadioChangeListener(dialog, radioGroup, currentPath, 0));
                cancelButton = new RelativeLayout(activity);
                RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(halfWidth, buttonHeight);
                cancelButton.setLayoutParams(cancelParams);
                cancelParams.setMargins(buttonHeight / 6, 0, 0, 0);
                cancelButton.setBackgroundColor(0);
                buttonRow.addView(cancelButton);
                cancelText = new TextView(activity);
                // Unlike case 0, the cancel text has a fixed halfWidth width, which equals the
                // width of its container.
                cancelText.setLayoutParams(new RelativeLayout.LayoutParams(halfWidth, buttonHeight));
                cancelText.setText(activity.getResources().getString(R.string.cancel));
                cancelText.setGravity(Gravity.CENTER);
                UiHelper.styleText(cancelText, 14, 0, "000000", null, 1);
                cancelButton.addView(cancelText);
                cancelButton.setOnClickListener(new DismissClickListener(dialog, 1));
                dialogView = dialog.popupView;
                // The scrim is also published in the static PopupHolder.popupView; the sort
                // chooser sets PopupHolder.dialogView instead.
                PopupHolder.popupView = dialogView;
                rl = dialog.parentView;
                // Same attach-then-remove swap as case 0, skipped entirely when container is null.
                if(rl != null)
                {
                    rl.addView(dialogView);
                    rl.removeView(popup);
                }
                break;
            }
            case 2:
            {
                // Handle sort popup creation
                final DismissablePanel sortDialog = new DismissablePanel(1);
                // Sizes, path lookup and card layout repeat case 1, including the non-empty
                // pathList requirement for the lookup below.
                sortDialog.parentView = container;
                BaseActivity activity = BaseActivity.instance;
                int width = activity.screenWidth / 40;
                int dialogWidth = activity.screenWidth * 95 / 100;
                int dialogHeight = activity.screenWidth * 70 / 100;
                int halfWidth = dialogWidth / 2 - (dialogWidth / 5);
                int buttonHeight = dialogWidth / 8;
                int padding = activity.screenWidth / 60;
                ArrayList pathList = activity.pathList;
                String currentPath = (String) pathList.get(pathList.size() - 1);
                sortDialog.popupView = new RelativeLayout(activity);
                RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(-1, -1);
                sortDialog.popupView.setLayoutParams(popupParams);
                popupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                sortDialog.popupView.setBackgroundColor(Color.parseColor("#4D000000"));
                // Scrim taps go to PanelClickListener action 0; the Cancel button below uses
                // action 1 on the same panel.
                sortDialog.popupView.setOnClickListener(new PanelClickListener(sortDialog, 0));
                RelativeLayout dialogLayout = new RelativeLayout(activity);
                RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(dialogWidth, -2);
                dialogLayout.setLayoutParams(dialogParams);
                dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dialogParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                dialogLayout.setBackgroundColor(0);
                sortDialog.popupView.addView(dialogLayout);
                dialogLayout.setY((float)(-padding) * 3f);
                dialogLayout.setClickable(true);
                UiHelper.setRoundedBackground(dialogLayout, "ffffff", "00000000", 0, 20);
                LinearLayout contentLayout = new LinearLayout(activity);
                contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth, -2));
                contentLayout.setOrientation(LinearLayout.VERTICAL);
                contentLayout.setBackgroundColor(0);
                contentLayout.setPadding(padding, padding * 2, padding, 0);
                contentLayout.setClickable(true);
                dialogLayout.addView(contentLayout);
                TextView titleText = new TextView(activity);
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(dialogWidth - 2 * width, buttonHeight);
                titleText.setLayoutParams(titleParams);
                titleParams.setMargins(width, dialogHeight / 15, 0, 0);
                titleText.setText(activity.getResources().getString(R.string.sort));
                titleText.setBackgroundColor(0);
                titleText.setMaxLines(2);
                titleText.setPadding(10, 0, 10, 0);
                UiHelper.styleText(titleText, 20, 0, "000000", null, 1);
                contentLayout.addView(titleText);
                // The body here is a vertical LinearLayout rather than the RelativeLayout used in
                // case 1, and the group inside it is given full height.
                LinearLayout radioContainer = new LinearLayout(activity);
                RelativeLayout.LayoutParams radioParams = new RelativeLayout.LayoutParams(dialogWidth, -2);
                radioContainer.setLayoutParams(radioParams);
                radioParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                radioContainer.setY(-buttonHeight / 8f);
                contentLayout.addView(radioContainer);
                radioContainer.setOrientation(LinearLayout.VERTICAL);
                radioContainer.setBackgroundColor(0);
                RadioGroup radioGroup = new RadioGroup(activity);
                radioGroup.setLayoutParams(new LinearLayout.LayoutParams(activity.screenWidth - 6 * width, -1));
                radioGroup.setX(2 * width);
                radioGroup.setOrientation(LinearLayout.VERTICAL);
                radioContainer.addView(radioGroup);
                ColorStateList buttonTint = new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_enabled}},
                    new int[]{Color.BLACK, Color.parseColor("#0000ff")}
                );
                int radioHeight = dialogHeight * 15 / 100;
                // All sort options share one layout params instance
                LinearLayout.LayoutParams radioButtonParams = new LinearLayout.LayoutParams(-1, radioHeight);
                // Buttons are added in the order the sortOrder switch below relies on: type, name
                // ascending, name descending, size descending, size ascending, date ascending,
                // date descending.
                RadioButton typeRadio = new RadioButton(activity);
                typeRadio.setLayoutParams(radioButtonParams);
                typeRadio.setText(R.string.type);
                UiHelper.styleText(typeRadio, 16, 0, "000000", null, 0);
                typeRadio.setLayoutDirection(1);
                typeRadio.setButtonTintList(buttonTint);
                typeRadio.invalidate();
                radioGroup.addView(typeRadio);
                RadioButton azRadio = new RadioButton(activity);
                azRadio.setLayoutParams(radioButtonParams);
                azRadio.setText("Name (A - Z)");
                UiHelper.styleText(azRadio, 16, 0, "000000", null, 0);
                azRadio.setLayoutDirection(1);
                azRadio.setButtonTintList(buttonTint);
                azRadio.invalidate();
                radioGroup.addView(azRadio);
                RadioButton zaRadio = new RadioButton(activity);
                zaRadio.setLayoutParams(radioButtonParams);
                zaRadio.setText("Name (Z - A)");
                UiHelper.styleText(zaRadio, 16, 0, "000000", null, 0);
                zaRadio.setLayoutDirection(1);
                zaRadio.setButtonTintList(buttonTint);
                zaRadio.invalidate();
                radioGroup.addView(zaRadio);
                RadioButton bigSmallRadio = new RadioButton(activity);
                bigSmallRadio.setLayoutParams(radioButtonParams);
                bigSmallRadio.setText("Size (Big - Small)");
                UiHelper.styleText(bigSmallRadio, 16, 0, "000000", null, 0);
                bigSmallRadio.setLayoutDirection(1);
                bigSmallRadio.setButtonTintList(buttonTint);
                bigSmallRadio.invalidate();
                radioGroup.addView(bigSmallRadio);
                RadioButton smallBigRadio = new RadioButton(activity);
                smallBigRadio.setLayoutParams(radioButtonParams);
                smallBigRadio.setText("Size (Small - Big)");
                UiHelper.styleText(smallBigRadio, 16, 0, "000000", null, 0);
                smallBigRadio.setLayoutDirection(1);
                smallBigRadio.setButtonTintList(buttonTint);
                smallBigRadio.invalidate();
                radioGroup.addView(smallBigRadio);
                RadioButton oldNewRadio = new RadioButton(activity);
                oldNewRadio.setLayoutParams(radioButtonParams);
                oldNewRadio.setText("Date (Old - New)");
                UiHelper.styleText(oldNewRadio, 16, 0, "000000", null, 0);
                oldNewRadio.setLayoutDirection(1);
                oldNewRadio.setButtonTintList(buttonTint);
                oldNewRadio.invalidate();
                radioGroup.addView(oldNewRadio);
                RadioButton newOldRadio = new RadioButton(activity);
                newOldRadio.setLayoutParams(radioButtonParams);
                newOldRadio.setText("Date (New - Old)");
                UiHelper.styleText(newOldRadio, 16, 0, "000000", null, 0);
                newOldRadio.setLayoutDirection(1);
                newOldRadio.setButtonTintList(buttonTint);
                newOldRadio.invalidate();
                radioGroup.addView(newOldRadio);
                // Stored sortOrder picks the initial check: 1 to 6 select the matching button,
                // while 0 or any other value falls to default and checks Type. This runs before
                // the change listener is attached, so it does not reach RadioChangeListener.
                switch(BaseActivity.instance.sortOrder)
                {
                	default:
                		typeRadio.setChecked(true);
                		break;
                    case 1:
                		azRadio.setChecked(true);
                		break;
                    case 2:
                		zaRadio.setChecked(true);
                		break;
                    case 3:
                		bigSmallRadio.setChecked(true);
                		break;
                    case 4:
                		smallBigRadio.setChecked(true);
                		break;
                    case 5:
                		oldNewRadio.setChecked(true);
                		break;
                    case 6:
                		newOldRadio.setChecked(true);
                		break;
                }
                LinearLayout buttonRow = new LinearLayout(activity);
                RelativeLayout.LayoutParams buttonRowParams = new RelativeLayout.LayoutParams(-1, buttonHeight);
                buttonRow.setLayoutParams(buttonRowParams);
                buttonRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonRow.setOrientation(LinearLayout.HORIZONTAL);
                buttonRow.setBackgroundColor(0);
                buttonRowParams.setMargins(0, 0, 0, dialogHeight / 20);
                buttonRow.setGravity(Gravity.CENTER);
                contentLayout.addView(buttonRow);
                // Same listener class as case 1, built with this panel, this group, the current
                // path and mode 1.
                radioGroup.setOnCheckedChangeListener(new RadioChangeListener(sortDialog, radioGroup, currentPath, 1));
                RelativeLayout cancelButton = new RelativeLayout(activity);
                RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(halfWidth, buttonHeight);
                cancelButton.setLayoutParams(cancelParams);
                cancelParams.setMargins(buttonHeight / 6, 0, 0, 0);
                cancelButton.setBackgroundColor(0);
                buttonRow.addView(cancelButton);
                TextView cancelText = new TextView(activity);
                cancelText.setLayoutParams(new RelativeLayout.LayoutParams(halfWidth, buttonHeight));
                cancelText.setText(activity.getResources().getString(R.string.cancel));
                cancelText.setGravity(Gravity.CENTER);
                UiHelper.styleText(cancelText, 14, 0, "000000", null, 1);
                cancelButton.addView(cancelText);
                cancelButton.setOnClickListener(new PanelClickListener(sortDialog, 1));
                dialogView = sortDialog.popupView;
                // Published in PopupHolder.dialogView, a different static field from the one case
                // 1 sets.
                PopupHolder.dialogView = dialogView;
                rl = sortDialog.parentView;
                // Attach then remove, as in the other cases; nothing is shown when container is
                // null.
                if(rl != null)
                {
                    rl.addView(dialogView);
                    rl.removeView(popup);
                }
                break;
            }
            default:
                // No panel is built here; popup is removed only when container is non-null and is
                // still popup's direct parent, so an already-detached popup makes the click a
                // no-op.
                if (container != null && popup.getParent() == container) {
                    container.removeView(popup);
                }
        }
    }
}
