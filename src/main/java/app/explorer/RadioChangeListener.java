/*
 * Applies a choice from a radio group in an options panel to BaseActivity, reloads the folder
 * given as value, and closes the panel. The mode decides which setting the group controls.
 */
package app.explorer;

import android.widget.RadioGroup;

import alvaria.filemanager.fileexplorer.files.BaseActivity;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Stored as Object and cast back to DismissablePanel on every change.
     */
    public final Object owner;
    public final RadioGroup group;
    public final String value;
    public final int mode;

    public RadioChangeListener(DismissablePanel self, RadioGroup buttonGroup, String value, int action) {
        this.mode = action;
        this.owner = self;
        this.group = buttonGroup;
        this.value = value;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Mode 0 sets showHidden from the first two radios. Any other mode stores the
        // checked radio's index, 0 to 6, as sortOrder.
        switch (mode) {
            case 0:
                DismissablePanel self = (DismissablePanel) owner;
                // The choice is the checked button's index among the group's children, so the
                // layout order of the buttons defines its meaning. The group used is the one given
                // at construction, not the callback argument.
                int textId = this.group.indexOfChild(this.group.findViewById(checkedId));
                switch (textId) {
                    case 0:
                        BaseActivity.instance.showHidden = true;
                        break;
                    case 1:
                        BaseActivity.instance.showHidden = false;
                        break;
                    default:
                        // Any other index returns at once, leaving the setting unchanged, the
                        // folder not reloaded and the panel open. After a clear, checkedId is -1,
                        // findViewById finds nothing and indexOfChild gives -1, so the call lands
                        // here.
                        return;
                }
                // The folder in value is reloaded with the new setting, and only then is the panel
                // closed.
                BaseActivity.instance.loadDirectory(value);
                self.dismiss();
                break;
            default:
                DismissablePanel self1 = (DismissablePanel) owner;
                    int texId = this.group.indexOfChild(this.group.findViewById(checkedId));
                // The index maps straight to the stored value: the fourth button, index 3, sets
                // sortOrder 3.
                switch (texId) {
                    case 0:
                        BaseActivity.instance.sortOrder = 0;
                        break;
                    case 1:
                        BaseActivity.instance.sortOrder = 1;
                        break;
                    case 2:
                        BaseActivity.instance.sortOrder = 2;
                        break;
                    case 3:
                        BaseActivity.instance.sortOrder = 3;
                        break;
                    case 4:
                        BaseActivity.instance.sortOrder = 4;
                        break;
                    case 5:
                        BaseActivity.instance.sortOrder = 5;
                        break;
                    case 6:
                        BaseActivity.instance.sortOrder = 6;
                        break;
                    default:
                        // Indexes beyond 6, or -1, return without reloading or closing.
                        return;
                }
                BaseActivity.instance.loadDirectory(value);
                self1.dismiss();
                break;
        }
    }
}
