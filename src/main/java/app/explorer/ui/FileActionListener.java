/*
 * Runs one explorer action per click, chosen by the code given at construction, and reads and
 * changes shared state in BaseActivity.instance and in the ExplorerView passed in. Code 0 shares
 * the selected files. Codes 1 and 2 put a paste and cancel bar at the bottom of the container and
 * move the selection from BaseActivity.selectedPaths into explorerView.selectedFiles. Code 3 opens
 * a delete confirmation overlay, code 4 opens a details and rename popup, and any other code moves
 * explorerView.selectedFiles into the current directory. That last branch is reached through the
 * paste button built by code 2, which must run first because it fills selectedFiles and
 * dialogPopup.
 */
package app.explorer.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import dialog.DialogBuilder;
import app.explorer.FileListAdapter;
import helpers.UiHelper;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import app.overlay.OverlayHolder;
import actions.ActionClickListener;
import app.widget.ClickHandler;

import java.io.File;
import java.util.ArrayList;

public final class FileActionListener implements View.OnClickListener {
    public final ExplorerView explorerView;
    /**
     * Selects the branch in onClick; 0 to 4 have their own branches and every other value, such as
     * the 5 set up by action 2, runs the move branch.
     */
    public final int action;

    /**
     * The int becomes action; explorerView supplies the container, adapter, screen sizes and the
     * fields that the branches fill.
     */
    public FileActionListener(ExplorerView explorerView, int i) {
        this.action = i;
        this.explorerView=explorerView;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                ArrayList<String> paths = BaseActivity.instance.selectedPaths;
                // A null or empty selection does nothing, not even a message.
                if (paths!=null && paths.size()!=0) {
                    ArrayList<Uri> imagePaths = new ArrayList<>();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("*/*");
                    // Set when any selected path is a directory; the loop then stops, so the URI
                    // list stays partial and the intent is not started.
                    boolean folderExists = false;
                    for (final String str : paths) {
                        final File file = new File(str);
                        if (file.isDirectory()) {
                            folderExists = true;
                            break;
                        }
                        Context context = explorerView.activity;
                        // FileProvider builds a content URI under the authority made of the
                        // package name plus ".provider", which has to match a provider declared
                        // for the app; getUriForFile throws IllegalArgumentException for a file
                        // outside that provider's configured paths.
                        imagePaths.add(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file));
                    }
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imagePaths);
                     if (!(folderExists)) {
                        explorerView.hostActivity.startActivity(intent);
                     } else {
                         Toast.makeText(explorerView.activity,"Please Select Files Only !",Toast.LENGTH_LONG).show();
                     }
                }
                return;
            }
            case 1: {
                // The shared bottom bar is hidden so the paste bar added below takes its place;
                // this branch does not show it again.
                BaseActivity.instance.bottomBar.setVisibility(View.INVISIBLE);
                RelativeLayout mainLayout = explorerView.container;
                int screenHeight = explorerView.screenHeight;
                int barHeight = explorerView.barHeight;
                int screenWidth = explorerView.screenWidth;
                RelativeLayout relativeLayout = new RelativeLayout(explorerView.activity);
                // The bar is kept in explorerView.menuPopup; action 2 builds the same kind of bar
                // but stores it in dialogPopup.
                explorerView.menuPopup = relativeLayout;
                // Bar height is 7% of the screen height, e.g. 1080 gives 75 px.
                LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight * 7 / 100);
                relativeLayout.setLayoutParams(barParams);
                // Adding the rule after setLayoutParams still applies because the view holds this
                // same params object.
                barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                explorerView.menuPopup.setBackgroundColor(Color.parseColor("#ededed"));
                LinearLayout linearLayout2 = new LinearLayout(explorerView.activity);
                // -1 is MATCH_PARENT, so this row fills the bar and centres the two halves side by
                // side.
                linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                linearLayout2.setBackgroundColor(0);
                linearLayout2.setGravity(Gravity.CENTER);
                explorerView.menuPopup.addView(linearLayout2);
                LinearLayout linearLayout4 = new LinearLayout(explorerView.activity);
                // Each half is screenWidth / 2 wide; an odd value loses one pixel to integer
                // division.
                linearLayout4.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, LayoutParams.MATCH_PARENT));
                // Icon above label.
                linearLayout4.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout4.setOrientation(LinearLayout.VERTICAL);
                linearLayout2.addView(linearLayout4);
                ImageView imageView6 = new ImageView(explorerView.activity);
                // Square icon, 4% of the screen height, e.g. 1080 gives 43 px; the same params
                // object is reused for the cancel icon.
                LayoutParams imageLayoutParams = new LayoutParams(screenHeight * 4 / 100, screenHeight * 4 / 100);
                imageView6.setLayoutParams(imageLayoutParams);
                imageView6.setImageResource(R.drawable.icon_paste);
                imageView6.setColorFilter(Color.parseColor("#000000"));
                imageView6.setPadding(5, 10, 5, 5);
                imageView6.setBackgroundColor(0);
                linearLayout4.addView(imageView6);
                TextView textView6 = new TextView(explorerView.activity);
                textView6.setLayoutParams(new LayoutParams(-1, -1));
                textView6.setText(explorerView.activity.getResources().getString(R.string.paste));
                textView6.setGravity(Gravity.CENTER);
                // Label size 11 and colour 595959 are the same as the cancel label below.
                UiHelper.styleText(textView6, 11, 0, "595959", null,1);
                linearLayout4.addView(textView6);
                LinearLayout linearLayout5 = new LinearLayout(explorerView.activity);
                // The cancel half takes barHeight as its height, while the paste half matches the
                // bar, which here is 7% of screenHeight.
                linearLayout5.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2, barHeight));
                linearLayout5.setBackgroundColor(0);
                linearLayout5.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout5.setOrientation(LinearLayout.VERTICAL);
                linearLayout2.addView(linearLayout5);
                // The cancel half runs MenuClickListener action 1; the paste half is given action
                // 2 further down.
                linearLayout5.setOnClickListener(new MenuClickListener(explorerView, 1));
                ImageView imageView7 = new ImageView(explorerView.activity);
                imageView7.setLayoutParams(imageLayoutParams);
                imageView7.setImageResource(R.drawable.icon_cancel);
                imageView7.setColorFilter(Color.parseColor("#000000"));
                imageView7.setPadding(5, 10, 5, 5);
                imageView7.setBackgroundColor(0);
                linearLayout5.addView(imageView7);
                TextView textView7 = new TextView(explorerView.activity);
                textView7.setLayoutParams(new LayoutParams(-1, -1));
                textView7.setText(explorerView.activity.getResources().getString(R.string.cancel));
                textView7.setGravity(Gravity.CENTER);
                UiHelper.styleText(textView7, 11, 0, "595959", null,1);
                linearLayout5.addView(textView7);
                linearLayout4.setOnClickListener(new MenuClickListener(explorerView, 2));
                mainLayout.addView(explorerView.menuPopup);
                // A new list copies the paths because selectedPaths is cleared on the next line;
                // keeping the same reference would leave selectedFiles empty.
                explorerView.selectedFiles = new ArrayList<>();
                explorerView.selectedFiles.addAll(BaseActivity.instance.selectedPaths);
                BaseActivity.instance.selectedPaths.clear();
                // The adapter's own selection is cleared and the list redrawn so no row still
                // shows as selected while the bar is up.
                explorerView.adapter.selection.clear();
                explorerView.adapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                // Same bar as action 1, but stored in dialogPopup, which the move branch hides;
                // its height is barHeight rather than 7% of screenHeight.
                BaseActivity.instance.bottomBar.setVisibility(View.INVISIBLE);
                RelativeLayout containerRelativeLayout = explorerView.container;
                explorerView.dialogPopup = new RelativeLayout(explorerView.activity);
                LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, explorerView.barHeight);
                explorerView.dialogPopup.setLayoutParams(barParams);
                barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                explorerView.dialogPopup.setBackgroundColor(Color.parseColor("#ededed"));
                LinearLayout linearLayout = new LinearLayout(explorerView.activity);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                linearLayout.setBackgroundColor(0);
                linearLayout.setGravity(Gravity.CENTER);
                explorerView.dialogPopup.addView(linearLayout);
                LinearLayout linearLayout3 = new LinearLayout(explorerView.activity);
                linearLayout3.setLayoutParams(new RelativeLayout.LayoutParams(explorerView.screenWidth / 2, -1));
                linearLayout3.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout3.setOrientation(LinearLayout.VERTICAL);
                linearLayout3.setBackgroundColor(0);
                linearLayout.addView(linearLayout3);
                ImageView imageView3 = new ImageView(explorerView.activity);
                LayoutParams imageViewLayoutParams3 = new LayoutParams(explorerView.screenHeight * 4 / 100, explorerView.screenHeight * 4 / 100);
                imageView3.setLayoutParams(imageViewLayoutParams3);
                imageView3.setImageResource(R.drawable.icon_paste);
                imageView3.setColorFilter(Color.parseColor("#000000"));
                imageView3.setPadding(5, 10, 5, 5);
                imageView3.setBackgroundColor(0);
                linearLayout3.addView(imageView3);
                TextView textView3 = new TextView(explorerView.activity);
                textView3.setLayoutParams(new LayoutParams(-1, -1));
                textView3.setText(explorerView.activity.getResources().getString(R.string.paste));
                textView3.setGravity(Gravity.CENTER);
                UiHelper.styleText(textView3, 11, 0, "000000", null,1);
                linearLayout3.addView(textView3);
                LinearLayout linearLayout4 = new LinearLayout(explorerView.activity);
                linearLayout4.setLayoutParams(new LinearLayout.LayoutParams(explorerView.screenWidth / 2, -1));
                linearLayout4.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout4.setOrientation(LinearLayout.VERTICAL);
                linearLayout4.setBackgroundColor(0);
                linearLayout.addView(linearLayout4);
                // Cancel runs MenuClickListener action 0, unlike the cancel in action 1, which
                // uses 1.
                linearLayout4.setOnClickListener(new MenuClickListener(explorerView, 0));
                ImageView imageView4 = new ImageView(explorerView.activity);
                imageView4.setLayoutParams(imageViewLayoutParams3);
                imageView4.setImageResource(R.drawable.icon_cancel);
                imageView4.setColorFilter(Color.parseColor("#000000"));
                imageView4.setPadding(5, 10, 5, 5);
                imageView4.setBackgroundColor(0);
                linearLayout4.addView(imageView4);
                TextView textView4 = new TextView(explorerView.activity);
                textView4.setLayoutParams(new LayoutParams(-1, -1));
                textView4.setText(explorerView.activity.getResources().getString(R.string.cancel));
                textView4.setGravity(Gravity.CENTER);
                UiHelper.styleText(textView4, 11, 0, "595959", null,1);
                linearLayout4.addView(textView4);
                // Paste runs this class with action 5, which has no case of its own and so takes
                // the default move branch over the selectedFiles filled below.
                linearLayout3.setOnClickListener(new FileActionListener(explorerView, 5));
                containerRelativeLayout.addView(explorerView.dialogPopup);
                // Same snapshot as in action 1: the paths are copied before selectedPaths is
                // cleared.
                explorerView.selectedFiles = new ArrayList<>();
                explorerView.selectedFiles.addAll(BaseActivity.instance.selectedPaths);
                BaseActivity.instance.selectedPaths.clear();
                explorerView.adapter.selection.clear();
                explorerView.adapter.notifyDataSetChanged();
                return;
            }
            case 3: {
            	// The DialogBuilder carries container, adapter, activity and overlay, and the same
            	// builder is handed to each listener set below, so they all work on this one view
            	// tree.
            	DialogBuilder builder = new DialogBuilder();
            	RelativeLayout container = explorerView.container;
                FileListAdapter adapter = explorerView.adapter;
                builder.container = container;
                builder.adapter = adapter;
                
                // Sizes come from BaseActivity.instance rather than explorerView, so this branch
                // relies on that static instance being set.
                BaseActivity activity = BaseActivity.instance;
                builder.activity = activity;
                // All dialog sizes derive from screenWidth; for 1080 px, dialogWidth is 972,
                // dialogHeight 648 and dialogPadding 18.
                int screenWidth = activity.screenWidth;
                int width = screenWidth / 40;
                int dialogWidth = screenWidth * 90 / 100;
                int dialogHeight = screenWidth * 60 / 100;
                int dialogPadding = screenWidth / 60;
                RelativeLayout dialogContainer = new RelativeLayout((Context)builder.activity);
                builder.overlay = dialogContainer;
                LayoutParams dialogLayoutParams = new LayoutParams(-1, -1);
                dialogContainer.setLayoutParams(dialogLayoutParams);
                ((View)builder.overlay).setBackgroundColor(Color.parseColor("#4D000000"));
                ((View)builder.overlay).setOnClickListener(new ActionClickListener(4, builder));
                RelativeLayout dialogBox = new RelativeLayout((Context)builder.activity);
                LayoutParams linearLayoutParams = new LayoutParams(dialogWidth, -2);
                dialogBox.setLayoutParams(linearLayoutParams);
                // The box sits at the bottom centre of the full-screen overlay.
                linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                dialogBox.setBackgroundColor(0);
                // A negative Y lifts the box by four paddings, e.g. 18 * 4 = 72 px above the
                // bottom.
                float dialogTranslate = -(dialogPadding * 4);
                dialogBox.setY(dialogTranslate);
                ((ViewGroup)builder.overlay).addView(dialogBox);
                // Being clickable, the box consumes taps inside it, so they do not fall through to
                // the overlay's listener.
                dialogBox.setClickable(true);
                UiHelper.setRoundedBackground(dialogBox, "ffffff", "00000000", 0, 20);
                
                LinearLayout dialogContentLayout = new LinearLayout((Context)builder.activity);
                LayoutParams dialogContentLayoutParams = new LayoutParams(dialogWidth, -2);
                dialogContentLayout.setLayoutParams(dialogContentLayoutParams);
                dialogContentLayout.setOrientation(LinearLayout.VERTICAL);
                dialogContentLayout.setBackgroundColor(0);
                int dialogContentPadding = dialogPadding * 2;
                // Top padding is twice the side padding and the bottom has none; e.g. 18 px at the
                // sides and 36 px on top.
                dialogContentLayout.setPadding(dialogPadding, dialogContentPadding, dialogPadding, 0);
                dialogContentLayout.setClickable(true);
                dialogBox.addView(dialogContentLayout);
                
                // The button row height is an eighth of dialogWidth, e.g. 972 / 8 = 121 px.
                int dialogButtonHeight = dialogWidth / 8;
                
                TextView dialogTitle = new TextView((Context)builder.activity);
                RelativeLayout.LayoutParams dialogTitleParams = new RelativeLayout.LayoutParams(-2, -2);
                dialogTitle.setLayoutParams(dialogTitleParams);
                dialogTitleParams.setMargins(0, 0, 0, 0);
                // The title reuses the delete string; the message below uses delete_file.
                dialogTitle.setText(((Context)builder.activity).getResources().getString(R.string.delete));
                dialogTitle.setBackgroundColor(0);
                dialogTitle.setPadding(10, 0, 10, 0);
                UiHelper.styleText(dialogTitle, 18, 0, "000000", Typeface.DEFAULT_BOLD, 1);
                dialogContentLayout.addView(dialogTitle);
                
                TextView dialogMessage = new TextView((Context)builder.activity);
                RelativeLayout.LayoutParams dialogMessageParams = new RelativeLayout.LayoutParams(-2, -2);
                dialogMessage.setLayoutParams(dialogMessageParams);
                // The gap below the message is dialogHeight / 15, e.g. 648 / 15 = 43 px.
                dialogMessageParams.setMargins(0, dialogPadding, 0, dialogHeight/15);
                dialogMessage.setText(((Context)builder.activity).getResources().getString(R.string.delete_file));
                dialogMessage.setBackgroundColor(0);
                dialogMessage.setPadding(10, 0, 10, 0);
                UiHelper.styleText(dialogMessage, 15, 0, "595959", null,0);
                dialogContentLayout.addView(dialogMessage);
                
                // A divider from UiHelper.createDivider, sized by dialogWidth, separates the
                // message from the buttons.
                View dialogDivider = UiHelper.createDivider(dialogWidth,1,"#60a3a3a3");
                dialogContentLayout.addView(dialogDivider);
                
                LinearLayout dialogButtonLayout = new LinearLayout((Context)builder.activity);
                LinearLayout.LayoutParams dialogButtonParams = new LinearLayout.LayoutParams(-1, dialogButtonHeight);
                dialogButtonLayout.setLayoutParams(dialogButtonParams);
                dialogButtonLayout.setBackgroundColor(0);
                // The bottom margin is a tenth of the button height, e.g. 121 / 10 = 12 px.
                dialogButtonParams.setMargins(0, 0, 0, dialogButtonHeight/10);
                dialogButtonLayout.setGravity(Gravity.CENTER);
                dialogContentLayout.addView(dialogButtonLayout);
                
                RelativeLayout cancelButtonLayout = new RelativeLayout((Context)builder.activity);
                // The two buttons each take half of dialogWidth, e.g. 486 px, and share the row.
                cancelButtonLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth/2, dialogButtonHeight));
                cancelButtonLayout.setBackgroundColor(0);
                dialogButtonLayout.addView(cancelButtonLayout);
                TextView cancelButtonText = new TextView((Context)builder.activity);
                cancelButtonText.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // toUpperCase() with no argument uses the default locale.
                cancelButtonText.setText(((Context)builder.activity).getResources().getString(R.string.cancel).toUpperCase());
                cancelButtonText.setGravity(Gravity.CENTER);
                UiHelper.styleText(cancelButtonText, 15, 0, "595959", null,1);
                cancelButtonLayout.addView(cancelButtonText);
                // Cancel goes to DialogButtonListener action 5 with the builder.
                cancelButtonText.setOnClickListener(new actions.DialogButtonListener(5, builder));
                
                RelativeLayout deleteButtonLayout = new RelativeLayout((Context)builder.activity);
                deleteButtonLayout.setLayoutParams(new RelativeLayout.LayoutParams(dialogWidth/2, dialogButtonHeight));
                deleteButtonLayout.setBackgroundColor(0);
                dialogButtonLayout.addView(deleteButtonLayout);
                TextView deleteButtonText = new TextView((Context)builder.activity);
                deleteButtonText.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                deleteButtonText.setText(((Context)builder.activity).getResources().getString(R.string.delete).toUpperCase());
                deleteButtonText.setGravity(Gravity.CENTER);
                // The delete label is drawn in FF0000 so it stands apart from the grey cancel
                // label.
                UiHelper.styleText(deleteButtonText, 15, 0, "FF0000", null,1);
                deleteButtonLayout.addView(deleteButtonText);
                // DialogActionListener action 2 handles the delete and receives both the builder
                // and the adapter.
                deleteButtonText.setOnClickListener(new DialogActionListener(builder, 2,adapter));
                
                // The overlay is kept in listPopup and added only when the container is non-null;
                // without a container it is built but never shown.
                explorerView.listPopup = (RelativeLayout) builder.overlay;
                ViewGroup rootLayout = explorerView.container;
                if (rootLayout != null) {
                    rootLayout.addView(explorerView.listPopup);
                }
            	return;
            }
            case 4: {
            	// OverlayHolder with code 13 holds the popup root in its root field, and the
            	// holder is passed to each listener below.
            	OverlayHolder dialogBuilder = new OverlayHolder(13);
                RelativeLayout container = explorerView.container;
                FileListAdapter adapter = explorerView.adapter;

                BaseActivity activity = BaseActivity.instance;
                int screenWidth = activity.screenWidth;
                int screenHeight = activity.screenHeight;
                String theme = activity.accentColor;

                ArrayList<String> paths = BaseActivity.instance.selectedPaths;

                int padding = screenWidth / 40;
                // The popup is 40% of screenWidth, e.g. 1080 gives 432 px.
                int dialogWidth = screenWidth * 40 / 100;

                dialogBuilder.root = new RelativeLayout(activity);
                LayoutParams rootLayout = new LayoutParams(-1, -1);
                ((RelativeLayout)dialogBuilder.root).setLayoutParams(rootLayout);
                ((View)dialogBuilder.root).setBackgroundColor(Color.parseColor("#4D000000"));
                ((View)dialogBuilder.root).setOnClickListener(new ClickHandler(dialogBuilder, 2, container));

                LinearLayout dialogContainer = new LinearLayout(activity);
                LayoutParams dialogParams = new LayoutParams(dialogWidth, -2);
                // Anchored at the bottom right and then lifted by 10% of screenHeight, e.g. 2000
                // gives 200 px.
                dialogParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                dialogParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                dialogContainer.setOrientation(LinearLayout.VERTICAL);
                dialogContainer.setGravity(Gravity.CENTER_HORIZONTAL);
                dialogContainer.setY(-((float) (screenHeight * 10) / 100));
                dialogContainer.setLayoutParams(dialogParams);
                dialogContainer.setBackgroundColor(0);
                UiHelper.setRoundedBackground(dialogContainer, "ffffff", theme, 0, 20);
                ((ViewGroup)dialogBuilder.root).addView(dialogContainer);

                RelativeLayout detailsButton = new RelativeLayout(activity);
                // Each row is 90% of the popup width by 6% of screenHeight, e.g. 388 by 120 px for
                // a width of 432 and a height of 2000.
                LayoutParams detailsParams = new LayoutParams((dialogWidth * 90) / 100, (screenHeight * 6) / 100);
                detailsParams.setMargins(0, 0, 0, 0);
                detailsButton.setLayoutParams(detailsParams);
                detailsButton.setBackgroundColor(0);
                dialogContainer.addView(detailsButton);

                TextView detailsText = new TextView(activity);
                detailsText.setLayoutParams(new LayoutParams(-2, -1));
                detailsText.setGravity(Gravity.CENTER);
                detailsText.setText(activity.getResources().getString(R.string.details));
                UiHelper.styleText(detailsText, 15, 0, "000000", null,1);
                detailsText.setBackgroundColor(0);
                detailsButton.addView(detailsText);
                // Details runs DialogActionListener action 1 with the holder and container.
                detailsButton.setOnClickListener(new DialogActionListener(dialogBuilder, 1, container));

                RelativeLayout renameButton = new RelativeLayout(activity);
                LinearLayout.LayoutParams renameParams = new LinearLayout.LayoutParams((dialogWidth * 90) / 100, (screenHeight * 6) / 100);
                renameParams.setMargins(0, 0, 0, 0);
                renameButton.setLayoutParams(renameParams);
                renameButton.setBackgroundColor(0);
                dialogContainer.addView(renameButton);

                TextView renameText = new TextView(activity);
                renameText.setLayoutParams(new LayoutParams(-2, -1));
                renameText.setGravity(Gravity.CENTER);
                renameText.setText(activity.getResources().getString(R.string.rename));
                renameText.setBackgroundColor(0);
                renameButton.addView(renameText);

                // Rename is active only when at most one path is selected: black text with a
                // RenameDialogClickListener. With two or more paths the text is grey and no
                // listener is set. An empty selection still counts as active.
                String textColor = paths.size() <= 1 ? "000000" : "808080";
                UiHelper.styleText(renameText, 15, 0, textColor, null,1);

                if (paths.size() <= 1) {
                    renameButton.setOnClickListener(new RenameDialogClickListener(dialogBuilder, container, adapter));
                }

                // The root is kept in explorerView.searchBar and added only if the container is
                // non-null.
                explorerView.searchBar = (RelativeLayout) dialogBuilder.root;
                ViewGroup rootContainer = explorerView.container;
                if (rootContainer != null) {
                    rootContainer.addView(explorerView.searchBar);
                }
            	return;
            }
            default: {
            	// The destination is the last entry of pathList, held in secondLastElement; an
            	// empty pathList makes get(-1) throw IndexOutOfBoundsException.
            	final ArrayList<String> paths = BaseActivity.instance.pathList;
                final String secondLastElement = paths.get(paths.size()-1);
                boolean failed = false;
                
                // selectedFiles has to be filled first by action 1 or 2; it is cast to
                // ArrayList<String> here.
                for(String selectedFile : (ArrayList<String>) explorerView.selectedFiles) {
                    // The name is the part after the last '/', e.g. "/sdcard/a/b.txt" moved to
                    // "/sdcard/x" targets "/sdcard/x/b.txt"; a path with no '/' keeps its whole
                    // text because lastIndexOf returns -1.
                    String fileName = selectedFile.substring(selectedFile.lastIndexOf('/') + 1);
                    // A name already taken in the destination is not replaced, and a false from
                    // File.renameTo is counted; the loop goes on to the next file either way.
                    File target = new File(secondLastElement+"/"+fileName);
                    // When the target exists and is the same path as the source, the first test is
                    // false and renameTo is still called.
                    if ((target.exists() && !target.equals(new File(selectedFile))) || !new File(selectedFile).renameTo(target)) {
                        failed = true;
                    }
                }
                
                // The destination is reloaded before the adapter is told to redraw.
                BaseActivity.instance.loadDirectory(secondLastElement);
                explorerView.adapter.notifyDataSetChanged();
                // dialogPopup is the bar built by action 2; this line needs it non-null, so the
                // branch relies on that bar having been built.
                explorerView.dialogPopup.setVisibility(View.GONE);
                explorerView.recyclerView.setVisibility(View.VISIBLE);
                // A single failed file is enough to show the failure message instead of the
                // success one; the toast is centred on screen.
                Toast toast = Toast.makeText(explorerView.activity,failed ? "Some files could not be moved" : "Copied",Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0,0);
                toast.show();
            	return;
            }
        }
    }
}
