/*
 * Builds a category browsing page in code and feeds it files through a loader keyed by the
 * category number. create() sizes every view from the shared BaseActivity screen metrics and lays
 * out a header bar with a back icon, a title and a search icon, a hidden empty-state panel and a
 * single-column RecyclerView. It then registers this object with the activity's loader registry.
 * createLoader() maps the category to a CategoryLoader type. The loader callbacks hand each
 * finished cursor to the FileListAdapter, or clear it on reset.
 */
package app.explorer.ui;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionClickListener;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import app.gallery.FileListAdapter;
import app.gallery.HeaderWaveView;
import loaders.CategoryLoader;
import helpers.UiHelper;
import loading.ChangeRegistry;
import loading.LoaderCallbacks;

/**
 * Category list page — shows files for a specific media category
 * (audio, videos, images, apps, documents, archives, pdf, recent).
 */
public final class CategoryPage implements LoaderCallbacks {
    /**
     * create() fills these fields; the loader callbacks read category, title, activity and adapter
     * afterwards, so create() must run first.
     */
    public BaseActivity activity;
    public FileListAdapter adapter;
    public int category;
    public int height;
    public int headerHeight;
    public RelativeLayout emptyView;
    public TextView title;
    public Typeface typeface;
    public String color;
    public int width;

    public final RelativeLayout create(int cat) {
        this.activity = BaseActivity.instance;
        int screenW = BaseActivity.instance.screenWidth;
        this.width = screenW;
        this.height = BaseActivity.instance.screenHeight;
        // Vertical offset for the list and the empty panel, 7% of screen height: a 2000px screen
        // gives 140px.
        this.headerHeight = (height * 7) / 100;
        this.typeface = BaseActivity.instance.typeface;
        // With a 1080px width this is 54px; the list is both narrowed and shifted by it, so its
        // right edge still meets the screen edge.
        int listMargin = (screenW * 5) / 100;
        // Hex color without a leading '#', passed to the wave view of the empty panel.
        this.color = "00ff00";
        this.category = cat;

        RelativeLayout pageRoot = new RelativeLayout(this.activity);
        // -1 is MATCH_PARENT, so the page fills its container.
        pageRoot.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        BaseActivity.instance.getClass();
        pageRoot.setBackgroundColor(Color.parseColor("#f8f8f9"));

        RelativeLayout headerBar = new RelativeLayout(this.activity);
        headerBar.setLayoutParams(new RelativeLayout.LayoutParams(-1, BaseActivity.instance.sideMargin));
        headerBar.setGravity(Gravity.CENTER_VERTICAL);
        // Icons are 70% of sideMargin, with 25% inner padding: a sideMargin of 100 gives a 70px
        // icon with 17px padding after integer division.
        int buttonSize = (BaseActivity.instance.sideMargin * 70) / 100;
        int iconPadding = (buttonSize * 25) / 100;
        ImageView backIcon = new ImageView(this.activity);
        RelativeLayout.LayoutParams backIconParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        backIcon.setLayoutParams(backIconParams);
        backIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backIcon.setImageResource(R.drawable.backward_arrow);
        // The back icon spans from iconSize/2 to iconSize/2 + buttonSize, so the title placed at
        // iconSize + buttonSize begins another iconSize/2 to its right.
        backIcon.setX(BaseActivity.instance.iconSize / 2.0f);
        backIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        headerBar.addView(backIcon);
        int iconColor = Color.parseColor("#555555");
        backIcon.setColorFilter(iconColor);
        backIcon.setOnClickListener(new ActionClickListener(3, this));

        this.title = new TextView(this.activity);
        this.title.setLayoutParams(new RelativeLayout.LayoutParams((this.width * 30) / 100, -1));
        this.title.setGravity(Gravity.CENTER_VERTICAL);
        this.title.setX(BaseActivity.instance.iconSize + buttonSize);
        UiHelper.styleText(this.title, 18, 0, "000000", Typeface.DEFAULT_BOLD, 1);
        headerBar.addView(this.title);

        // Category title dispatch
        switch (category) {
            case 1:
                this.title.setText(this.activity.getResources().getString(R.string.audio));
                this.title.invalidate();
                break;
            case 2:
                this.title.setText(this.activity.getResources().getString(R.string.videos));
                this.title.invalidate();
                break;
            case 3:
                this.title.setText(this.activity.getResources().getString(R.string.image));
                this.title.invalidate();
                break;
            case 4:
                this.title.setText(this.activity.getResources().getString(R.string.app));
                this.title.invalidate();
                break;
            case 5:
                this.title.setText(this.activity.getResources().getString(R.string.document));
                this.title.invalidate();
                break;
            case 6:
                this.title.setText(this.activity.getResources().getString(R.string.archive));
                this.title.invalidate();
                break;
            case 7:
                this.title.setText(this.activity.getResources().getString(R.string.pdf));
                this.title.invalidate();
                break;
            case 9:
                this.title.setText(this.activity.getResources().getString(R.string.recent));
                this.title.invalidate();
                break;
        }

        ImageView menuIcon = new ImageView(this.activity);
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        menuIcon.setLayoutParams(menuParams);
        menuParams.addRule(RelativeLayout.CENTER_VERTICAL);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuIcon.setImageResource(R.drawable.search);
        menuIcon.setColorFilter(Color.parseColor("#555555"));
        menuIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        // A negative offset pulls the right-aligned search icon inward by iconSize.
        menuIcon.setX(-BaseActivity.instance.iconSize);
        headerBar.addView(menuIcon);
        menuIcon.setOnClickListener(new ClearSelectionListener(1));
        pageRoot.addView(headerBar);

        // Starts GONE; nothing in this class makes it visible. It sits below the header at
        // headerHeight and fills the rest of the screen height.
        this.emptyView = new RelativeLayout(this.activity);
        RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(
                this.width, this.height - this.headerHeight);
        this.emptyView.setLayoutParams(dialogParams);
        this.emptyView.setVisibility(View.GONE);
        this.emptyView.setY(this.headerHeight);

        HeaderWaveView waveEffect = new HeaderWaveView(this.activity,
                (this.width * 15) / 100, (this.width * 13) / 100, this.color);
        RelativeLayout.LayoutParams waveParams2 = new RelativeLayout.LayoutParams(
                (this.width * 15) / 100, (this.width * 13) / 100);
        waveParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        waveEffect.setLayoutParams(waveParams2);
        // The 15%-by-13% wave view is centered and then lifted by its own height: at 1080px width
        // it is 162x140 and raised 140px.
        waveEffect.setY(-((this.width * 13) / 100.0f));
        waveEffect.setBackgroundColor(0);
        this.emptyView.addView(waveEffect);

        TextView menuTitle = new TextView(this.activity);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        menuTitle.setLayoutParams(titleParams);
        menuTitle.setText(this.activity.getResources().getString(R.string.empty_folder));
        // Lifts the empty-folder text 3% of the width above center, 32.4px at 1080px, beneath the
        // lifted wave.
        menuTitle.setY(-((this.width * 3) / 100.0f));
        UiHelper.styleText(menuTitle, 0, 16, "000000", this.typeface, 0);
        this.emptyView.addView(menuTitle);
        pageRoot.addView(this.emptyView);

        RecyclerView recyclerView = new RecyclerView(this.activity, null);
        RelativeLayout.LayoutParams recyclerParams = new RelativeLayout.LayoutParams(
                this.width - listMargin, this.height - this.headerHeight);
        recyclerView.setLayoutParams(recyclerParams);
        recyclerView.setBackgroundColor(0);
        recyclerView.setX(listMargin);
        recyclerView.setY(this.headerHeight);
        pageRoot.addView(recyclerView);

        LinearLayoutManager linearLayoutManager;
        // A GridLayoutManager with one span lays items out as a plain vertical list; it fits the
        // LinearLayoutManager variable because it extends that class.
        linearLayoutManager = new GridLayoutManager(this.activity, 1);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        int displayWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        ChangeRegistry registry = UiHelper.getLoaderRegistry(BaseActivity.instance);
        // Removes any loader held under this category number, which also serves as the loader id.
        // initLoader below then registers this page's callbacks under the same id.
        registry.destroyLoader(category);
        FileListAdapter adapter = new FileListAdapter(this.activity, BaseActivity.instance, displayWidth, cat, 0);
        // The field is set before initLoader so the callbacks, which skip work while adapter is
        // null, can hand it the cursor.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        registry.initLoader(category, this);

        return pageRoot;
    }

    @Override
    public final void onLoaderReset() {
        if (this.adapter != null) {
            this.adapter.swapCursor(null);
        }
    }

    @Override
    public final void onLoadFinished(Object cursor) {
        Cursor cursorObj = (Cursor) cursor;
        if (this.adapter != null) {
            this.adapter.swapCursor(cursorObj);
        }
    }

    @Override
    public final CategoryLoader createLoader() {
        switch (category) {
            case 1:
                this.title.setText(this.activity.getResources().getString(R.string.audio));
                this.title.invalidate();
                return new CategoryLoader(2, this.activity.getApplicationContext(), "", 0);
            case 2:
                this.title.setText(this.activity.getResources().getString(R.string.videos));
                this.title.invalidate();
                return new CategoryLoader(9, this.activity.getApplicationContext(), "", 0);
            case 4:
                this.title.setText(this.activity.getResources().getString(R.string.app));
                this.title.invalidate();
                return new CategoryLoader(0, this.activity.getApplicationContext(), "", 0);
            case 5:
                this.title.setText(this.activity.getResources().getString(R.string.document));
                this.title.invalidate();
                return new CategoryLoader(3, this.activity.getApplicationContext(), "", 0);
            case 6:
                this.title.setText(this.activity.getResources().getString(R.string.archive));
                this.title.invalidate();
                return new CategoryLoader(1, this.activity.getApplicationContext(), "", 0);
            case 7:
                this.title.setText(this.activity.getResources().getString(R.string.pdf));
                this.title.invalidate();
                return new CategoryLoader(5, this.activity.getApplicationContext(), "", 0);
            case 9:
                this.title.setText(this.activity.getResources().getString(R.string.recent));
                this.title.invalidate();
                // Recent uses the three-argument CategoryLoader constructor, without the trailing
                // 0 passed by the other cases.
                return new CategoryLoader(6, this.activity.getApplicationContext(), "");
            default:
                return null;
        }
    }
}
