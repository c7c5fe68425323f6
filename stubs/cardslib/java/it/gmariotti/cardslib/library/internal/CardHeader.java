// Stand-in for the cardslib library, written for this project (not the library's code).
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.MenuItem;

import it.gmariotti.cardslib.library.internal.base.BaseCard;

/**
 * A card's title, with an overflow button that opens the popup menu.
 */
public class CardHeader extends BaseCard {

    public interface OnClickCardHeaderPopupMenuListener {
        void onMenuItemClick(BaseCard card, MenuItem item);
    }

    protected String mTitle;
    protected int mPopupMenu;
    protected OnClickCardHeaderPopupMenuListener mPopupMenuListener;

    public CardHeader(Context context) {
        super(context, 0);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setPopupMenu(int menuRes, OnClickCardHeaderPopupMenuListener listener) {
        mPopupMenu = menuRes;
        mPopupMenuListener = listener;
    }

    public int getPopupMenu() {
        return mPopupMenu;
    }

    public OnClickCardHeaderPopupMenuListener getPopupMenuListener() {
        return mPopupMenuListener;
    }
}
