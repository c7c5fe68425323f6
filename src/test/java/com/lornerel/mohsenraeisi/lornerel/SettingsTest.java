/*
 * Covers the settings screen reached from drawer entry 2, and deletion from a card's menu. The
 * first test follows the intent the drawer click starts into ParametresActivity. It checks that
 * the traffic switch mirrors and saves the stored "traffic" value as text, and that erase-all
 * deletes favourites only on the positive answer. The second test deletes one card through its
 * overflow popup and checks both the live home screen and a new one.
 */
package com.lornerel.mohsenraeisi.lornerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.Switch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lornerel.mohsenraeisi.lornerel.Activities.HomeActivity;
import com.lornerel.mohsenraeisi.lornerel.Activities.ParametresActivity;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.FavoritStationsRepo;
import com.lornerel.mohsenraeisi.lornerel.Utils.ValueSaver;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import it.gmariotti.cardslib.library.view.CardView;

public class SettingsTest extends AppTestCase {

    /**
     * Clicks erase-all, then the given button of the confirmation dialog it opens.
     */
    private static void answer(ParametresActivity settings, DialogAction action) {
        settings.findViewById(R.id.textViewEffacerTous).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
    }

    @Test
    public void drawerSettingsSavesTrafficSwitchAndEraseAllOnlyOnOui() throws Exception {
        saveFavorite("metros", "1", R.drawable.m_1, 102, "Charles de Gaulle - Étoile", 2, "Château de Vincennes");
        saveFavorite("rers", "B", R.drawable.rer_b, 162, "Gare du Nord", 32, "Saint-Rémy-lès-Chevreuse");
        ValueSaver.saveValue("traffic", "true");
        ActivityController<HomeActivity> home = startHome(new Intent());
        clickDrawerItem(home.get(), 2);
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ParametresActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric records the started intent without launching it, so the settings activity is
        // built from that intent here.
        ParametresActivity settings = Robolectric.buildActivity(ParametresActivity.class, intent).setup().get();
        Switch traffic = (Switch) settings.findViewById(R.id.switchTrafic);
        assertTrue(traffic.isChecked());
        traffic.performClick();
        // The switch starts checked from the stored "true", and one click must store the text
        // "false".
        assertEquals("false", ValueSaver.getValue("traffic"));

        answer(settings, DialogAction.NEGATIVE);
        assertEquals(2, new FavoritStationsRepo().getAllFavorits().size());
        answer(settings, DialogAction.POSITIVE);
        // The erase reaches the home screen here through a pause and resume and an idle main
        // looper; it must then show no cards.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, cardViews(home.get()).size());
    }

    @Test
    public void cardMenuDeletesThatFavoriteAlsoAfterRestart() throws Exception {
        saveFavorite("metros", "1", R.drawable.m_1, 102, "Charles de Gaulle - Étoile", 2, "Château de Vincennes");
        Thread.sleep(5);
        saveFavorite("rers", "B", R.drawable.rer_b, 162, "Gare du Nord", 32, "Saint-Rémy-lès-Chevreuse");
        Thread.sleep(5);
        saveFavorite("bus", "91", R.drawable.linebus_91, 206, "Port-Royal", 54, "Bastille");
        HomeActivity home = startHome(new Intent()).get();
        // Newest first, the cards read Port-Royal, Gare du Nord, Charles de Gaulle, so card 1 is
        // the RER favourite that gets deleted.
        cardViews(home).get(1).findViewById(R.id.card_header_button_overflow).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Supprimer", popup.getMenu().getItem(0).getTitle().toString());
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The same two cards, in the same order, must show on the screen that did the delete and
        // on a new one.
        for (HomeActivity shown : new HomeActivity[]{home, startHome(new Intent()).get()}) {
            List<CardView> cards = cardViews(shown);
            assertEquals(2, cards.size());
            assertEquals("Port-Royal", title(cards.get(0)));
            assertEquals("Charles de Gaulle - Étoile", title(cards.get(1)));
        }
    }
}
