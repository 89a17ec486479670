/*
 * Opens external links when a view is tapped. Each listener is built with a SearchPanel and a mode
 * number. onClick picks one of five encoded link constants by that mode, decodes it through
 * UiHelper.decodeString, parses it as a Uri and starts an ACTION_VIEW intent from the panel's
 * activity. Modes 1 and 2 share the same constant, and any other mode makes a tap do nothing.
 */
package app.explorer.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import helpers.UiHelper;

public final class LinkClickListener implements View.OnClickListener {

    /**
     * Fixed at construction and read on every click; only the values 1 to 5 have a case.
     */
    public final int MODE;
    /**
     * Its activity field must be set, which SearchPanel.buildLayout does, before a click lands;
     * otherwise the dereference throws inside the try and is only logged.
     */
    public final SearchPanel panel;

    public LinkClickListener(SearchPanel panel, int mode) {
        this.MODE = mode;
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        switch (MODE) {
            case 1:
                // Exceptions such as having no installed app that can handle the Uri, or a null
                // activity, are caught and printed so they don't propagate out of the click.
                try {
                    SearchPanel searchPanel = this.panel;
                    searchPanel.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UiHelper.decodeString("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Uses the same constant as case 1, so modes 1 and 2 open the same address.
            case 2:
                try {
                    SearchPanel searchPanel = this.panel;
                    searchPanel.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UiHelper.decodeString("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    SearchPanel searchPanel = this.panel;
                    searchPanel.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UiHelper.decodeString("F/wyNfE0FKJ/twob1hNJnDCe7i72LEJhLO+utOHO4PGFYAH1DtVQuf78B+NIHApz9xRsDp+Ka/k/aA3vu9BLky8L9X5318THbhANadj7wnkvtewEN1gt3GdUaFpDFEo+c6leJ/HqbR/fy8u4dyvBozkTRi3gIoc1wZEur86D1NU="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    SearchPanel searchPanel = this.panel;
                    searchPanel.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UiHelper.decodeString("jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    SearchPanel searchPanel = this.panel;
                    searchPanel.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UiHelper.decodeString("NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
