/*
 * Builds the image-folders page in code and fills its list synchronously. buildView reads sizes
 * from BaseActivity.instance, installs this object as the back handler, and lays out a header bar,
 * a divider and a single-column RecyclerView. It then queries MediaStore directly for non-GIF
 * images, newest first, and keeps the newest image of each parent folder. The folder list and the
 * matching image paths go to an ImageAdapter. The loader callbacks leave the list untouched, and
 * createLoader needs activity, which buildView sets, so buildView must run first.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;
import alvaria.filemanager.fileexplorer.files.util.WrapContentGridLayoutManager;

import actions.ActionClickListener;
import app.explorer.ui.ClearSelectionListener;
import helpers.UiHelper;
import loaders.CategoryLoader;
import loading.LoaderCallbacks;
import navigation.BackHandler;
import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Builds the page listing the device's image folders, found by scanning the
 * MediaStore for images (GIFs excluded), as a vertical list below a header bar.
 * Registers itself as the activity's back handler.
 */
public final class ImageFolderPage implements LoaderCallbacks, BackHandler {
    /**
     * Assigned in buildView from BaseActivity.instance, and null until then.
     */
    public BaseActivity activity;

    public int screenWidth;

    public ImageAdapter adapter;
    /**
     * Replaced in buildView by the list of folder paths; index i matches filePaths and
     * folderCounts at i.
     */
    public ArrayList folders = new ArrayList();

    /**
     * Path of the newest image in each folder, in the same order as folders.
     */
    public final ArrayList filePaths = new ArrayList();
    public final ArrayList folderCounts = new ArrayList();

    /**
     * 7% of the screen height, e.g. 140 px on a 2000 px screen; used as the list's top offset and
     * as its bottom margin.
     */
    public int gap;

    @Override
    public CategoryLoader createLoader() {
        return new CategoryLoader(4, activity.getApplicationContext(), "/storage/emulated/0/DCIM", 0);
    }

    @Override
    public void onLoadFinished(Object data) {
        final Cursor c = (Cursor) data;
    }

    @Override
    public void onLoaderReset() {
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    public RelativeLayout buildView() {
        activity = BaseActivity.instance;
        screenWidth = BaseActivity.instance.screenWidth;
        gap = BaseActivity.instance.screenHeight * 7 / 100;
        int textPadding = screenWidth * 5 / 100;

        // Replaces whatever back handler the activity held.
        BaseActivity.instance.backHandler = this;

        RelativeLayout mainLayout = new RelativeLayout(activity);
        ViewGroup.LayoutParams mainlayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(mainlayoutParams);
        mainLayout.setBackgroundColor(Color.parseColor("#f8f8f9"));

        int textSize;

        RelativeLayout innerLayout = new RelativeLayout(activity);
        ViewGroup.LayoutParams innerlayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.instance.sideMargin);
        innerLayout.setLayoutParams(innerlayoutParams);
        innerLayout.setGravity(Gravity.CENTER_VERTICAL);

        // Back and search icons are 70% of the header height with 25% inner padding, e.g.
        // sideMargin 150 gives 105 px icons padded by 26.
        int pathBackDim = (BaseActivity.instance.sideMargin * 70) / 100;
        int pathBackPadding = (pathBackDim * 25) / 100;
        final ImageView pathBack = new ImageView(activity);
        RelativeLayout.LayoutParams pathBackSizePadding = new RelativeLayout.LayoutParams(pathBackDim, pathBackDim);
        pathBack.setLayoutParams(pathBackSizePadding);
        pathBackSizePadding.addRule(RelativeLayout.CENTER_VERTICAL);
        pathBack.setImageResource(R.drawable.backward_arrow);
        pathBack.setX(BaseActivity.instance.iconSize / 2f);
        pathBack.setPadding(pathBackPadding, pathBackPadding, pathBackPadding, pathBackPadding);
        innerLayout.addView(pathBack);
        pathBack.setColorFilter(Color.parseColor("#555555"));
        pathBack.setOnClickListener(new ActionClickListener(6, this));

        TextView title = new TextView(activity);
        title.setLayoutParams(new RelativeLayout.LayoutParams((screenWidth * 30) / 100, ViewGroup.LayoutParams.MATCH_PARENT));
        title.setText(R.string.image);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // The title starts right of the back icon, at iconSize plus the icon's side.
        title.setX(BaseActivity.instance.iconSize + pathBackDim);
        textSize = 18;
        UiHelper.styleText(title, textSize, 0, "000000", Typeface.DEFAULT_BOLD, 1);
        innerLayout.addView(title);

        ImageView searchIcon = new ImageView(activity);
        RelativeLayout.LayoutParams searchIconLayoutParams = new RelativeLayout.LayoutParams(pathBackDim, pathBackDim);
        searchIcon.setLayoutParams(searchIconLayoutParams);
        searchIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchIcon.setImageResource(R.drawable.search);
        searchIcon.setColorFilter(Color.parseColor("#555555"));
        searchIcon.setPadding(pathBackPadding, pathBackPadding, pathBackPadding, pathBackPadding);
        // Pulled in from the right edge by iconSize.
        searchIcon.setX(-BaseActivity.instance.iconSize);
        innerLayout.addView(searchIcon);
        searchIcon.setOnClickListener(new ClearSelectionListener(4));
        mainLayout.addView(innerLayout);

        View divider = UiHelper.createDivider(screenWidth, 2, "#ebebeb");
        // The header bar's height equals sideMargin, so the divider sits at its bottom edge.
        divider.setY(BaseActivity.instance.sideMargin);
        mainLayout.addView(divider);

        RecyclerView rv = new RecyclerView(activity, null);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (screenWidth), ViewGroup.LayoutParams.MATCH_PARENT);
        rv.setLayoutParams(layoutParams);
        rv.setBackgroundColor(Color.TRANSPARENT);
        // Offset by gap from the top and given a bottom margin of gap, so the list starts below
        // the header area.
        rv.setY(gap);
        ((RelativeLayout.LayoutParams) rv.getLayoutParams()).setMargins(0, 0, 0, gap);

        mainLayout.addView(rv);


        final RecyclerView.LayoutManager lm;

        // One span gives a single-column list; the cast below succeeds only because this manager
        // is a LinearLayoutManager.
        lm = new WrapContentGridLayoutManager(1);
        ((LinearLayoutManager) lm).setOrientation(LinearLayoutManager.VERTICAL);

        rv.setLayoutManager(lm);

        DividerItemDecoration dividerDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        Drawable d = activity.getResources().getDrawable(R.drawable.custom_divider);
        // Fails early with a message if the divider drawable resolves to null.
        if (d == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerDecoration.setDrawable(d);
        rv.addItemDecoration(dividerDecoration);

        // Created with the lists held at this point; filePaths is then cleared, and both lists are
        // replaced on the adapter after the scan below.
        adapter = new ImageAdapter(
                (screenWidth * 15) / 100,
                folders,
                filePaths
        );


        rv.setAdapter(adapter);

        Context context = activity;
        ArrayList<String> folderList = new ArrayList();
        filePaths.clear();
        final String[] columns = { MediaStore.Images.Media.DATA };
        // Newest modification first, so the first image met in each folder is its newest.
        final String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

        // Runs on the calling thread and returns only when the query is done; the selection keeps
        // image MIME types other than image/gif and image/giff.
        Cursor imagecursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                "mime_type LIKE 'image/%'  AND mime_type != 'image/gif'  AND mime_type != 'image/giff' ",
                null, orderBy);

        // keep only the newest image of each folder
        if (imagecursor != null && imagecursor.moveToFirst()) {
            do {
                String absolutePathOfImage = imagecursor.getString(imagecursor
                        .getColumnIndex(columns[0]));
                // Compares parent directories. E.g. /DCIM/Camera/a.jpg and /DCIM/Camera/b.jpg
                // share /DCIM/Camera, so only the first, newer one adds an entry; contains is a
                // linear scan for each row.
                if (!folderList.contains(new File(absolutePathOfImage).getParent())) {
                    folderList.add(new File(absolutePathOfImage).getParent());
                    filePaths.add(new File(absolutePathOfImage).getPath());
                }
            } while (imagecursor.moveToNext());
        }
        // Closed here, even when the cursor held no rows.
        if (imagecursor != null) {
            imagecursor.close();
        }

        folders = folderList;
        // The adapter's filePaths field receives the folder paths and thumbnailPaths the image
        // paths, both in the same order.
        adapter.filePaths = folderList;
        adapter.thumbnailPaths = filePaths;
        // Redraws the list from the new lists.
        adapter.notifyDataSetChanged();

        // One "0" count per folder, parallel to folders, after the counts of a previous build are
        // cleared.
        folderCounts.clear();
        for (int i = 0; i < folders.size(); i++) {
            folderCounts.add("0");
        }

        return mainLayout;
    }
}
