// Stand-in for the cardslib library, written for this project (not the library's code).
package it.gmariotti.cardslib.library.internal.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * What cards, headers and expand parts share: a context, an inner layout and an id.
 */
public abstract class BaseCard {

    protected Context mContext;
    protected int mInnerLayout;
    protected String mId;

    public BaseCard(Context context, int innerLayout) {
        mContext = context;
        mInnerLayout = innerLayout;
    }

    /**
     * Called once the inner layout is inflated into parent.
     */
    public void setupInnerViewElements(ViewGroup parent, View view) {
    }

    public Context getContext() {
        return mContext;
    }

    public int getInnerLayout() {
        return mInnerLayout;
    }

    public void setId(String id) {
        mId = id;
    }
}
