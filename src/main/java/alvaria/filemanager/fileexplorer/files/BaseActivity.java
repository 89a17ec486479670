/*
 * Builds the home screen of a file manager entirely in code. onCreate shows a header, a search
 * bar, a grid of category tiles with counts, an all-files row with a storage summary and a
 * recent-files list, or a storage-permission prompt instead of the counts and the list when access
 * is missing. Folder navigation keeps a breadcrumb list and a forward stack in updatePath, and a
 * back stack that onBackPressed and popFolder unwind. loadDirectory hands directory reads to a
 * background task. The recent list is fed through loader id 11 via createLoader, onLoadFinished
 * and onLoaderReset, and both permission callbacks rebuild that list and restart the count task
 * once access is granted.
 */
package alvaria.filemanager.fileexplorer.files;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.DialogButtonListener;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.explorer.FileListAdapter;
import app.explorer.PathAdapter;

import app.explorer.ui.CategoryClickListener;
import app.explorer.ui.DialogActionListener;
import app.explorer.ui.FileCountTask;
import app.explorer.ui.MenuActionListener;

import app.gallery.ImageFolderPage;

import tasks.DirectoryLoadTask;
import filters.FileFilter;
import loaders.CategoryLoader;
import helpers.UiHelper;
import navigation.BackHandler;
import loading.ChangeRegistry;
import loading.LoaderCallbacks;

/**
 * Implements LoaderCallbacks so that setupRecentSection can register this activity as the receiver
 * of the recent-files loader.
 */
public class BaseActivity extends FragmentActivity implements LoaderCallbacks {
    /**
     * Static handle to the running activity, assigned in onCreate; this class passes it to the
     * loader registry, the recent-list adapter and the permission prompt.
     */
    public static BaseActivity instance ;
    /**
     * Taken from the display metrics in onCreate; most sizes below are percentages of these two
     * values.
     */
    public int screenWidth,screenHeight;
    public Typeface typeface;
    public RelativeLayout contentLayout,overlayLayout;
    public FileListAdapter fileAdapter;
    public String packageName;
    public RelativeLayout bottomBar;
    public int bottomBarHeight;
    public int labelTextSize;
    public int sideMargin;
    public int iconSize;
    public int margin;
    public int spacing;
    public String accentColor;
    /**
     * Backing list shared with fileAdapter, which receives this same reference in onCreate.
     */
    public ArrayList fileList;
    /**
     * Breadcrumb trail maintained by updatePath; its last element is the current folder.
     */
    public ArrayList pathList;
    public int itemWidth;
    public RelativeLayout loadingView;
    public LinearLayout shortcutContainer;
    /**
     * Count labels shown under the category tiles; they start as "..." and createCategoryView
     * copies the current text into each new count view.
     */
    public String musicCountText , videoCountText , imageCountText , appCountText , documentCountText , archiveCountText ;
    /**
     * Filled in by createCategoryView according to the category type, so each can be reached after
     * its tile is built.
     */
    public TextView musicCountView, videoCountView , imageCountView , appCountView , documentCountView , archiveCountView, recentCountView;
    public app.gallery.FileListAdapter recentAdapter;
    /**
     * Assigned only when the package check in onCreate passes; nearly every view in this class is
     * created with it as its context.
     */
    public BaseActivity activity;
    /**
     * Starts at 6 in the constructor; this class does not read it again.
     */
    public int sortOrder;
    public PathAdapter pathAdapter;
    public RecyclerView recyclerView;
    public ArrayList selectedPaths ;
    /**
     * Navigation stack read by onBackPressed and popFolder; a String "IMAGE_FOLDER" entry marks
     * the image-folder screen so popFolder can rebuild it.
     */
    public final Stack backStack = new Stack();
    /**
     * Mirrors pathList as a stack: updatePath pushes new paths and pops back to a revisited one.
     */
    public final Stack forwardStack = new Stack();
    public boolean showHidden = false;
    /**
     * These fields hold strings in encoded form, and this class only assigns them.
     */
    public String encodedTermsUrl, encodedPrivacyUrl, encodedMoreAppsUrl, encodedFeedbackEmail;

    /**
     * Optional per-screen back hook consulted by onBackPressed; popFolder clears it whenever a
     * screen is removed.
     */
    public BackHandler backHandler;

    /**
     * Sets the count placeholders that appear until real counts arrive. labelTextSize starts at 0
     * and onCreate raises it to 12 before any category tile is built, because createCategoryView
     * reads it for the label size.
     */
    public BaseActivity() {
        pathList = new ArrayList<>();
        musicCountText = "..." ;
        videoCountText = "..." ;
        imageCountText = "..." ;
        appCountText = "..." ;
        documentCountText = "..." ;
        archiveCountText = "..." ;
        sortOrder = 6;
        labelTextSize = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // instance has to be set before the window setup and the loader registration below, since
        // both read it.
        instance = this;
        packageName = "alvaria.filemanager.fileexplorer.files";

        // activity is set only when packageName equals the value UiHelper.decodeString returns for
        // this embedded string; the same check later picks the background colour.
        if(instance.packageName.equals(UiHelper.decodeString("F/wyNfE0FKJ/twob1hNJnDCe7i72LEJhLO+utOHO4PGFYAH1DtVQuf78B+NIHApz9xRsDp+Ka/k/aA3vu9BLky8L9X5318THbhANadj7wnkvtewEN1gt3GdUaFpDFEo+c6leJ/HqbR/fy8u4dyvBozkTRi3gIoc1wZEur86D1NU=")))
        {
            activity = this;
        }

        encodedPrivacyUrl  =    "Qz4zc0nwJ8lGM9WBYUHpjCzVbNDhL2yQuHbijiRdRT+lNfOvM8pPBc/AOe3rq1fFnQKLrlAgtvmsxhh11pZzmTaR6pjHG8mSBqIeI1VC9ZCa5Dow7ACNHHPEUnJQf1mWXO/3LBXJQ9qncS0jTZV2kbOA7cgyCns+sx8OaUf1uco=";
        encodedMoreAppsUrl  =    "NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M=";
        encodedFeedbackEmail  =    "jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c=";
        encodedTermsUrl  =    "jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4=";

        // Example used in the comments below: a 1080×2400 screen gives spacing 54, bottomBarHeight
        // 168, and after reassignment sideMargin 140 and iconSize 35.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        int smallMargin = screenWidth/60;
        selectedPaths = new ArrayList<>();
        accentColor = "0000ff";
        showHidden = false;
        spacing = 5*screenWidth/100;
        // sideMargin briefly gets the height-based value here and is overwritten with 13% of the
        // width a few lines down; only bottomBarHeight keeps 7% of the height.
        sideMargin = bottomBarHeight = 7*screenHeight/100;
        int iconHeight = screenHeight*30/100;
        int iconWidth = iconHeight /2;
        iconWidth = 3*(iconWidth-screenHeight/100)/4;
        // Every UiHelper.styleText call that passes a typeface uses this one font loaded from the
        // app assets.
        typeface = Typeface.createFromAsset(activity.getAssets(),"font/Lato-Regular.ttf");
        sideMargin = 13*screenWidth/100;
        // Derived from the width-based sideMargin set just above, so the two assignments must stay
        // in this order.
        iconSize = 25*instance.sideMargin/100;

        Window window = instance.getWindow();
        // The existing visibility flags are read first and OR-ed, so flags already set on the
        // decor view are kept.
        int flags = window.getDecorView().getSystemUiVisibility(); // get current flag
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // check if we are on Oreo
            // From API 26 the navigation bar also gets dark icons, which is needed because both
            // bars are painted the same light grey as the screen below.
            flags |=  View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#f8f8f9"));
        window.setNavigationBarColor(Color.parseColor("#f8f8f9"));
        labelTextSize = 12;
        fileList = new ArrayList();
        margin = 5*screenWidth/100;
        // With margin 54 on a 1080-wide screen, itemWidth is (1080-270)/4 = 202. Four tiles with a
        // left margin of 54 each take 1024 pixels, which leaves roughly one margin on the right.
        itemWidth = (screenWidth-(5*margin))/4;

        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The background colour uses the same package check as the assignment of activity.
        mainLayout.setBackgroundColor(
                (instance.packageName.equals(
                        UiHelper.decodeString("F/wyNfE0FKJ/twob1hNJnDCe7i72LEJhLO+utOHO4PGFYAH1DtVQuf78B+NIHApz9xRsDp+Ka/k/aA3vu9BLky8L9X5318THbhANadj7wnkvtewEN1gt3GdUaFpDFEo+c6leJ/HqbR/fy8u4dyvBozkTRi3gIoc1wZEur86D1NU=")))?
                        Color.parseColor("#f8f8f9"):
                        Color.parseColor("#00000"));

        RelativeLayout containerLayout = new RelativeLayout(this);
        // The container is sized to the full screen height rather than to its parent, so its
        // children are placed by absolute setY offsets.
        containerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight));
        containerLayout.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(containerLayout);

        contentLayout = new RelativeLayout(activity);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        overlayLayout = new RelativeLayout(activity);
        overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Seeds the breadcrumb and forwardStack with the external storage root. The trailing slash
        // matters because later calls to updatePath compare whole strings.
        updatePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");

        bottomBar = new RelativeLayout(activity);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomBarHeight);
        bottomBar.setLayoutParams(barParams);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setBackgroundColor(Color.parseColor("#ededed"));
        bottomBar.setVisibility(View.INVISIBLE);

        int settingSize = 3*spacing/2;
        RelativeLayout settingButton = new RelativeLayout(activity);
        settingButton.setLayoutParams(new RelativeLayout.LayoutParams(settingSize, settingSize));
        // The button is 1.5×spacing square and starts 2×spacing from the right edge. At spacing 54
        // it spans x 972–1053.
        settingButton.setX(screenWidth - (2*spacing));
        settingButton.setY(1f*screenHeight/100);

        ImageView settingIcon = new ImageView(activity);
        RelativeLayout.LayoutParams settingIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        settingIcon.setLayoutParams(settingIconParams);
        settingIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        settingIcon.setImageResource(R.drawable.ic_setting);
        settingIcon.setColorFilter(Color.parseColor("#000000"));
        settingButton.addView(settingIcon);
        settingButton.setOnClickListener(new MenuActionListener(0));
        containerLayout.addView(settingButton);

        RelativeLayout headerLayout = new RelativeLayout(activity);
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Rows on the home screen are stacked by fixed offsets: the header at 5% of the height,
        // the search bar at 12% and the shortcuts at 20%.
        headerLayout.setY(5f*screenHeight/100);

        TextView appTitle = new TextView(activity);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        appTitle.setLayoutParams(titleParams);
        appTitle.setText(activity.getResources().getString(R.string.app_name));
        UiHelper.styleText(appTitle,0,26,"000000",typeface,1);
        // The x offset of margin plus 15% of itemWidth is reused by the search bar, the all-files
        // row and the recent title so their left edges line up.
        appTitle.setX(margin+(15f*itemWidth)/100);
        headerLayout.addView(appTitle);
        containerLayout.addView(headerLayout);

        // Subtracting two margins and 30% of itemWidth, with the bar shifted right by margin plus
        // 15% of itemWidth, leaves the same gap on both sides. For 1080 wide this gives
        // 1080-108-60 = 912.
        int searchWidth = screenWidth - (2* margin)-((30*itemWidth)/100);
        RelativeLayout searchLayout = new RelativeLayout(activity);
        searchLayout.setLayoutParams(new RelativeLayout.LayoutParams(searchWidth, 5*screenHeight/100));
        searchLayout.setY(12*screenHeight/100f);
        searchLayout.setX(margin+(15f*itemWidth)/100);
        UiHelper.setRoundedBackground(searchLayout,"ebebeb","00000000",0,(3*spacing)/2);

        ImageView searchIcon = new ImageView(activity);
        RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(spacing, spacing);
        searchIcon.setLayoutParams(searchIconParams);
        searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchIcon.setImageResource(R.drawable.search);
        searchIcon.setColorFilter(Color.parseColor("#b0b0b0"));
        searchIcon.setX((3f*spacing)/4);
        searchLayout.addView(searchIcon);

        TextView searchTextView = new TextView(activity);
        RelativeLayout.LayoutParams searchTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        searchTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchTextView.setLayoutParams(searchTextParams);
        searchTextView.setText(activity.getResources().getString(R.string.search_files));
        UiHelper.styleText(searchTextView,0,14,"aaaaaa",typeface,0);
        // The hint starts 2.2×spacing from the left so it clears the spacing-wide icon that begins
        // at 0.75×spacing.
        searchTextView.setX((22*spacing)/10f);
        searchLayout.addView(searchTextView);
        searchLayout.setOnClickListener(new MenuActionListener(1));
        containerLayout.addView(searchLayout);

        android.os.StatFs statFs = new android.os.StatFs(Environment.getExternalStorageDirectory().getPath());
        long bytesAvailable = statFs.getBlockSizeLong() * statFs.getBlockCountLong();
        long diskSizeMB= bytesAvailable / (1024 * 1024);

        // Hidden until loadDirectory shows it; it sits in the container so it can cover the rest
        // of the screen.
        loadingView = UiHelper.createLoadingView(activity,screenWidth,screenWidth/60);
        loadingView.setVisibility(View.INVISIBLE);
        containerLayout.addView(loadingView);
        fileAdapter = new FileListAdapter(activity, screenWidth, bottomBarHeight, fileList);

        // Without storage access the prompt is placed in contentLayout and the count task is not
        // started; with access, FileCountTask starts right away.
        if (!UiHelper.hasStoragePermission(activity)) {
            ViewGroup viewGroup = contentLayout;
            BaseActivity context = activity;
            BaseActivity mainActivity = instance;
            int width = screenWidth;
            int height = screenHeight;
            int padding = height / 60;
            // overlayWidth works out to 80% of the width, for example 864 on a 1080-wide screen.
            // The two buttons below are each a third of that (288), with left margins of 8% (69)
            // and 18% (155), for 800 pixels in total.
            int overlayWidth = (width * 100 / 100) * 80 / 100;
            int overlayHeight = 8 * height / 100;

            RelativeLayout overlayBackground = new RelativeLayout(context);
            overlayBackground.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            // Being clickable, the full-screen background takes touches that would otherwise reach
            // the home-screen views underneath.
            overlayBackground.setClickable(true);

            UiHelper.setRoundedBackground(overlayBackground, "f8f8f9", "00000000", 0, 20);

            int titleOffset = (height * 12) / 100;
            TextView titleView = new TextView(context);
            RelativeLayout.LayoutParams attentionParams = new RelativeLayout.LayoutParams(-1, -2);
            titleView.setLayoutParams(attentionParams);
            attentionParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            titleView.setGravity(Gravity.CENTER);
            titleView.setText(context.getResources().getString(R.string.attention));
            UiHelper.styleText(titleView, 18, 0, "000000", null, 1);
            titleView.setMaxLines(Integer.MAX_VALUE);
            titleView.setPadding(padding * 2, padding * 2, padding * 2, padding);
            // Moves the title up by 12% of the screen height from the vertical centre, which
            // places it above the centred message and buttons.
            titleView.setY((float) (-titleOffset));
            overlayBackground.addView(titleView);

            LinearLayout linearLayoutContainer = new LinearLayout(context);
            RelativeLayout.LayoutParams fullWidthParams = new RelativeLayout.LayoutParams(-1, -2);
            fullWidthParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            linearLayoutContainer.setLayoutParams(fullWidthParams);
            linearLayoutContainer.setClickable(true);
            linearLayoutContainer.setOrientation(LinearLayout.VERTICAL);
            linearLayoutContainer.setGravity(Gravity.CENTER);

            LinearLayout infoLayout = new LinearLayout(context);
            LinearLayout.LayoutParams paddedParams = new LinearLayout.LayoutParams(overlayWidth, -2);
            paddedParams.setMargins(0, padding * 2, 0, 0);
            infoLayout.setLayoutParams(paddedParams);
            infoLayout.setBackgroundColor(Color.TRANSPARENT);
            infoLayout.setOrientation(LinearLayout.VERTICAL);
            infoLayout.setGravity(Gravity.CENTER_VERTICAL);
            // The allow button sets no listener of its own, so a tap on it is handled by this
            // listener on its parent layout.
            infoLayout.setOnClickListener(new DialogActionListener(context, 0, mainActivity));

            TextView messageText = new TextView(context);
            messageText.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            messageText.setGravity(Gravity.CENTER_VERTICAL);
            messageText.setText(context.getResources().getString(R.string.give_storage_read_permission));
            UiHelper.styleText(messageText, 14, 0, "000000", null, 1);
            messageText.setMaxLines(3);
            infoLayout.addView(messageText);

            LinearLayout buttonLayout = new LinearLayout(context);
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(overlayWidth, overlayHeight);
            buttonParams.setMargins(0, padding * 2, 0, 0);
            buttonLayout.setLayoutParams(buttonParams);
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
            buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
            infoLayout.addView(buttonLayout);

            TextView allowButton = new TextView(context);
            LinearLayout.LayoutParams allowParams = new LinearLayout.LayoutParams(overlayWidth / 3, -2);
            allowButton.setLayoutParams(allowParams);
            allowParams.setMargins((overlayWidth * 8) / 100, 0, 0, 0);
            allowButton.setGravity(Gravity.CENTER);
            allowButton.setText(context.getResources().getString(R.string.allow));
            buttonLayout.addView(allowButton);
            UiHelper.styleText(allowButton, 14, 0, "000000", null, 0);
            allowButton.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            UiHelper.setBorderBackground(allowButton, Color.parseColor("#00000000"), Color.parseColor("#000000"), 40);

            TextView nextButton = new TextView(context);
            LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(overlayWidth / 3, -2);
            nextButton.setLayoutParams(nextParams);
            nextButton.setGravity(Gravity.CENTER);
            nextButton.setText(context.getResources().getString(R.string.next));
            nextParams.setMargins((overlayWidth * 18) / 100, 0, 0, 0);
            UiHelper.styleText(nextButton, 14, 0, "000000", null, 0);
            nextButton.setMaxLines(Integer.MAX_VALUE);
            nextButton.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
            buttonLayout.addView(nextButton);
            UiHelper.setBorderBackground(nextButton, Color.parseColor("#00000000"), Color.parseColor("#000000"), 40);
            // Only the next button has its own listener.
            nextButton.setOnClickListener(new DialogButtonListener(4, context));

            linearLayoutContainer.addView(infoLayout, 0);
            // Added at index 1, after the title at index 0, so the message block draws above the
            // title.
            overlayBackground.addView(linearLayoutContainer, 1);

            // contentLayout is added to the container after the shortcut block, so this prompt
            // covers the categories.
            viewGroup.addView(overlayBackground);
        } else {
            // Starts the category count task only when storage access is already present.
            new FileCountTask(this).execute();
        }

        RelativeLayout shortcutLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams shortcutParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        shortcutLayout.setLayoutParams(shortcutParams);
        shortcutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        shortcutLayout.setY(20*screenHeight/100f);

        this.shortcutContainer = new LinearLayout(activity);
        this.shortcutContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.shortcutContainer.setOrientation(LinearLayout.VERTICAL);
        shortcutLayout.addView(this.shortcutContainer);

        // First row: recent (type 9), images (3), videos (2), music (1). The type numbers select
        // which count field createCategoryView fills.
        LinearLayout row1 = new LinearLayout(activity);
        LinearLayout.LayoutParams row1Params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        row1.setLayoutParams(row1Params);
        row1Params.setMargins(0,0,0,(screenHeight*2)/100);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        this.shortcutContainer.addView(row1);
        row1.addView(createCategoryView(itemWidth,R.drawable.ic_recents,9,activity.getResources().getString(R.string.recent)));
        row1.addView(createCategoryView(itemWidth,R.drawable.ic_images,3,activity.getResources().getString(R.string.image)));
        row1.addView(createCategoryView(itemWidth,R.drawable.ic_videoes,2,activity.getResources().getString(R.string.videos)));
        row1.addView(createCategoryView(itemWidth,R.drawable.ic_music,1,activity.getResources().getString(R.string.music)));

        // Second row: documents (5), apps (4), archives (6), downloads (8). Type 8 has no case in
        // the switch and gets an empty count line.
        LinearLayout row2 = new LinearLayout(activity);
        LinearLayout.LayoutParams row2LayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        row2.setLayoutParams(row2LayoutParams);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2LayoutParams.setMargins(0,0,0,(screenHeight*2)/100);
        this.shortcutContainer.addView(row2);
        row2.addView(createCategoryView(itemWidth,R.drawable.ic_documents,5,activity.getResources().getString(R.string.document)));
        row2.addView(createCategoryView(itemWidth,R.drawable.ic_apps_icon,4,activity.getResources().getString(R.string.app)));
        row2.addView(createCategoryView(itemWidth,R.drawable.ic_archives,6,activity.getResources().getString(R.string.archive)));
        row2.addView(createCategoryView(itemWidth,R.drawable.ic_downloads,8,activity.getResources().getString(R.string.downloads)));

        this.shortcutContainer.addView(UiHelper.createDivider(screenWidth,2,"#ebebeb"));

        // Uses the same width formula and x offset as the search bar, so the all-files row lines
        // up with it.
        int barWidth = screenWidth - (2*margin)-((30*itemWidth)/100);
        RelativeLayout fileOptionBar = new RelativeLayout(activity);
        RelativeLayout.LayoutParams fileOptionParams = new RelativeLayout.LayoutParams(barWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fileOptionBar.setLayoutParams(fileOptionParams);
        fileOptionParams.setMargins(0,(screenHeight*2)/100,0,(screenHeight*2)/100);
        fileOptionBar.setX(margin+(15f*itemWidth)/100);

        fileOptionBar.setOnClickListener(new MenuActionListener(2));

        ImageView fileIcon = new ImageView(activity);
        // The icon is 70% of itemWidth square, and the two text lines start at 90% of itemWidth,
        // just right of it.
        RelativeLayout.LayoutParams fileIconParams = new RelativeLayout.LayoutParams((70*itemWidth)/100, (70*itemWidth)/100);
        fileIcon.setLayoutParams(fileIconParams);
        fileIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        fileIcon.setImageResource(R.drawable.allfiles);
        fileOptionBar.addView(fileIcon);

        TextView allFilesTextView = new TextView(activity);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        allFilesTextView.setLayoutParams(textParams);
        allFilesTextView.setText(activity.getResources().getString(R.string.allFiles));
        UiHelper.styleText(allFilesTextView,0,14,"1D1D1D",typeface,0);
        allFilesTextView.setX((90f*itemWidth)/100);
        allFilesTextView.setY(spacing/4f);
        fileOptionBar.addView(allFilesTextView);

        TextView storageTextView = new TextView(activity);
        RelativeLayout.LayoutParams storageTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        storageTextView.setLayoutParams(storageTextParams);
        UiHelper.styleText(storageTextView,0,11,"929292",typeface,0);
        storageTextView.setX((90f*itemWidth)/100);
        storageTextView.setY(1.5f*spacing);
        fileOptionBar.addView(storageTextView);

        float totalSize = 0;
        float usedSize = 0;

        StatFs stat;
        // Environment.getStorageDirectory exists only from API 30; on older devices that volume
        // adds zero to both totals below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            stat = new StatFs(Environment.getStorageDirectory().getAbsolutePath());
        } else {
            stat = null;
        }
        StatFs rootStat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
        StatFs dataStat = new StatFs(Environment.getDataDirectory().getAbsolutePath());

        Long rootBytesTotal = rootStat.getBlockCountLong() * rootStat.getBlockSizeLong();
        Long rootBytesFree = rootStat.getAvailableBlocksLong() * rootStat.getBlockSizeLong();

        Long storageBytesTotal;
        Long storageBytesFree;

        if (stat != null) {
            storageBytesTotal = stat.getBlockCountLong() * stat.getBlockSizeLong();
            storageBytesFree = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } else {
            storageBytesTotal = 0L;
            storageBytesFree = 0L;
        }

        Long dataBytesTotal = dataStat.getBlockCountLong() * dataStat.getBlockSizeLong();
        Long dataBytesFree = dataStat.getAvailableBlocksLong() * dataStat.getBlockSizeLong();
        new File(activity.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
        new File(getExternalFilesDir(null).toString()).getTotalSpace();

        // Free and total space are summed over the root, storage and data volumes; each figure is
        // block count times block size.
        Long availableBytes = rootBytesFree+storageBytesFree+dataBytesFree;

        Long totalBytes = rootBytesTotal+storageBytesTotal+dataBytesTotal;

        // The summed total in gigabytes is raised to a size step, and a value equal to a step
        // moves to the next one. For example, 7.5 becomes 8, 8 becomes 16 and 100 becomes 128.
        // Above 256 the formula gives the next power of two, so 300 becomes 2^(8+1) = 512.
        totalSize = UiHelper.toGigabytes(totalBytes);
        // round the total up to the next common storage size
        if(totalSize<8)
            totalSize = 8f;
        else if(totalSize<16)
            totalSize = 16f;
        else if(totalSize<32)
            totalSize = 32f;
        else if(totalSize<64)
            totalSize = 64f;
        else if(totalSize<128)
            totalSize = 128f;
        else if(totalSize<256)
            totalSize = 256f;
        else
            totalSize = (float) Math.pow(2, Math.floor(Math.log(totalSize) / Math.log(2)) + 1);
        // Used space is the rounded total minus the real free space. For example, a 100 GB volume
        // rounded to 128 with 40 GB free shows 88 GB used.
        usedSize = totalSize-UiHelper.toGigabytes(availableBytes);

        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The unit index is the base-1024 logarithm of the root volume's size alone, truncated.
        // For example, a 3 GiB root gives log(3·2^30)/log(1024) ≈ 3.16, so index 3 and "GB". Both
        // numbers in the label get this unit.
        int digitGroups = (int) (Math.log10(rootBytesTotal) / Math.log10(1024));
        String unit = units[digitGroups];
        // "##.##" prints at most two decimals, while the total goes through float concatenation. A
        // result looks like "88.46 GB used/128.0 GB".
        DecimalFormat decimalFormat = new DecimalFormat("##.##");

        storageTextView.setText(decimalFormat.format(usedSize)+" "+unit+" used/"+totalSize+" "+unit);

        ImageView arrowIcon = new ImageView(activity);
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(spacing, spacing);
        arrowIcon.setLayoutParams(arrowParams);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowIcon.setImageResource(R.drawable.ic_back_arrow);
        arrowIcon.setColorFilter(Color.parseColor("#5a5c5e"));
        // The back-arrow drawable is rotated 180° so it points right, as a forward cue.
        arrowIcon.setRotation(180);
        fileOptionBar.addView(arrowIcon);
        this.shortcutContainer.addView(fileOptionBar);
        this.shortcutContainer.addView(UiHelper.createDivider(screenWidth,2,"#ebebeb"));

        // Without storage access the recent section is left out here; the two permission callbacks
        // add it once access is granted.
        if(UiHelper.hasStoragePermission(activity))
            setupRecentSection(shortcutContainer);

        containerLayout.addView(shortcutLayout);

        // Order of addition sets drawing order: contentLayout goes above the shortcuts, and
        // overlayLayout goes on top of everything. onBackPressed clears overlayLayout first to
        // match.
        containerLayout.addView(contentLayout);
        containerLayout.addView(overlayLayout);

        setContentView(mainLayout);
    }

    /**
     * Builds one tile: an icon at 70% of itemWidth, the label, and a count line chosen by
     * categoryType. For types 1–6 the count view is also stored in its field so it can be updated
     * later. The tile's click listener is given the same type.
     */
    public final LinearLayout createCategoryView(int itemWidth, int drawableResId, int categoryType, String label){

        LinearLayout horizontalLayout = new LinearLayout(activity);

        ViewGroup.MarginLayoutParams containerParams = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

        horizontalLayout.setOrientation(LinearLayout.VERTICAL);

        horizontalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Each tile has only a left margin equal to the field margin; this gives the row spacing
        // worked out at itemWidth in onCreate.
        containerParams.setMargins(margin,0,0,0);
        horizontalLayout.setLayoutParams(containerParams);

        ImageView imageView = new ImageView(activity);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams((70*itemWidth)/100, (70*itemWidth)/100);
        imageView.setLayoutParams(imageParams);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setImageResource(drawableResId);
        horizontalLayout.addView(imageView);

        // This local shadows the field margin and is 5% of the tile width; for itemWidth 202 it is
        // 10, so the label padding is 10, 15, 10, 0.
        int margin = 5*itemWidth/100;

        TextView label1 = new TextView(activity);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        label1.setGravity(Gravity.CENTER);
        label1.setLayoutParams(params1);
        label1.setText(label);
        label1.setPadding(margin,3*margin/2,margin,0);
        // Reads labelTextSize, which is 12 by the time onCreate builds the tiles.
        UiHelper.styleText(label1,0,labelTextSize,"1D1D1D", typeface,0);
        horizontalLayout.addView(label1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Cases 1–6 start from the matching count text, which is "..." until updated. Case 9
        // starts with a fixed "...". Any other type gets an empty count view so the tile still has
        // the same three children.
        switch (categoryType){
            case 1:
                musicCountView = new TextView(activity);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                musicCountView.setLayoutParams(params2);
                musicCountView.setText(""+musicCountText);
                UiHelper.styleText(musicCountView,0,10,"929292", typeface,0);
                horizontalLayout.addView(musicCountView);
                break;
            case 2:
                videoCountView = new TextView(activity);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoCountView.setLayoutParams(params2);
                videoCountView.setText(""+videoCountText);
                UiHelper.styleText(videoCountView,0,10, "929292", typeface,0);
                horizontalLayout.addView(videoCountView);
                break;
            case 3:
                imageCountView = new TextView(activity);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageCountView.setLayoutParams(params2);
                imageCountView.setText(""+imageCountText);
                UiHelper.styleText(imageCountView,0,10,"929292", typeface,0);
                horizontalLayout.addView(imageCountView);
                break;
            case 4:
                appCountView = new TextView(activity);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                appCountView.setLayoutParams(params2);
                appCountView.setText(""+appCountText);
                UiHelper.styleText(appCountView,0,10,"929292", typeface,0);
                horizontalLayout.addView(appCountView);
                break;
            case 5:
                documentCountView = new TextView(activity);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                documentCountView.setLayoutParams(params2);
                documentCountView.setText(""+documentCountText);
                UiHelper.styleText(documentCountView,0,10,"929292", typeface,0);
                horizontalLayout.addView(documentCountView);
                break;
            case 6:
                archiveCountView = new TextView(activity);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                archiveCountView.setLayoutParams(params2);
                archiveCountView.setText(""+archiveCountText);
                UiHelper.styleText(archiveCountView,0,10,"929292", typeface,0);
                horizontalLayout.addView(archiveCountView);
                break;
            case 9:
                recentCountView = new TextView(activity);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                recentCountView.setLayoutParams(params2);
                recentCountView.setText("...");
                UiHelper.styleText(recentCountView,0,10,"929292", typeface,0);
                horizontalLayout.addView(recentCountView);
                break;
            default:
                TextView emptyCountView = new TextView(activity);
                params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                emptyCountView.setLayoutParams(params2);
                emptyCountView.setText("");
                UiHelper.styleText(emptyCountView,0,10, "929292", typeface,0);
                horizontalLayout.addView(emptyCountView);
                break;
        }


        // The listener gets the activity and the same categoryType used to pick the count view.
        horizontalLayout.setOnClickListener(new CategoryClickListener(this, categoryType));

        return horizontalLayout;
    }


    /**
     * Called through the LoaderCallbacks contract when setupRecentSection starts loader 11; the
     * loader uses the application context rather than the activity.
     */
    @Override
    public final CategoryLoader createLoader() {
        CategoryLoader getFileListLoader = new CategoryLoader( 7,activity.getApplicationContext(),"");

        return getFileListLoader;
    }

    /**
     * Adds the "Recent" title and a vertical list to the given container and binds it to loader
     * 11. It runs from onCreate when access is already granted and again from each permission
     * callback.
     */
    public final void setupRecentSection(LinearLayout shortcutContainer) {

        RelativeLayout sectionLayout = new RelativeLayout(activity);
        sectionLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        sectionLayout.setBackgroundColor(Color.TRANSPARENT);
        shortcutContainer.addView(sectionLayout);

        TextView title = new TextView(activity);
        title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        title.setText(activity.getResources().getString(R.string.recent));
        UiHelper.styleText(title,16,0,"000000", typeface,1);
        title.setX(margin+(15f*itemWidth)/100);
        title.setPadding(0,15,0,0);
        sectionLayout.addView(title);

        // This local shadows the field recyclerView, which updatePath scrolls, so the recent list
        // is not the view updatePath refers to.
        RecyclerView recyclerView = new RecyclerView(activity, null);
        RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(screenWidth-(spacing), RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(recyclerParams);
        recyclerView.setX(spacing);
        recyclerView.setY((80*sideMargin)/100f);
        sectionLayout.addView(recyclerView);
        // A GridLayoutManager with a span count of 1 gives a single-column vertical list.
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        int screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        ChangeRegistry loaderManager = UiHelper.getLoaderRegistry(instance);
        int loaderId = 11;
        // Destroying loader 11 before creating its adapter and starting it again means a repeat
        // call begins with a fresh load rather than reusing the previous loader.
        loaderManager.destroyLoader(loaderId);
        recentAdapter = new app.gallery.FileListAdapter(activity, instance, screenWidthPixels, loaderId, 1);
        recyclerView.setAdapter(recentAdapter);
        // Results come back to onLoadFinished, which hands the cursor to recentAdapter, so the
        // adapter must be assigned before this call.
        loaderManager.initLoader(loaderId, BaseActivity.this);

    }

    /**
     * updatePath runs first so the breadcrumb already shows the target while it loads. Each call
     * creates its own single-thread executor, whose thread ends once the task is done. Nothing here
     * cancels a load that is already running.
     */
    public final void loadDirectory(String path){
        updatePath(path);

        ExecutorService executor = Executors.newSingleThreadExecutor();

        // To get result on UI Thread
        Handler handler = new Handler(Looper.getMainLooper());
        // The loading indicator is shown before the background read is submitted, so it is visible
        // for the whole load.
        loadingView.setVisibility(View.VISIBLE);
        // The task gets the main-thread handler so its results can be applied to views on the UI
        // thread.
        executor.execute(new DirectoryLoadTask(this,path, handler,6));
        executor.shutdown();
    }

    @Override
    public final void onBackPressed() {
        // Back first closes anything shown in overlayLayout. Next, when backStack is not empty,
        // backHandler gets a chance, and because && binds tighter than ||, popFolder runs only if
        // there is no handler or the handler returns false. popFolder returns true whenever the
        // stack is not empty, so the system back runs only when the overlay and backStack are both
        // empty.
        if(overlayLayout.getChildCount() != 0){
            overlayLayout.removeAllViews();
        }else if (!backStack.isEmpty() && (backHandler != null && backHandler.handleBack() || popFolder())) {
            // do nothing, popFolder already handled
        } else {
            super.onBackPressed();  // let the system handle
        }
    }

    /**
     * Removes the top entry and clears contentLayout along with backHandler. If the new top is the
     * "IMAGE_FOLDER" marker, that marker is popped too and the image-folder page is rebuilt and
     * shown under the same tag. Returns false only when the stack was already empty.
     */
    public final boolean popFolder() {
        if (backStack.isEmpty()) return false;

        backStack.pop();
        backHandler = null; // Reset back handler
        contentLayout.removeAllViews();

        if (!backStack.isEmpty()) {
            String previousFolder = (String) backStack.lastElement();
            if (previousFolder.equals("IMAGE_FOLDER")) {
                backStack.pop();
                UiHelper.showScreen(new ImageFolderPage().buildView(), "IMAGE_FOLDER");
            }
        }

        return true;
    }

    @Override
    public final void onLoadFinished(Object obj) {
        // Loader results are expected to be Cursors; recentAdapter stays null until
        // setupRecentSection has run, and the null check covers that case.
        Cursor cursor = (Cursor) obj;
        app.gallery.FileListAdapter cursorAdapter = recentAdapter;
        if (cursorAdapter != null) {
            cursorAdapter.swapCursor(cursor);
        }
    }

    @Override
    public final void onLoaderReset() {
        app.gallery.FileListAdapter cursorAdapter = recentAdapter;
        if (cursorAdapter != null) {
            // Passing null detaches the adapter from the cursor the loader is about to release.
            cursorAdapter.swapCursor(null);
        }
    }

    /**
     * Keeps pathList as a breadcrumb trail and forwardStack as a matching stack. Revisiting a path
     * already present truncates everything after its first occurrence; a new path is appended. For
     * example, [/s/, /s/a/, /s/a/b/] followed by updatePath("/s/a/") leaves [/s/, /s/a/]. The view
     * refresh at the end runs only after pathAdapter has been set.
     */
    public final void updatePath(String path){
        // Only the first occurrence is used. The loop keeps removing the element just after it
        // until that occurrence is the last one.
        if(pathList.contains(path)){
            int position = pathList.indexOf(path);
            while (true) {
                if (pathList.size() <= position+1)
                {
                    break;
                }
                pathList.remove(position+1);
            }
        }else{
            pathList.add(path);
        }
        // Stack.pop removes the last element, so popping until the size is position+1 truncates in
        // the same way. For example, [/s/, /s/a/, /s/a/b/] with /s/a/ has position 1 and ends as
        // [/s/, /s/a/].
        if(forwardStack.contains(path)){
            int position = forwardStack.indexOf(path);
            while (true) {
                if (forwardStack.size() <= position+1)
                    break;
                forwardStack.pop();
            }
        }else{
            forwardStack.push(path);
        }

        // The first call, made from onCreate, happens before pathAdapter exists, so only the
        // lists change then.
        if(pathAdapter!=null){
            // Scrolls to the newest breadcrumb so the current folder stays visible after the list
            // grows or shrinks.
            recyclerView.scrollToPosition(pathList.size()-1);
            pathAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityResult(
            final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // For request code 2296 the storage access is checked again instead of trusting
        // resultCode. When access is present, the recent section is added and the counts are
        // loaded, the same steps as the request-code-23 path below.
        if (requestCode == 2296 && UiHelper.hasStoragePermission(activity)) {
            UiHelper.onPermissionGranted();
            setupRecentSection(shortcutContainer);
            new FileCountTask(this).execute();
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode,
            final String[] permissions,
            final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array counts as a denial, so the length check comes before reading
        // element 0.
        if (requestCode == 23) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UiHelper.onPermissionGranted();
                setupRecentSection(shortcutContainer);
                new FileCountTask(this).execute();
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("devtag","on resumecalled");

    }

    /**
     * Counts the files MediaStore lists as audio that FileFilter.isIncluded accepts, checking each
     * path on disk to see whether it is a directory. try-with-resources closes the cursor. Any
     * exception is printed and the count reached so far is returned, so a query that gives a null
     * cursor yields 0. Results of 1000 or more are reported as 999, which keeps the tile label at
     * three digits.
     */
    public static int countAudio(BaseActivity instance, BaseActivity activity) {
        int count = 0;
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().build();
        String[] projection = new String[] {MediaStore.Audio.Media.DATA };

        try(Cursor cursor = activity.getContentResolver().query(collection, projection, null, null, null)){
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                // getColumnIndex is looked up again on every row; the projection holds only the
                // DATA column, so the index is 0 here.
                String absolutePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                File file = new File(absolutePath);
                if(FileFilter.isIncluded(absolutePath,file.isDirectory())){
                    count++;
                }
                cursor.moveToNext();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        if(count>=1000){
            count=999;
        }
        return count;
    }

    /**
     * Same walk and filter as countAudio, over the video collection. For example, 1500 accepted
     * videos are reported as 999.
     */
    public static int countVideos(BaseActivity instance, BaseActivity activity) {
        int count = 0;

        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().build();
        String[] projection = new String[]{MediaStore.Video.Media.DATA};

        try (Cursor cursor = activity.getContentResolver().query(collection,
                    projection,
                    null,
                    null,
                    null)) {

            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                String absolutePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                File file = new File(absolutePath);
                if(FileFilter.isIncluded(absolutePath,file.isDirectory())){
                    count++;
                }
                cursor.moveToNext();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        if(count>=1000){
            count=999;
        }
        return count;
    }

    /**
     * Same walk and filter as countAudio, over the image collection. The instance parameter is not
     * read in any of the three counters.
     */
    public static int countImages(BaseActivity instance, BaseActivity activity) {
        int count = 0;
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().build();
        String[] projection = new String[] {MediaStore.Images.Media.DATA };


        try(Cursor cursor = activity.getContentResolver().query(collection, projection, null, null, null)){

            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                String absolutePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                File file = new File(absolutePath);
                if(FileFilter.isIncluded(absolutePath,file.isDirectory())){
                    count++;
                }
                cursor.moveToNext();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        if(count>=1000){
            count=999;
        }
        return count;
    }
}
