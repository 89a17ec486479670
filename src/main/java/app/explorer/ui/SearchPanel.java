/*
 * Builds a search screen and feeds it from a loader. buildLayout creates a header with a back
 * arrow and a search field, puts a list backed by a FileListAdapter below it, and registers this
 * object as callbacks for loader id 10. createLoader supplies a CategoryLoader that uses the
 * separator chosen by the constructor; onLoadFinished swaps the returned Cursor into the adapter,
 * and onLoaderReset clears it. buildLayout must run first, since it sets the activity, sizes and
 * adapter that the other methods read.
 */
package app.explorer.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.filelist.FileListAdapter;
import app.filelist.SearchTextWatcher;
import helpers.UiHelper;
import loading.ChangeRegistry;
import loading.LoaderCallbacks;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import alvaria.filemanager.fileexplorer.files.util.WrapContentGridLayoutManager;
import loaders.CategoryLoader;
import navigation.BackHandler;
import app.settings.ListItem;

public final class SearchPanel implements LoaderCallbacks, BackHandler {

    public BaseActivity activity;
    public int width;
    public int height;
    public int padding;
    /**
     * Typed Object but holds the FileListAdapter created in buildLayout; it is null until then.
     */
    public Object adapter;
    /**
     * Set only for type 1; any other type leaves it null when it is passed to the loader.
     */
    public Object separator;
    public Object host;
    /**
     * The loader registry obtained in buildLayout.
     */
    public Object controller;

    public SearchPanel(int type) {
        // Any type other than 1 leaves every field unset here.
        if (type != 1) {
            return;
        }
        this.separator = "@#$@#$^#&";
    }

    @Override
    public boolean handleBack() {
        // Always declines the back press, leaving it to the caller.
        return false;
    }

    @Override
    public void onLoaderReset() {
        FileListAdapter fragment = (FileListAdapter) this.adapter;
        // Guards against calls that arrive before buildLayout has created the adapter.
        if (fragment != null) {
            // Passing null drops the adapter's cursor.
            fragment.swapCursor(null);
        }
    }

    /**
     * Returns a 3 px tall black strip of the given width; relies on the activity that buildLayout
     * sets.
     */
    public RelativeLayout createDivider(int width) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, 3));
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        return relativeLayout;
    }

    public RelativeLayout buildLayout() {
        this.host = this;
        BaseActivity instance = BaseActivity.instance;
        this.activity = instance;
        // Sizes are cached for the adapter and layout; the padding is a sixtieth of the width, 18
        // px at 1080 px.
        int screenWidth = this.width = instance.screenWidth;
        this.height = instance.screenHeight;
        this.padding = screenWidth / 60;
        RelativeLayout relativeLayout = new RelativeLayout(this.activity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        BaseActivity.instance.getClass();
        relativeLayout.setBackgroundColor(Color.parseColor("#f8f8f9"));
        RelativeLayout relativeLayout2 = new RelativeLayout(this.activity);
        relativeLayout2.setLayoutParams(new RelativeLayout.LayoutParams(-1, BaseActivity.instance.sideMargin));
        relativeLayout2.setGravity(Gravity.CENTER_VERTICAL);
        int headerHeight = BaseActivity.instance.sideMargin;
        // The back arrow is 75% of the header height, with 25% of its own size as padding; with a
        // 160 px header it is 120 px square with 30 px of padding.
        int backSize = (headerHeight * 75) / 100;
        int backPadding = (backSize * 25) / 100;
        ImageView imageView = new ImageView(this.activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(backSize, backSize);
        imageView.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setImageResource(R.drawable.backward_arrow);
        imageView.setX(BaseActivity.instance.iconSize / 3.0f);
        imageView.setPadding(backPadding, backPadding, backPadding, backPadding);
        relativeLayout2.addView(imageView);
        imageView.setColorFilter(Color.parseColor("#555555"));
        imageView.setOnClickListener(new ClearSelectionListener(5));
        EditText editText = new EditText(this.activity);
        // The field fills the width left after 1.4 arrow widths and is 70% of the header tall; at
        // 1080 px wide with a 160 px header it is 912 by 112, and setX places it right of the
        // arrow at 120.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(this.width - ((backSize * 140) / 100), (BaseActivity.instance.sideMargin * 70) / 100);
        editText.setLayoutParams(layoutParams2);
        editText.setTextSize(14.0f);
        editText.setHint(this.activity.getResources().getString(R.string.search));
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        editText.setHintTextColor(-7829368);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setFocusable(true);
        editText.setCursorVisible(true);
        editText.setMaxLines(1);
        editText.setSingleLine(true);
        int fieldPadding = this.padding;
        editText.setPadding(fieldPadding * 2, 0, fieldPadding, 0);
        editText.setX(backSize);
        UiHelper.styleField(editText, Color.parseColor("#ebebeb"), 0, 50);
        relativeLayout2.addView(editText);
        // Each edit to the search text goes to a SearchTextWatcher that holds this panel.
        editText.addTextChangedListener(new SearchTextWatcher(this));
        relativeLayout.addView(relativeLayout2);
        this.adapter = new FileListAdapter(this.activity, BaseActivity.instance, this.width, this.height);
        RecyclerView recyclerView = new RecyclerView(this.activity, null);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
        recyclerView.setLayoutParams(layoutParams3);
        // A top margin equal to the header height starts the list right under the search bar.
        layoutParams3.setMargins(0, BaseActivity.instance.sideMargin, 0, 0);
        relativeLayout.addView(recyclerView);
        recyclerView.setBackgroundColor(0);
        LinearLayoutManager linearLayoutManager = new WrapContentGridLayoutManager(1);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        Context context = this.activity;
        new Rect();
        // Reads the theme's list divider only to log a warning when it is missing, and the array
        // is recycled right after.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        if (obtainStyledAttributes.getDrawable(0) == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        obtainStyledAttributes.recycle();
        // Fails the build with IllegalArgumentException when the custom divider resource resolves
        // to null.
        if (this.activity.getResources().getDrawable(R.drawable.custom_divider) == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        recyclerView.setAdapter((FileListAdapter) this.adapter);
        ChangeRegistry tlCommand = UiHelper.getLoaderRegistry(BaseActivity.instance);
        this.controller = tlCommand;
        // Each build first destroys loader id 10 and then registers this panel for that id, so
        // repeated builds reuse the same id with the newest panel as callbacks.
        tlCommand.destroyLoader(10);
        ((ChangeRegistry) this.controller).initLoader(10, this);
        return relativeLayout;
    }

    public void addItem(int type, String title, String value) {
        // Builds a row from the title, key and icon resource and appends it through the adapter
        // cast to List, so the adapter object must also be a List.
        ListItem item = new ListItem();
        item.title = title;
        item.key = value;
        item.iconRes = type;
        ((List) this.adapter).add(item);
    }

    @Override
    public void onLoadFinished(Object data) {
        Cursor cursor = (Cursor) data;
        FileListAdapter fragment = (FileListAdapter) this.adapter;
        if (fragment != null) {
            // The loaded cursor becomes the adapter's data; results that arrive before buildLayout
            // are dropped.
            fragment.swapCursor(cursor);
        }
    }

    @Override
    public CategoryLoader createLoader() {
        // Passes 8 and the constructor's separator to CategoryLoader as given.
        return new CategoryLoader(8, activity, (String) this.separator);
    }
}
