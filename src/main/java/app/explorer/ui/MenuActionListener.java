/*
 * Handles taps on menu entries by building whole screens in code and passing them to
 * UiHelper.showScreen or the activity's overlay. The action code fixed at construction picks the
 * branch: 0 builds the settings list, 1 swaps in a search panel, and any other value builds the
 * file explorer. Every size is taken from BaseActivity.instance's screen dimensions, sideMargin
 * and iconSize, so that activity must be set up before a tap arrives. The explorer branch also
 * rewires shared activity state: the path bar's RecyclerView and adapter, the back handler, the
 * file adapter's navigator, the bottom bar and the forward stack. Each opening takes these over
 * from the previous one.
 */
package app.explorer.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.widget.ClickHandler;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import alvaria.filemanager.fileexplorer.files.util.WrapContentGridLayoutManager;
import app.explorer.PathAdapter;
import helpers.UiHelper;
import app.settings.ListItem;
import app.settings.MenuItems;
import androidx.recyclerview.widget.DividerItemDecoration;

public final class MenuActionListener implements View.OnClickListener {

    /**
     * Fixed branch selector: 0 for settings, 1 for search, and any other value for the explorer.
     */
    public final int action;

    public MenuActionListener(int action) {
        this.action = action;
    }

    /**
     * Builds a fresh view tree on every tap. Nothing is cached between taps, so each tap produces
     * a new screen.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // A SearchPanel created with mode 0 holds the settings screen's state. Its fields
                // carry the activity, the screen size, a padding of one sixtieth of the width, and
                // the list that addItem fills below.
                SearchPanel settings = new SearchPanel(0);
                settings.activity = BaseActivity.instance;
                settings.width = BaseActivity.instance.screenWidth;
                settings.height = BaseActivity.instance.screenHeight;
                int sideMargin = BaseActivity.instance.sideMargin;
                settings.padding = settings.width / 60;
                settings.adapter = new ArrayList<>();
                settings.host = MenuItems.host;

                RelativeLayout layoutRelativeLayout20 = new RelativeLayout(settings.activity);
                layoutRelativeLayout20.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                layoutRelativeLayout20.setBackgroundColor(Color.parseColor("#f8f8f9"));
                // A clickable root consumes touches, so taps on its empty area do not reach views
                // beneath this screen.
                layoutRelativeLayout20.setClickable(true);

                RelativeLayout toolbar = new RelativeLayout(settings.activity);
                toolbar.setLayoutParams(new RelativeLayout.LayoutParams(-1, BaseActivity.instance.sideMargin));
                toolbar.setGravity(Gravity.CENTER_VERTICAL);
                // The toolbar button is 70% of sideMargin, with an inner padding of 25% of that.
                // With sideMargin 100 this gives a 70 px button padded by 17 px, since integer
                // division drops the fraction.
                int size = (BaseActivity.instance.sideMargin * 70) / 100;
                int padding = (25 * size) / 100;
                ImageView backButton = new ImageView(settings.activity);
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size, size);
                backButton.setLayoutParams(backParams);
                backParams.addRule(RelativeLayout.CENTER_VERTICAL);
                backButton.setImageResource(R.drawable.backward_arrow);
                backButton.setX(((float) BaseActivity.instance.iconSize) / 2.0f);
                backButton.setPadding(padding, padding, padding, padding);
                toolbar.addView(backButton);
                backButton.setColorFilter(Color.parseColor("#555555"));
                // The back arrow is handled by ClearSelectionListener with code 2.
                backButton.setOnClickListener(new ClearSelectionListener(2));

                TextView settingsTitle = new TextView(settings.activity);
                settingsTitle.setLayoutParams(new RelativeLayout.LayoutParams((settings.width * 30) / 100, -1));
                settingsTitle.setText(R.string.settings);
                settingsTitle.setGravity(Gravity.CENTER_VERTICAL);
                // The title starts iconSize plus one button width from the left, just past the
                // back arrow placed at iconSize / 2.
                settingsTitle.setX(BaseActivity.instance.iconSize + size);
                UiHelper.styleText(settingsTitle, 18, 0, "000000", Typeface.DEFAULT_BOLD, 1);
                toolbar.addView(settingsTitle);
                layoutRelativeLayout20.addView(toolbar);

                // Each addItem call pairs an icon, a localized title and a tag. The loop below
                // reads the entries back from settings.adapter in the same order, so this order is
                // the on-screen order.
                settings.addItem(R.drawable.icon_rate_us, settings.activity.getResources().getString(R.string.rate_us), "RATE_US");
                settings.addItem(R.drawable.icon_more_apps, settings.activity.getResources().getString(R.string.moreapps), "MOREAPPS");
                settings.addItem(R.drawable.icon_feedback, settings.activity.getResources().getString(R.string.feedback), "FEEDBACK");
                settings.addItem(R.drawable.icon_privacy, settings.activity.getResources().getString(R.string.privacy), "PRIVACY");
                settings.addItem(R.drawable.icon_termsandcondition, settings.activity.getResources().getString(R.string.termsandcondition), "TNC");
                settings.addItem(R.drawable.icon_version, settings.activity.getResources().getString(R.string.version) + " 5.0", "VERSION");

                LinearLayout layoutLinearLayout8 = new LinearLayout(settings.activity);
                layoutLinearLayout8.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                layoutRelativeLayout20.addView(layoutLinearLayout8);
                // Shifted down by sideMargin so the list starts just under the toolbar, which is
                // sideMargin tall.
                layoutLinearLayout8.setY((float) sideMargin);
                layoutLinearLayout8.setBackgroundColor(0);
                layoutLinearLayout8.setOrientation(LinearLayout.VERTICAL);

                // settings.adapter is held as a raw type, so each entry is cast to ListItem. A
                // divider goes before each row and one more follows the loop, so N items give N +
                // 1 dividers.
                for (int i = 0; i < ((List) settings.adapter).size(); i++) {
                    View drawableView = UiHelper.createDivider(settings.width, 2, "#ebebeb");
                    layoutLinearLayout8.addView(drawableView);
                    ListItem item = (ListItem) ((List) settings.adapter).get(i);

                    RelativeLayout settingsItemContainer = new RelativeLayout(settings.activity);
                    // Each row is 7% of the screen height.
                    RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(-1, (settings.height * 7) / 100);
                    itemParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    settingsItemContainer.setLayoutParams(itemParams);
                    settingsItemContainer.setBackgroundColor(0);
                    settingsItemContainer.setPadding(BaseActivity.instance.iconSize, 0, BaseActivity.instance.iconSize, 0);
                    // The icon side is six times settings.padding, about a tenth of the width. A
                    // 1080 px wide screen gives padding 18, an icon of 108 px, and a title shifted
                    // 162 px to the right.
                    int iconSize = settings.padding * 6;

                    ImageView settingsIcon = new ImageView(settings.activity);
                    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                    iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    settingsIcon.setLayoutParams(iconParams);
                    settingsIcon.setBackgroundColor(0);
                    settingsIcon.setColorFilter(-16777216);
                    settingsIcon.setImageResource(item.iconRes);
                    settingsItemContainer.addView(settingsIcon, 0);

                    TextView settingsItemText = new TextView(settings.activity);
                    settingsItemText.setLayoutParams(new RelativeLayout.LayoutParams(-2, -1));
                    UiHelper.styleText(settingsItemText, 16, 0, "000000", null, 1);
                    settingsItemText.setGravity(Gravity.CENTER_VERTICAL);
                    settingsItemText.setX(iconSize * 1.5f);
                    settingsItemText.setText(item.title);
                    settingsItemContainer.addView(settingsItemText, 0);

                    // Row taps go to ClickHandler with the settings holder, code 3 and the row's
                    // ListItem, which carries the tag given to addItem.
                    settingsItemContainer.setOnClickListener(new ClickHandler(settings, 3, item));
                    layoutLinearLayout8.addView(settingsItemContainer);
                }

                View drawableView2 = UiHelper.createDivider(settings.width, 2, "#ebebeb");
                layoutLinearLayout8.addView(drawableView2);

                // The controller is an empty vertical container appended under the last divider.
                // Its top and bottom padding are each 0.8% of the screen height, 16 px on a 2000
                // px tall screen.
                settings.controller = new LinearLayout(settings.activity);
                ((LinearLayout) settings.controller).setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                ((LinearLayout) settings.controller).setGravity(Gravity.CENTER_HORIZONTAL);
                ((LinearLayout) settings.controller).setOrientation(LinearLayout.VERTICAL);
                ((LinearLayout) settings.controller).setPadding(0, (int) ((((double) settings.height) * 0.8d) / 100.0d), 0, (int) ((((double) settings.height) * 0.8d) / 100.0d));
                ((LinearLayout) settings.controller).setBackgroundColor(Color.parseColor("#f8f8f9"));

                layoutLinearLayout8.addView((LinearLayout) settings.controller);

                // Shown under the "SETTING" tag.
                UiHelper.showScreen(layoutRelativeLayout20, "SETTING");
                break;
            }
            case 1:
                // Clearing the overlay first keeps a single search panel on screen even after
                // repeated taps.
                BaseActivity.instance.overlayLayout.removeAllViews();
                BaseActivity.instance.overlayLayout.addView(new SearchPanel(1).buildLayout());
                break;
            default: {
                // Explorer branch: builds a toolbar, a path bar and the file list inside
                // explorer.container, then loads the external storage root.
                ExplorerView explorer = new ExplorerView();
                new Handler(Looper.getMainLooper());
                // Chained assignment: activity and hostActivity both refer to the same
                // BaseActivity instance.
                explorer.activity =
                explorer.hostActivity = BaseActivity.instance;
                // All explorer sizes below derive from the screen size.
                explorer.screenWidth = BaseActivity.instance.screenWidth;
                explorer.screenHeight = BaseActivity.instance.screenHeight;
                int margin = explorer.screenWidth / 60;
                // The path bar is 5% of the screen height. Everything under the toolbar is offset by
                // sideMargin plus pathBarHeight.
                explorer.barHeight = (BaseActivity.instance.screenHeight * 7) / 100;
                explorer.pathBarHeight = (BaseActivity.instance.screenHeight * 5) / 100;

                BaseActivity.instance.pathList.clear();
                // Registers this explorer as the activity's backHandler, replacing any earlier
                // one.
                BaseActivity.instance.backHandler = explorer;

                RelativeLayout layoutRelativeLayout10 = new RelativeLayout(explorer.activity);
                layoutRelativeLayout10.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                layoutRelativeLayout10.setBackgroundColor(Color.parseColor("#f8f8f9"));

                explorer.container = new RelativeLayout(explorer.activity);
                RelativeLayout.LayoutParams explorerContainerParams = new RelativeLayout.LayoutParams(-1, -1);
                explorer.container.setLayoutParams(explorerContainerParams);
                explorer.container.setBackgroundColor(0);
                layoutRelativeLayout10.addView(explorer.container);

                ViewGroup mainContainer = explorer.container;
                RelativeLayout limitedStorageLayout = new RelativeLayout(explorer.activity);
                limitedStorageLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, BaseActivity.instance.sideMargin));
                limitedStorageLayout.setGravity(Gravity.CENTER_VERTICAL);
                // Taps on the toolbar background go to ClearSelectionListener with code 0.
                limitedStorageLayout.setOnClickListener(new ClearSelectionListener(0));

                int sizeMedium = (BaseActivity.instance.sideMargin * 70) / 100;
                int paddingMedium = (sizeMedium * 25) / 100;

                ImageView backButton = new ImageView(explorer.activity);
                RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams(sizeMedium, sizeMedium);
                backButton.setLayoutParams(backButtonParams);
                backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
                backButton.setImageResource(R.drawable.backward_arrow);
                backButton.setX(((float) BaseActivity.instance.iconSize) / 2.0f);
                backButton.setPadding(paddingMedium, paddingMedium, paddingMedium, paddingMedium);
                limitedStorageLayout.addView(backButton);
                backButton.setColorFilter(Color.parseColor("#555555"));
                // The toolbar buttons share MenuClickListener and are told apart by code: 3 for
                // back, 4 for search, 5 for the overflow button.
                backButton.setOnClickListener(new MenuClickListener(explorer, 3));

                TextView backButtonText = new TextView(explorer.activity);
                backButtonText.setLayoutParams(new RelativeLayout.LayoutParams((explorer.screenWidth * 30) / 100, -1));
                backButtonText.setText(R.string.home);
                backButtonText.setGravity(Gravity.CENTER_VERTICAL);
                backButtonText.setX(BaseActivity.instance.iconSize + sizeMedium);
                UiHelper.styleText(backButtonText, 18, 0, "000000", Typeface.DEFAULT_BOLD, 1);
                limitedStorageLayout.addView(backButtonText);

                ImageView searchButton = new ImageView(explorer.activity);
                RelativeLayout.LayoutParams searchButtonParams = new RelativeLayout.LayoutParams(sizeMedium, sizeMedium);
                searchButton.setLayoutParams(searchButtonParams);
                searchButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
                searchButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                searchButton.setImageResource(R.drawable.search);
                searchButton.setColorFilter(Color.parseColor("#555555"));
                searchButton.setBackgroundColor(Color.parseColor("#f8f8f9"));
                searchButton.setPadding(paddingMedium, paddingMedium, paddingMedium, paddingMedium);
                // setX runs before layout, while the view's left edge is still 0, so it acts as a
                // leftward offset from the right-aligned position. With sizeMedium 70 the search
                // button ends up 105 px left of where it would otherwise sit.
                searchButton.setX(-sizeMedium * 3 / 2.0f);
                limitedStorageLayout.addView(searchButton);
                searchButton.setOnClickListener(new MenuClickListener(explorer, 4));

                ImageView settingsButton = new ImageView(explorer.activity);
                RelativeLayout.LayoutParams settingsButtonParams = new RelativeLayout.LayoutParams(sizeMedium, sizeMedium);
                settingsButton.setLayoutParams(settingsButtonParams);
                settingsButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
                settingsButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                settingsButton.setImageResource(R.drawable.overflow);
                // The overflow button is moved left by iconSize. It therefore sits nearer the
                // right edge than the search button whenever iconSize is less than 1.5 ×
                // sizeMedium.
                settingsButton.setX((float) (-BaseActivity.instance.iconSize));
                settingsButton.setColorFilter(Color.parseColor("#555555"));
                settingsButton.setBackgroundColor(Color.parseColor("#f8f8f9"));
                settingsButton.setPadding(paddingMedium, paddingMedium, paddingMedium, paddingMedium);
                limitedStorageLayout.addView(settingsButton);
                settingsButton.setOnClickListener(new MenuClickListener(explorer, 5));

                mainContainer.addView(limitedStorageLayout);

                View drawableView3 = UiHelper.createDivider(explorer.screenWidth, 2, "#ebebeb");
                // This divider lies along the toolbar's bottom edge.
                drawableView3.setY((float) BaseActivity.instance.sideMargin);
                explorer.container.addView(drawableView3);

                RelativeLayout pathRelativeLayout = new RelativeLayout(explorer.activity);
                ViewGroup.LayoutParams pathRelativeParams = new ViewGroup.LayoutParams(-1, explorer.pathBarHeight);
                pathRelativeLayout.setLayoutParams(pathRelativeParams);
                pathRelativeLayout.setY((float) BaseActivity.instance.sideMargin);

                // The path bar's RecyclerView is stored on the activity, replacing the one from
                // any earlier opening.
                BaseActivity.instance.recyclerView = new RecyclerView(explorer.activity, null);
                RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(-2, -2);
                recyclerParams.addRule(RelativeLayout.CENTER_VERTICAL);
                recyclerParams.setMargins(BaseActivity.instance.iconSize, 0, BaseActivity.instance.iconSize, 0);
                BaseActivity.instance.recyclerView.setLayoutParams(recyclerParams);
                BaseActivity.instance.recyclerView.setBackgroundColor(0);
                // Top and bottom padding are each 20% of the path bar height.
                BaseActivity.instance.recyclerView.setPadding(0, (explorer.pathBarHeight * 20) / 100, 0, (explorer.pathBarHeight * 20) / 100);
                BaseActivity.instance.pathList = new ArrayList<>();
                // Orientation 0 is horizontal for DividerItemDecoration, so the right-arrow
                // drawable appears between path segments as a separator.
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(explorer.activity, 0);
                Drawable arrowDrawable = explorer.activity.getResources().getDrawable(R.drawable.right_arrow);
                // Stops with an IllegalArgumentException if the arrow drawable is null, before it
                // reaches setDrawable.
                if (arrowDrawable == null) {
                    throw new IllegalArgumentException("Drawable cannot be null.");
                }
                dividerItemDecoration.setDrawable(arrowDrawable);
                BaseActivity.instance.recyclerView.addItemDecoration(dividerItemDecoration);
                // A new PathAdapter replaces the activity's pathAdapter on every opening of
                // this screen.
                BaseActivity.instance.pathAdapter = new PathAdapter();
                BaseActivity.instance.recyclerView.setAdapter(BaseActivity.instance.pathAdapter);

                LinearLayoutManager layoutManager = new WrapContentGridLayoutManager(1);
                // Path segments scroll sideways in a single line.
                layoutManager.setOrientation(LinearLayout.HORIZONTAL);
                BaseActivity.instance.recyclerView.setLayoutManager(layoutManager);
                pathRelativeLayout.addView(BaseActivity.instance.recyclerView);
                mainContainer.addView(pathRelativeLayout);

                View drawableView4 = UiHelper.createDivider(explorer.screenWidth, 2, "#ebebeb");
                // The second divider marks the bottom of the path bar, at sideMargin plus
                // pathBarHeight.
                drawableView4.setY((float) (BaseActivity.instance.sideMargin + explorer.pathBarHeight));
                explorer.container.addView(drawableView4);

                // A new inner bar, full width and 10% of the screen height, goes into the
                // activity's shared bottomBar container. That container is moved into this
                // explorer further down.
                RelativeLayout bottomBar = new RelativeLayout(BaseActivity.instance);
                bottomBar.setLayoutParams(new RelativeLayout.LayoutParams((explorer.screenWidth) , (explorer.screenHeight * 10) / 100)); // width
                bottomBar.setBackgroundColor(0);
                BaseActivity.instance.bottomBar.addView(bottomBar);

                LinearLayout actionToolBar = new LinearLayout(BaseActivity.instance);
                // The icon row is full width and 6% of the screen height, centred in the bar.
                RelativeLayout.LayoutParams actionToolBarParams = new RelativeLayout.LayoutParams((explorer.screenWidth * 100) / 100, (explorer.screenHeight * 6) / 100); // width
                actionToolBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                actionToolBar.setLayoutParams(actionToolBarParams);
                actionToolBar.setOrientation(LinearLayout.HORIZONTAL);
                bottomBar.addView(actionToolBar);

                View shareBtn = ExplorerView.createIconItem("Share", R.drawable.icon_share);
                View copyBtn = ExplorerView.createIconItem("Copy", R.drawable.icon_copy);
                View moveBtn = ExplorerView.createIconItem("Move", R.drawable.icon_move);
                View deleteBtn = ExplorerView.createIconItem("Delete", R.drawable.icon_delete);
                View moreBtn = ExplorerView.createIconItem("More", R.drawable.icon_more);

                actionToolBar.addView(shareBtn);
                actionToolBar.addView(copyBtn);
                actionToolBar.addView(moveBtn);
                actionToolBar.addView(deleteBtn);
                actionToolBar.addView(moreBtn);

                // FileActionListener codes follow the button order: 0 share, 1 copy, 2 move, 3
                // delete, 4 more.
                shareBtn.setOnClickListener(new FileActionListener(explorer, 0));
                copyBtn.setOnClickListener(new FileActionListener(explorer, 1));
                moveBtn.setOnClickListener(new FileActionListener(explorer, 2));
                deleteBtn.setOnClickListener(new FileActionListener(explorer, 3));
                moreBtn.setOnClickListener(new FileActionListener(explorer, 4));

                explorer.header = UiHelper.createHeaderView(explorer.activity, explorer.screenWidth, explorer.screenWidth / 60);
                // The header keeps its layout space but is not drawn until it is made visible.
                explorer.header.setVisibility(View.INVISIBLE);
                explorer.container.addView(explorer.header);

                explorer.recyclerView = new RecyclerView(explorer.activity, null);
                ViewGroup.MarginLayoutParams rv = new RelativeLayout.LayoutParams(-1, -1);
                explorer.recyclerView.setLayoutParams(rv);
                // The margins are set on the params object after it is attached, which still takes
                // effect because layout has not run yet. The top margin of sideMargin plus
                // pathBarHeight keeps the list below both the toolbar and the path bar.
                rv.setMargins(0, BaseActivity.instance.sideMargin + explorer.pathBarHeight, 0, 0);
                explorer.container.addView(explorer.recyclerView);
                explorer.recyclerView.setBackgroundColor(0);

                LinearLayoutManager mLayout2 = new WrapContentGridLayoutManager(1);
                mLayout2.setOrientation(LinearLayout.VERTICAL);
                explorer.recyclerView.setLayoutManager(mLayout2);

                // Orientation 1 is vertical, so custom_divider is drawn between file rows.
                DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(explorer.activity, 1);
                Drawable dividerDrawable = explorer.activity.getResources().getDrawable(R.drawable.custom_divider);

                if (dividerDrawable == null) {
                    throw new IllegalArgumentException("Drawable cannot be null.");
                } else {
                    dividerItemDecoration2.setDrawable(dividerDrawable);
                    explorer.recyclerView.addItemDecoration(dividerItemDecoration2);
                    // The file adapter is shared and kept on the activity. Its navigator is set to
                    // the newest explorer each time this screen opens.
                    explorer.adapter = BaseActivity.instance.fileAdapter;
                    explorer.recyclerView.setAdapter(explorer.adapter);
                    explorer.adapter.navigator = explorer;
                }

                // A view can have only one parent, so the shared bottomBar is detached from its
                // previous parent first; otherwise addView would throw IllegalStateException. The
                // cast assumes that parent is a RelativeLayout.
                if (BaseActivity.instance.bottomBar.getParent() != null) {
                    ((RelativeLayout) BaseActivity.instance.bottomBar.getParent()).removeView(BaseActivity.instance.bottomBar);
                }
                // Added after the file list, so it is drawn on top of it.
                explorer.container.addView(BaseActivity.instance.bottomBar);

                // Root of external storage, with a trailing slash appended.
                String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                // The explorer shares the activity's forwardStack rather than a new one. The stack
                // is not cleared, so entries from earlier openings stay beneath the root pushed
                // here.
                Stack history = BaseActivity.instance.forwardStack;
                explorer.history = history;
                history.push(mPath);
                // The top of the stack, read as its last element, is the root just pushed, so the
                // explorer always opens at the storage root.
                BaseActivity.instance.loadDirectory((String) explorer.history.get(explorer.history.size() - 1));

                // Shown under the "ALL FILES" tag.
                UiHelper.showScreen(layoutRelativeLayout10, "ALL FILES");
                break;
            }
        }
    }
}
