// Stand-in for the cardslib library, written for this project (not the library's code).
package it.gmariotti.cardslib.library.extra.dragdroplist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;

import it.gmariotti.cardslib.library.extra.R;
import it.gmariotti.cardslib.library.extra.dragdroplist.internal.CardDragDropArrayAdapter;

/**
 * A list of cards that the user reorders by dragging: from the card's handle, or by a long click
 * on the card when the adapter allows it. Moves reach the OnItemMovedListener.
 */
public class CardListDragDropView extends DynamicListView {

    public CardListDragDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExternalAdapter(AnimationAdapter animationAdapter, CardDragDropArrayAdapter cardAdapter) {
        setAdapter(animationAdapter);
        enableDragAndDrop();
        if (cardAdapter.isEnableDragSupportOnLongClickOnCard()) {
            setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    startDragging(position);
                    return true;
                }
            });
        } else {
            setDraggableManager(new TouchViewDraggableManager(R.id.card_header_button_other));
        }
    }
}
