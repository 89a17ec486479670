/*
 * Routes view clicks to one of several actions chosen by an integer kind, casting owner and data
 * to the types that action expects. Kinds 0 to 2 dismiss a dialog, pass a prepared menu to its
 * window callback, or detach an overlay. Kind 3 switches on a settings item's key to open a link,
 * compose a feedback mail, count taps on the version row or open the market page. Any other kind
 * clears the shared path selection and detaches a dialog overlay. Several actions read static
 * BaseActivity.instance, which must exist before a click arrives.
 */
package app.widget;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.explorer.ui.LinkClickListener;
import app.explorer.ui.SearchPanel;
import helpers.UiHelper;
import alvaria.filemanager.fileexplorer.files.BaseActivity;
import alvaria.filemanager.fileexplorer.files.R;

public final class ClickHandler implements View.OnClickListener {
    /**
     * kind picks the branch in onClick. owner and data have no fixed type and are cast inside each
     * branch, so a wrong pairing fails with ClassCastException only when clicked.
     */
    public final int kind;
    public final Object owner;
    public final Object data;
    /**
     * Fixes kind at 1 and builds one MenuBuilder from the holder's view context and title right
     * away, so every click passes that same builder to the callback.
     */
    public ClickHandler(MenuHolder menu) {
        this.kind = 1;
        this.owner = menu;
        this.data = new app.menu.MenuBuilder(menu.view.getContext(), menu.title);
    }

    /**
     * Takes no checks. The caller must pair kind with owner and data of the types onClick casts
     * them to.
     */
    public ClickHandler(Object owner, int kind, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object owner = this.owner;
        Object data = this.data;
        switch (kind) {
            case 0:
                ((app.dialog.Dismissible) data).dismiss();
                break;


            case 1:
                MenuHolder menu = (MenuHolder) owner;
                Window.Callback callback = menu.callback;
                // The menu is forwarded only when a window callback exists and the menu was
                // prepared. Otherwise the click is ignored.
                if (callback != null && menu.menuPrepared) {
                    callback.onMenuItemSelected(0, (app.menu.MenuBuilder) data);
                }
                break;



            // Detaches the overlay holder's root view from the RelativeLayout passed as data.
            case 2:
                ((RelativeLayout) data).removeView(((RelativeLayout) ((app.overlay.OverlayHolder) owner).root));
                break;


            case 3:
                SearchPanel panel;
                // A key matching no label does nothing. A null key throws NullPointerException
                // from the string switch.
                switch (((app.settings.ListItem) data).key) {
                    case "TNC":
                        // Each link case decodes a URL held by BaseActivity.instance and opens it
                        // with ACTION_VIEW. Any failure, including no app to handle the intent, is
                        // printed and swallowed, leaving the screen unchanged.
                        try {
                            ((SearchPanel) owner).activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UiHelper.decodeString(BaseActivity.instance.encodedTermsUrl))));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;


                    case "PRIVACY":
                        try {
                            ((SearchPanel) owner).activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UiHelper.decodeString(BaseActivity.instance.encodedPrivacyUrl))));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        break;


                    case "MOREAPPS":
                        try {
                            ((SearchPanel) owner).activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(UiHelper.decodeString(BaseActivity.instance.encodedMoreAppsUrl))));
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        break;


                    case "FEEDBACK":
                        panel = (SearchPanel) owner;
                        BaseActivity activity = panel.activity;
                        try {
                            // Builds the mail body from the version code, package name, device
                            // manufacturer and model, and SDK level.
                            StringBuffer buf = new StringBuffer();
                            // getPackageInfo can throw NameNotFoundException. It lands in the
                            // catch below, and no mail is composed.
                            String versionCode = String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);

                            int SDK_INT = Build.VERSION.SDK_INT;
                            // From SDK level 28 the body uses HTML break tags inside an html
                            // wrapper. Older levels get plain newlines. Both carry the same five
                            // fields in the same order.
                            if (SDK_INT >= 28) {
                                buf.append("<html></br></br></br></br>---------------------------------------</br>Do not delete the following information. It will help us locate the problem.</br>---------------------------------------</br>");
                                buf.append("Version Code: ");
                                buf.append(versionCode);
                                buf.append("</br>");
                                buf.append("Package Name: ");
                                buf.append(BaseActivity.instance.packageName);
                                buf.append("</br>");
                                buf.append("Phone: ");
                                buf.append(Build.MANUFACTURER);
                                buf.append(", ");
                                buf.append(Build.MODEL);
                                buf.append("</br>");
                                buf.append("System Version : ");
                                buf.append(SDK_INT);
                                buf.append("</br> </html>");
                            } else {
                                buf.append("\n\n\n---------------------------------------\nDo not delete the following information. It will help us locate the problem.\n---------------------------------------\n");
                                buf.append("Version Code: ");
                                buf.append(versionCode);
                                buf.append("\n");
                                buf.append("Package Name: ");
                                buf.append(BaseActivity.instance.packageName);
                                buf.append("\n");
                                buf.append("Phone: ");
                                buf.append(Build.MANUFACTURER);
                                buf.append(", ");
                                buf.append(Build.MODEL);
                                buf.append("\n");
                                buf.append("System Version : ");
                                buf.append(SDK_INT);
                                buf.append("\n");
                            }

                            // ACTION_SENDTO with a mailto URI limits handlers to apps for that
                            // scheme. The subject is set in the URI and also as EXTRA_SUBJECT.
                            Intent intent = new Intent(Intent.ACTION_SENDTO);
                            // The subject is the feedback string, a colon and space, then the app
                            // name.
                            String subject = activity.getResources().getString(R.string.feedback) + ": " + panel.activity.getResources().getString(R.string.app_name);
                            Uri data2 = Uri.parse("mailto:?subject=" + subject + "&body=" + buf.toString() + "&to=" + UiHelper.decodeString(BaseActivity.instance.encodedFeedbackEmail));
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                            intent.setData(data2);
                            // The chooser opens only if some activity resolves the intent.
                            // Otherwise the tap silently does nothing.
                            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                                activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.feedback)));
                            }
                            break;
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            break;
                        }


                    case "VERSION":
                        // count taps; the tenth tap shows the overlay menu, otherwise the counter task is re-posted
                        app.settings.MenuItems listener = (app.settings.MenuItems) ((SearchPanel) owner).host;
                        // The count lives on the host listener, so it persists across clicks. Each
                        // tap first removes the pending reset task, so at most one is queued at a
                        // time.
                        listener.count++;
                        Handler handler = listener.handler;
                        app.settings.CountResetTask resetTask = listener.task;
                        handler.removeCallbacks(resetTask);
                        // The count is set back to 0 before the menu is built, so ten more taps
                        // are needed to show it again.
                        if (listener.count >= 10) {
                            listener.count = 0;
                            panel = ((SearchPanel) owner);
                            LinearLayout layout = (LinearLayout)panel.controller;
                            int width = panel.width;
                            // For a 1080 px panel, dialogWidth is 27, the rounded corner argument
                            // becomes 81, and contentWidth is 1080 - 180 = 900.
                            int dialogWidth = width / 40;
                            int contentWidth = width - (width / 6);

                            // create a relative layout for dialog view to center it
                            panel.separator = new RelativeLayout(panel.activity);
                            ((RelativeLayout) panel.separator).setLayoutParams(new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.FILL_PARENT,
                                    RelativeLayout.LayoutParams.FILL_PARENT));
                            // black background for the whole screen
                            ((RelativeLayout) panel.separator).setBackgroundColor(Color.parseColor("#000000"));
                            ((RelativeLayout) panel.separator).setOnClickListener(new LinkClickListener(((SearchPanel) owner), 0));
                            // The menu column is contentWidth wide and centered in the full-screen
                            // backdrop. A tap on the backdrop goes to LinkClickListener kind 0.
                            LinearLayout menuLayout = new LinearLayout(panel.activity);
                            // child of Relative layout to center the dialog view.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    contentWidth,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            menuLayout.setLayoutParams(params);
                            // A clickable menu consumes its own taps, so they do not reach the
                            // backdrop's listener behind it.
                            menuLayout.setClickable(true);
                            menuLayout.setOrientation(LinearLayout.VERTICAL);
                            //set dialog view
                            UiHelper.setRoundedBackground(menuLayout, "FFFFFF", "FFFFFF", 0, dialogWidth * 3);

                            ((RelativeLayout) panel.separator).addView(menuLayout);
                            // Every padding is 2 percent of the panel width in integer math: 1080
                            // * 2 / 100 = 21.
                            int pLeft = ((((SearchPanel) owner).width * 2) / 100);
                            int pRight = ((((SearchPanel) owner).width * 2) / 100);
                            int pTop = ((((SearchPanel) owner).width * 2) / 100);
                            int pDown = ((((SearchPanel) owner).width * 2) / 100);
                            // Six text rows follow. Each is labelled with a decoded fixed string
                            // and wired to LinkClickListener kinds 1 to 6 in order. A divider
                            // follows rows two to five, so none separates the first two rows.
                            TextView textView = new TextView(((SearchPanel) owner).activity);
                            RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.FILL_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // The first row's top margin is doubled, 42 for a 1080 px panel, to
                            // set it apart from the rounded top edge.
                            textLayoutParams.setMargins(pRight, pTop * 2, pLeft, pDown);
                            textView.setLayoutParams(textLayoutParams);
                            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textView.setGravity(Gravity.CENTER_HORIZONTAL);
                            textView.setText(UiHelper.decodeString("fu4Rz801qF7AnuUkOyJrhwVI471uiGO1nnsdXK+DzQjueB5jFKsroAbmVb5Jh7vmAbxjk/lewMQIJSgYZTrLQzVgFSsVCLoZMx4dqad49CA1O6KwkTZnX1PUKjW7zXtB8tDAwQ4mbXEtscPQsrQ3gnc6BRwHbrILypR0ZFLQhUs="));
                            textView.setTextColor(Color.BLACK);
                            // actionlistener for all layout of different options.
                            menuLayout.addView(textView);
                            textView.setOnClickListener(new LinkClickListener(((SearchPanel) owner), 1));

                            TextView textView1 = new TextView(((SearchPanel) owner).activity);
                            textLayoutParams.setMargins(pRight, pTop, pLeft, pDown);
                            textView1.setLayoutParams(textLayoutParams);
                            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textView1.setGravity(Gravity.CENTER_HORIZONTAL);
                            textView1.setText(UiHelper.decodeString("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4="));
                            textView1.setTextColor(Color.BLACK);
                            menuLayout.addView(textView1);
                            textView1.setOnClickListener(new LinkClickListener(((SearchPanel) owner), 2));
                            menuLayout.addView(((SearchPanel) owner).createDivider(((SearchPanel) owner).width));

                            TextView textView3 = new TextView(((SearchPanel) owner).activity);
                            textLayoutParams.setMargins(pRight, pTop, pLeft, pDown);
                            textView3.setLayoutParams(textLayoutParams);
                            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textView3.setGravity(Gravity.CENTER_HORIZONTAL);
                            textView3.setText(UiHelper.decodeString("F/wyNfE0FKJ/twob1hNJnDCe7i72LEJhLO+utOHO4PGFYAH1DtVQuf78B+NIHApz9xRsDp+Ka/k/aA3vu9BLky8L9X5318THbhANadj7wnkvtewEN1gt3GdUaFpDFEo+c6leJ/HqbR/fy8u4dyvBozkTRi3gIoc1wZEur86D1NU="));
                            textView3.setTextColor(Color.BLACK);
                            menuLayout.addView(textView3);
                            textView3.setOnClickListener(new LinkClickListener(((SearchPanel) owner), 3));
                            menuLayout.addView(((SearchPanel) owner).createDivider(((SearchPanel) owner).width));

                            TextView textView4 = new TextView(((SearchPanel) owner).activity);
                            textLayoutParams.setMargins(pRight, pTop, pLeft, pDown);
                            textView4.setLayoutParams(textLayoutParams);
                            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textView4.setGravity(Gravity.CENTER_HORIZONTAL);
                            textView4.setText(UiHelper.decodeString("jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c="));
                            textView4.setTextColor(Color.BLACK);
                            menuLayout.addView(textView4);
                            textView4.setOnClickListener(new LinkClickListener(((SearchPanel) owner), 4));
                            menuLayout.addView(((SearchPanel) owner).createDivider(((SearchPanel) owner).width));

                            TextView textView5 = new TextView(((SearchPanel) owner).activity);
                            textLayoutParams.setMargins(pRight, pTop, pLeft, pDown);
                            textView5.setLayoutParams(textLayoutParams);
                            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textView5.setGravity(Gravity.CENTER_HORIZONTAL);
                            textView5.setText(UiHelper.decodeString("NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M="));
                            textView5.setTextColor(Color.BLACK);
                            menuLayout.addView(textView5);
                            textView5.setOnClickListener(new LinkClickListener(((SearchPanel) owner), 5));
                            menuLayout.addView(((SearchPanel) owner).createDivider(((SearchPanel) owner).width));

                            TextView textView6 = new TextView(((SearchPanel) owner).activity);
                            textLayoutParams.setMargins(pRight, pTop, pLeft, pDown);
                            textView6.setLayoutParams(textLayoutParams);
                            textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            textView6.setGravity(Gravity.CENTER_HORIZONTAL);
                            textView6.setText(UiHelper.decodeString("ATEk/YnlrtrJLvzXo2kxCeNxx5hVGBk+n1nSaMmNcBq4hNGmaKMX+ZLMcGhxQqtrpjo477GGZCC7cbr9yGlMP6bD/0z3GywQvf/jleDhqLmvl9g8kpAtGYD8WU9LS39aBoVvWqjYP7PanIvFIZVLkcUTqqjhEoT6cy7Wdk7eHhs="));
                            textView6.setTextColor(Color.BLACK);
                            menuLayout.addView(textView6);
                            textView6.setOnClickListener(new LinkClickListener(((SearchPanel) owner), 6));

                            // The backdrop is attached to the panel's controller, which must be a
                            // LinearLayout or the cast at the start of this branch fails.
                            layout.addView((RelativeLayout) ((SearchPanel) owner).separator);
                        } else {
                            // With fewer than ten taps, the reset task runs 2000 ms after this tap
                            // unless another tap removes it first.
                            handler.postDelayed(resetTask, 2000);
                        }

                        break;


                    case "RATE_US":
                        try {
                            // Opens the market details URI for BaseActivity.instance.packageName.
                            // Any failure is printed. With no break, control falls into default,
                            // which only leaves the switch.
                            BaseActivity.instance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BaseActivity.instance.packageName)));
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }

                    default:
                        break;

                }
                break;

            default:
                // Clears the shared selectedPaths before removing the dialog's overlay from the
                // RelativeLayout passed as data.
                BaseActivity.instance.selectedPaths.clear();

                ((RelativeLayout) data).removeView(((RelativeLayout) ((dialog.DialogBuilder) owner).overlay));

                break;

        }
    }
}
