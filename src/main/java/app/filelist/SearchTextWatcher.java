/*
 * Turns each edit of the search field into a new query. The text is stored on the search panel,
 * loader 10 is cancelled and restarted with the panel's host, and the file adapter is told its
 * data changed.
 */
package app.filelist;

import android.text.Editable;
import android.text.TextWatcher;

import app.explorer.ui.SearchPanel;

import loading.ChangeRegistry;

public final class SearchTextWatcher implements TextWatcher {
	public final SearchPanel searchState;

	public SearchTextWatcher(SearchPanel searchState) {
		this.searchState = searchState;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		android.util.Log.d("searchlog", String.valueOf(s));
		String text = String.valueOf(s);
		searchState.separator = text;
		// blank input is replaced by a fixed sentinel query
		if (text.isEmpty() || ((String) searchState.separator).trim().equals("")) {
			searchState.separator = "@#$@#$^#&";
		}
		((ChangeRegistry) searchState.controller).cancelLoader(10);
		((ChangeRegistry) searchState.controller).restartLoader(10, (SearchPanel) searchState.host);
		((FileListAdapter) searchState.adapter).notifyDataSetChanged();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
