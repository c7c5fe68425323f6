// Stand-in for the SearchView library by lapism, written for this project (not the library's code).
package com.lapism.searchview.adapter;

/**
 * One suggestion: its text and the resource id of its icon (0 for none).
 */
public class SearchItem {

    private final CharSequence text;
    private int icon;

    public SearchItem(CharSequence text) {
        this.text = text;
    }

    public CharSequence get_text() {
        return text;
    }

    public int get_icon() {
        return icon;
    }

    public void set_icon(int resId) {
        icon = resId;
    }
}
