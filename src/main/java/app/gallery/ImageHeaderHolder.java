/*
 * Represents a folder row in the image list. On tap it builds the folder's image screen entirely
 * in code: a header with a back arrow, title and search icon, then a divider, then a four-column
 * RecyclerView backed by an ImageGridAdapter. An ImageCursorCallbacks object carries the folder
 * path, activity and sizes, is passed to the back button's listener, receives the grid adapter,
 * and is registered as loader 3 so loaded results reach the grid. The finished layout is shown
 * under the name "IMAGES".
 */
package app.gallery;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.explorer.ui.ClearSelectionListener;

import actions.ActionClickListener;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;

import helpers.UiHelper;

import loading.ChangeRegistry;

import recycler.ListViewHolder;

public final class ImageHeaderHolder extends ListViewHolder implements View.OnClickListener {

    /**
     * Set by ImageAdapter.onCreateViewHolder after construction, not by the constructor, so it is
     * null until then.
     */
    public ImageView thumbnailView;
    public TextView nameView;

    public ImageHeaderHolder(View itemView) {
        super(itemView);
    }


    // Builds and shows the image grid screen for the clicked folder.
    @Override
    public final void onClick(View view) {
        // The folder path comes from the filepath tag that ImageAdapter sets when it binds the
        // row.
        String tag = (String) view.getTag(R.string.filepath);
        ImageCursorCallbacks loaderCallbacks = new ImageCursorCallbacks();
        loaderCallbacks.path = tag;
        loaderCallbacks.activity = BaseActivity.instance;
        // columnCount holds the full screen width and loaderId holds 7% of the screen height; both
        // are reused below as pixel sizes.
        loaderCallbacks.columnCount = BaseActivity.instance.screenWidth;
        loaderCallbacks.loaderId = BaseActivity.instance.screenHeight * 7 / 100;
        int layoutWidth = loaderCallbacks.columnCount * 5 / 100;
        RelativeLayout mainLayout = new RelativeLayout(loaderCallbacks.activity);
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        mainLayout.setBackgroundColor(Color.parseColor("#f8f8f9"));
        RelativeLayout headerLayout = new RelativeLayout(loaderCallbacks.activity);
        // The header is sideMargin high, and the divider below is placed at that same Y.
        headerLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, BaseActivity.instance.sideMargin));
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        // For example, a sideMargin of 100 gives 70 px buttons with 17 px padding on each side.
        int buttonSize = 70 * BaseActivity.instance.sideMargin / 100;
        int padding = 25 * buttonSize / 100;
        ImageView backButton = new ImageView(loaderCallbacks.activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        backButton.setLayoutParams(params);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        backButton.setImageResource(R.drawable.backward_arrow);
        backButton.setX((float) BaseActivity.instance.iconSize / 2);
        backButton.setPadding(padding, padding, padding, padding);
        headerLayout.addView(backButton);
        backButton.setColorFilter(Color.parseColor("#555555"));
        backButton.setOnClickListener(new ActionClickListener(5, loaderCallbacks));
        TextView titleView = new TextView(loaderCallbacks.activity);
        titleView.setLayoutParams(new RelativeLayout.LayoutParams(30 * loaderCallbacks.columnCount / 100, -1));
        titleView.setText(R.string.image);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The title starts just right of the back button, at iconSize plus buttonSize.
        titleView.setX((float) (BaseActivity.instance.iconSize + buttonSize));
        UiHelper.styleText(titleView, 18, 0, "000000", Typeface.DEFAULT_BOLD, Typeface.BOLD);
        headerLayout.addView(titleView);
        ImageView searchButton = new ImageView(loaderCallbacks.activity);
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        searchButton.setLayoutParams(searchParams);
        searchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchButton.setImageResource(R.drawable.search);
        searchButton.setColorFilter(Color.parseColor("#555555"));
        searchButton.setPadding(padding, padding, padding, padding);
        // The search button is aligned to the right edge and then shifted left by iconSize.
        searchButton.setX((float) (-BaseActivity.instance.iconSize));
        headerLayout.addView(searchButton);
        searchButton.setOnClickListener(new ClearSelectionListener(3));
        mainLayout.addView(headerLayout);
        int dividerWidth = loaderCallbacks.columnCount;
        View divider = UiHelper.createDivider(dividerWidth, 2, "#ebebeb");
        divider.setY((float) BaseActivity.instance.sideMargin);
        mainLayout.addView(divider);
        // Grid padding is iconSize minus a sixth of it in integer steps, e.g. 60 gives 60 − 10 =
        // 50.
        int spacing = BaseActivity.instance.iconSize / 6;
        spacing = BaseActivity.instance.iconSize - spacing;
        RecyclerView recyclerView = new RecyclerView(loaderCallbacks.activity, null);
        RelativeLayout.LayoutParams coordinatorParams = new RelativeLayout.LayoutParams(-1, -1);
        recyclerView.setLayoutParams(coordinatorParams);
        recyclerView.setBackgroundColor(Color.TRANSPARENT);
        // The grid is full height but shifted down by loaderId with a bottom margin of the same
        // size, so the shifted grid still ends at the layout's bottom.
        recyclerView.setY((float) loaderCallbacks.loaderId);
        coordinatorParams.setMargins(0, 0, 0, loaderCallbacks.loaderId);
        mainLayout.addView(recyclerView);
        recyclerView.setPadding(spacing, spacing, spacing, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(loaderCallbacks.activity, 4));
        // Loader 3 is destroyed before the new adapter is made. It is then initialised with
        // callbacks that already hold this adapter, so images loaded for this folder go to this
        // grid.
        ChangeRegistry liveData = UiHelper.getLoaderRegistry(BaseActivity.instance);
        liveData.destroyLoader(3);
        ImageGridAdapter listAdapter = new ImageGridAdapter(loaderCallbacks.activity, BaseActivity.instance, loaderCallbacks.columnCount);
        recyclerView.setAdapter(listAdapter);
        loaderCallbacks.adapter = listAdapter;
        liveData.initLoader(3, loaderCallbacks);
        UiHelper.showScreen(mainLayout, "IMAGES");
    }
}
