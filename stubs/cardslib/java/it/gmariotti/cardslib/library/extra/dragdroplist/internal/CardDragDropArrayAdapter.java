// Stand-in for the cardslib library, written for this project (not the library's code).
package it.gmariotti.cardslib.library.extra.dragdroplist.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nhaarman.listviewanimations.util.Swappable;

import it.gmariotti.cardslib.library.extra.R;
import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.view.CardView;

import java.util.Collections;
import java.util.List;

/**
 * Cards for a CardListDragDropView: one list_card_layout row per card, stable ids, and swaps for
 * the drag.
 */
public class CardDragDropArrayAdapter extends ArrayAdapter<Card> implements Swappable {

    protected List<Card> mCards;
    protected boolean mEnableDragSupportOnLongClickOnCard = true;

    public CardDragDropArrayAdapter(Context context, List<Card> cards) {
        super(context, 0, cards);
        mCards = cards;
    }

    public void setEnableDragSupportOnLongClickOnCard(boolean enable) {
        mEnableDragSupportOnLongClickOnCard = enable;
    }

    public boolean isEnableDragSupportOnLongClickOnCard() {
        return mEnableDragSupportOnLongClickOnCard;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(getItem(position));
    }

    @Override
    public void swapItems(int positionOne, int positionTwo) {
        Collections.swap(mCards, positionOne, positionTwo);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Always inflates list_card_layout, while cardslib's card array adapters inflate a row
            // layout id that can be changed with setRowLayoutId.
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_card_layout, parent, false);
        }
        ((CardView) row.findViewById(R.id.list_cardId)).setCard(getItem(position));
        return row;
    }
}
