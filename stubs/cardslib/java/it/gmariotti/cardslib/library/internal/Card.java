// Stand-in for the cardslib library, written for this project (not the library's code).
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;

import it.gmariotti.cardslib.library.internal.base.BaseCard;
import it.gmariotti.cardslib.library.view.CardView;

/**
 * A card: header, inner layout and expand part, shown by a CardView. It keeps its expanded state
 * and the listeners that run when it expands or collapses.
 */
public class Card extends BaseCard {

    public interface OnCardClickListener {
        void onClick(Card card, View view);
    }

    public interface OnExpandAnimatorStartListener {
        void onExpandStart(Card card);
    }

    public interface OnExpandAnimatorEndListener {
        void onExpandEnd(Card card);
    }

    public interface OnCollapseAnimatorStartListener {
        void onCollapseStart(Card card);
    }

    protected CardHeader mCardHeader;
    protected CardExpand mCardExpand;
    protected ViewToClickToExpand mViewToClickToExpand;
    protected OnCardClickListener mOnClickListener;
    protected OnExpandAnimatorStartListener mOnExpandAnimatorStartListener;
    protected OnExpandAnimatorEndListener mOnExpandAnimatorEndListener;
    protected OnCollapseAnimatorStartListener mOnCollapseAnimatorStartListener;
    protected boolean mIsExpanded;
    protected CardView mCardView;

    public Card(Context context, int innerLayout) {
        super(context, innerLayout);
    }

    public void addCardHeader(CardHeader cardHeader) {
        mCardHeader = cardHeader;
    }

    public CardHeader getCardHeader() {
        return mCardHeader;
    }

    public void addCardExpand(CardExpand cardExpand) {
        mCardExpand = cardExpand;
    }

    public CardExpand getCardExpand() {
        return mCardExpand;
    }

    public void setViewToClickToExpand(ViewToClickToExpand viewToClickToExpand) {
        mViewToClickToExpand = viewToClickToExpand;
    }

    public ViewToClickToExpand getViewToClickToExpand() {
        return mViewToClickToExpand;
    }

    /**
     * Only stores the listener. In cardslib, a null listener also makes the card not clickable,
     * but this stub's CardView sets a click listener on every card it shows.
     */
    public void setOnClickListener(OnCardClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public OnCardClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnExpandAnimatorStartListener(OnExpandAnimatorStartListener listener) {
        mOnExpandAnimatorStartListener = listener;
    }

    public OnExpandAnimatorStartListener getOnExpandAnimatorStartListener() {
        return mOnExpandAnimatorStartListener;
    }

    public void setOnExpandAnimatorEndListener(OnExpandAnimatorEndListener listener) {
        mOnExpandAnimatorEndListener = listener;
    }

    public OnExpandAnimatorEndListener getOnExpandAnimatorEndListener() {
        return mOnExpandAnimatorEndListener;
    }

    public void setOnCollapseAnimatorStartListener(OnCollapseAnimatorStartListener listener) {
        mOnCollapseAnimatorStartListener = listener;
    }

    public OnCollapseAnimatorStartListener getOnCollapseAnimatorStartListener() {
        return mOnCollapseAnimatorStartListener;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpanded(boolean expanded) {
        mIsExpanded = expanded;
    }

    public void setCardView(CardView cardView) {
        mCardView = cardView;
    }

    /**
     * Expands the card through the view that shows it, if one does.
     */
    public void doExpand() {
        if (mCardView != null && mCardView.getCard() == this) {
            mCardView.doExpand();
        }
    }

    public void doCollapse() {
        if (mCardView != null && mCardView.getCard() == this) {
            mCardView.doCollapse();
        }
    }
}
