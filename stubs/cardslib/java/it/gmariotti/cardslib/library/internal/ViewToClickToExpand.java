// Stand-in for the cardslib library, written for this project (not the library's code).
package it.gmariotti.cardslib.library.internal;

import android.view.View;

/**
 * The view whose click expands or collapses its card.
 */
public class ViewToClickToExpand {

    private View mViewToClick;

    public static ViewToClickToExpand builder() {
        return new ViewToClickToExpand();
    }

    public ViewToClickToExpand setupView(View viewToClick) {
        mViewToClick = viewToClick;
        return this;
    }

    public View getViewToClick() {
        return mViewToClick;
    }
}
