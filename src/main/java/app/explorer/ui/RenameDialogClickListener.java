/*
 * Builds and shows the rename dialog for the first selected path when its view is tapped. onClick
 * fills a new DialogBuilder with the container, activity and path. It lays out a translucent
 * full-screen overlay holding a rounded white panel with a title, a name field and OK and Cancel
 * buttons, all sized from the screen width. OK hands the builder, field, path and adapter to a
 * RenameClickListener, while Cancel and taps on the dim backdrop go to a ClickHandler in mode 4.
 * The finished overlay is stored in the static OverlayHolder.panelView and, when a container
 * exists, takes the place of the holder's root view.
 */
package app.explorer.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import dialog.DialogBuilder;
import app.explorer.FileListAdapter;
import app.explorer.RenameClickListener;
import helpers.UiHelper;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import app.overlay.OverlayHolder;
import app.widget.ClickHandler;

public final class RenameDialogClickListener implements View.OnClickListener {

    /**
     * The holder whose root view is taken out of the container once the dialog is shown.
     */
    public final OverlayHolder presenter;
    public final RelativeLayout overlay;
    public final FileListAdapter browser;

    public RenameDialogClickListener(OverlayHolder presenter, RelativeLayout overlay, FileListAdapter browser) {
        this.presenter = presenter;
        this.overlay = overlay;
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        OverlayHolder presenter = this.presenter;
        // Throws NullPointerException at once if no holder was given, before any views are built.
        presenter.getClass();
        DialogBuilder dialogBuilder = new DialogBuilder();
        // Requires at least one selected entry; only the first is renamed, even when more are
        // selected.
        String path = (String) BaseActivity.instance.selectedPaths.get(0);
        ViewGroup container = this.overlay;
        dialogBuilder.container = container;
        BaseActivity activity = BaseActivity.instance;
        dialogBuilder.activity = activity;
        dialogBuilder.path = path;
        int screenWidth = activity.screenWidth;
        Typeface typeface = activity.typeface;
        // Every size scales with the screen width; at 1080 px the margin is 27, the panel 1026 by
        // 432, each button 513 wide and each row 171 tall.
        int margin = screenWidth / 40;
        int dialogWidth = (screenWidth * 95) / 100;
        int dialogHeight = (screenWidth * 40) / 100;
        int buttonWidth = dialogWidth / 2;
        int fifthWidth = dialogWidth / 5;
        int rowHeight = dialogWidth / 6;
        dialogBuilder.overlay = new RelativeLayout((Context) dialogBuilder.activity);
        ((RelativeLayout) dialogBuilder.overlay).setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        ((RelativeLayout) dialogBuilder.overlay).setBackgroundColor(Color.parseColor("#4D000000"));
        ((RelativeLayout) dialogBuilder.overlay).setOnClickListener(new ClickHandler(dialogBuilder, 4, container));
        RelativeLayout panel = new RelativeLayout((Context) dialogBuilder.activity);
        RelativeLayout.LayoutParams positionField = new RelativeLayout.LayoutParams(dialogWidth, dialogHeight);
        panel.setLayoutParams(positionField);
        positionField.addRule(RelativeLayout.CENTER_HORIZONTAL);
        positionField.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panel.setBackgroundColor(0);
        // Lifts the bottom-aligned panel by three margins, 81 px at 1080 px wide, so it sits above
        // the screen edge.
        panel.setY(-margin * 3);
        ((RelativeLayout) dialogBuilder.overlay).addView(panel);
        UiHelper.setRoundedBackground(panel, "ffffff", "00000000", margin / 5, 20);
        // Makes the panel consume its own taps, so they don't fall through to the overlay behind
        // it and close the dialog.
        panel.setClickable(true);
        TextView headerView = new TextView((Context) dialogBuilder.activity);
        ViewGroup.MarginLayoutParams textView = new RelativeLayout.LayoutParams(dialogWidth - (margin * 2), rowHeight);
        headerView.setLayoutParams(textView);
        textView.setMargins(margin, dialogHeight / 15, 0, 0);
        headerView.setText(((Context) dialogBuilder.activity).getResources().getString(R.string.rename));
        headerView.setBackgroundColor(0);
        headerView.setMaxLines(2);
        headerView.setPadding(10, 0, 10, 0);
        UiHelper.styleText(headerView, 16, 0, "000000", typeface, 1);
        panel.addView(headerView);
        RelativeLayout relativeLayout = new RelativeLayout((Context) dialogBuilder.activity);
        RelativeLayout.LayoutParams fieldLayoutParams = new RelativeLayout.LayoutParams(dialogWidth, -2);
        relativeLayout.setLayoutParams(fieldLayoutParams);
        fieldLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Nudges the field up by an eighth of a row, about 21 px for a 171 px row.
        relativeLayout.setY(-rowHeight / 8.0f);
        panel.addView(relativeLayout);
        relativeLayout.setBackgroundColor(0);
        EditText editText = new EditText((Context) dialogBuilder.activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((dialogWidth * 95) / 100, -2);
        editText.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        editText.setHint("Enter New Name");
        editText.setHintTextColor(-3355444);
        File file = new File(path);
        // Takes the last path segment as the current name; split drops trailing empty strings, so
        // "/sdcard/Docs/" yields "Docs".
        String str = path.split("/")[path.split("/").length - 1];
        if (file.isDirectory()) {
            editText.setText(str);
        } else {
            // Files are offered without their extension; names without one are shown whole
            int dot = str.lastIndexOf(46);
            // For "report.tar.gz", lastIndexOf(46), the char code of '.', finds the last dot and
            // the field shows "report.tar"; a name like ".nomedia" has its dot at 0 and shows an
            // empty field.
            editText.setText(dot < 0 ? str : str.substring(0, dot));
        }
        editText.setCursorVisible(true);
        // Input type 1 is the plain text class, so the keyboard offers ordinary text entry.
        editText.setInputType(1);
        UiHelper.styleText(editText, 14, 0, "000000", null, 0);
        relativeLayout.addView(editText);
        LinearLayout linearLayout = new LinearLayout((Context) dialogBuilder.activity);
        RelativeLayout.LayoutParams textGravity = new RelativeLayout.LayoutParams(-1, rowHeight);
        linearLayout.setLayoutParams(textGravity);
        textGravity.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setBackgroundColor(0);
        // Keeps the button row a twentieth of the panel height above its bottom, 21 px for a 432
        // px panel.
        textGravity.setMargins(0, 0, 0, dialogHeight / 20);
        linearLayout.setGravity(Gravity.CENTER);
        panel.addView(linearLayout);
        RelativeLayout relativeLayout2 = new RelativeLayout((Context) dialogBuilder.activity);
        ViewGroup.MarginLayoutParams buttonPanel = new RelativeLayout.LayoutParams(buttonWidth, rowHeight);
        relativeLayout2.setLayoutParams(buttonPanel);
        buttonPanel.setMargins(0, 0, 0, 0);
        linearLayout.addView(relativeLayout2);
        TextView footerView = new TextView((Context) dialogBuilder.activity);
        textView = new RelativeLayout.LayoutParams(-1, rowHeight);
        footerView.setLayoutParams(textView);
        footerView.setText(((Context) dialogBuilder.activity).getResources().getString(R.string.ok));
        footerView.setGravity(Gravity.CENTER);
        UiHelper.styleText(footerView, 14, 0, "000000", null, 1);
        relativeLayout2.addView(footerView);
        // The listener receives the EditText itself rather than its text, along with the original
        // path and the adapter.
        footerView.setOnClickListener(new RenameClickListener(dialogBuilder, editText, path, browser));
        RelativeLayout relativeLayout3 = new RelativeLayout((Context) dialogBuilder.activity);
        ViewGroup.MarginLayoutParams cancelPanelParams = new RelativeLayout.LayoutParams(buttonWidth, rowHeight);
        relativeLayout3.setLayoutParams(cancelPanelParams);
        cancelPanelParams.setMargins(0, 0, 0, 0);
        linearLayout.addView(relativeLayout3);
        TextView cancelView = new TextView((Context) dialogBuilder.activity);
        textView = new RelativeLayout.LayoutParams(-1, rowHeight);
        cancelView.setLayoutParams(textView);
        cancelView.setText(((Context) dialogBuilder.activity).getResources().getString(R.string.cancel).toUpperCase());
        cancelView.setGravity(Gravity.CENTER);
        UiHelper.styleText(cancelView, 14, 0, "000000", null, 1);
        relativeLayout3.addView(cancelView);
        // The whole Cancel cell takes the tap, whereas OK's listener sits on its label.
        relativeLayout3.setOnClickListener(new ClickHandler(dialogBuilder, 4, container));
        // Published statically before the container check, so the overlay is recorded even when it
        // is not shown.
        OverlayHolder.panelView = (RelativeLayout) dialogBuilder.overlay;
        if (container != null) {
            // The dialog takes the place of the holder's root view in the container, and the
            // bottom bar is hidden while it shows.
            container.addView(OverlayHolder.panelView);
            container.removeView((RelativeLayout) presenter.root);
            BaseActivity.instance.bottomBar.setVisibility(View.INVISIBLE);
            // The selection is cleared and the list redrawn once the path has already been
            // captured for the dialog.
            this.browser.selection.clear();
            this.browser.notifyDataSetChanged();
        }
    }
}
