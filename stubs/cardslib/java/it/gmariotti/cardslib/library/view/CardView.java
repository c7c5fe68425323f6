// Stand-in for the cardslib library, written for this project (not the library's code).
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import it.gmariotti.cardslib.library.extra.R;
import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardExpand;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.internal.ViewToClickToExpand;

/**
 * Shows one card: a header row (drag handle, title, overflow menu button), the card's inner layout
 * and its expand part, which is hidden until the card expands. The drag handle is the first view
 * of the first row, so its position in its parent is its position in the card.
 */
public class CardView extends LinearLayout {

    protected Card mCard;
    protected FrameLayout mExpandFrame;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public Card getCard() {
        return mCard;
    }

    public void setCard(final Card card) {
        if (mCard == card) {
            return;
        }
        mCard = card;
        card.setCardView(this);
        removeAllViews();
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The header row is built in code here, while cardslib's CardView inflates its header and
        // inner parts from layout resources.
        LinearLayout header = new LinearLayout(context);
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TextView handle = headerButton(header, "\u2261");
        handle.setId(R.id.card_header_button_other);
        final CardHeader cardHeader = card.getCardHeader();
        TextView title = headerButton(header, cardHeader != null ? cardHeader.getTitle() : "");
        title.setId(R.id.card_header_inner_simple_title);
        title.setTextColor(Color.BLACK);
        title.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (cardHeader != null && cardHeader.getPopupMenu() != 0) {
            final TextView overflow = headerButton(header, "\u22ee");
            overflow.setId(R.id.card_header_button_overflow);
            overflow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(getContext(), overflow);
                    popup.inflate(cardHeader.getPopupMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            cardHeader.getPopupMenuListener().onMenuItemClick(card, item);
                            return true;
                        }
                    });
                    popup.show();
                }
            });
        }

        FrameLayout main = new FrameLayout(context);
        addView(main, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        card.setupInnerViewElements(main, inflater.inflate(card.getInnerLayout(), main, true));

        mExpandFrame = new FrameLayout(context);
        addView(mExpandFrame, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        CardExpand expand = card.getCardExpand();
        if (expand != null) {
            expand.setupInnerViewElements(mExpandFrame, inflater.inflate(expand.getInnerLayout(), mExpandFrame, true));
        }
        mExpandFrame.setVisibility(card.isExpanded() ? VISIBLE : GONE);

        ViewToClickToExpand viewToClickToExpand = card.getViewToClickToExpand();
        if (viewToClickToExpand != null && viewToClickToExpand.getViewToClick() != null) {
            viewToClickToExpand.getViewToClick().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCard.isExpanded()) {
                        doCollapse();
                    } else {
                        doExpand();
                    }
                }
            });
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCard.getOnClickListener() != null) {
                    mCard.getOnClickListener().onClick(mCard, v);
                }
            }
        });
    }

    private TextView headerButton(LinearLayout header, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(18);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        header.addView(view);
        return view;
    }

    public void doExpand() {
        if (mCard.isExpanded() || mCard.getCardExpand() == null) {
            return;
        }
        mCard.setExpanded(true);
        if (mCard.getOnExpandAnimatorStartListener() != null) {
            mCard.getOnExpandAnimatorStartListener().onExpandStart(mCard);
        }
        // The expand part appears at once and both listeners run back to back; cardslib's CardView
        // animates the height and calls the end listener after the animation.
        mExpandFrame.setVisibility(VISIBLE);
        if (mCard.getOnExpandAnimatorEndListener() != null) {
            mCard.getOnExpandAnimatorEndListener().onExpandEnd(mCard);
        }
    }

    public void doCollapse() {
        if (!mCard.isExpanded()) {
            return;
        }
        mCard.setExpanded(false);
        if (mCard.getOnCollapseAnimatorStartListener() != null) {
            mCard.getOnCollapseAnimatorStartListener().onCollapseStart(mCard);
        }
        // Hides the expand part at once, while cardslib's CardView animates the collapse.
        mExpandFrame.setVisibility(GONE);
    }
}
