// Stand-in for the cardslib library, written for this project (not the library's code).
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

import it.gmariotti.cardslib.library.internal.base.BaseCard;

/**
 * The part of a card shown only while the card is expanded.
 */
public class CardExpand extends BaseCard {

    public CardExpand(Context context, int innerLayout) {
        super(context, innerLayout);
    }
}
