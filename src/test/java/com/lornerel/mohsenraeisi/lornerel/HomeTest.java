/*
 * Saves two favourites 5 ms apart and opens the home screen from the launcher intent that the
 * manifest declares. It then checks the toolbar, action bar and floating menu, and that there is
 * one card per favourite with the later save on top.
 */
package com.lornerel.mohsenraeisi.lornerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.lornerel.mohsenraeisi.lornerel.Activities.HomeActivity;

import java.util.List;

import org.junit.Test;

import it.gmariotti.cardslib.library.view.CardView;

public class HomeTest extends AppTestCase {

    @Test
    public void launcherOpensHomeWithOneCardPerFavoriteNewestFirst() throws Exception {
        saveFavorite("metros", "1", R.drawable.m_1, 102, "Charles de Gaulle - Étoile", 2, "Château de Vincennes");
        Thread.sleep(5);
        saveFavorite("rers", "B", R.drawable.rer_b, 162, "Gare du Nord", 32, "Saint-Rémy-lès-Chevreuse");

        // The intent is resolved from the package, so this also checks that HomeActivity is the
        // app's launcher entry.
        Intent launch = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = startHome(launch).get();

        assertNotNull(home.getSupportActionBar());
        assertNotNull(home.findViewById(R.id.toolbar));
        assertNotNull((FloatingActionMenu) home.findViewById(R.id.menuButton));
        List<CardView> cards = cardViews(home);
        assertEquals(2, cards.size());
        // Card 0 is the RER favourite saved second; its direction text and line image must come
        // from that saved record.
        assertEquals("Gare du Nord", title(cards.get(0)));
        assertEquals("Saint-Rémy-lès-Chevreuse", ((TextView) cards.get(0).findViewById(R.id.favorit_direction_name)).getText().toString());
        assertEquals(R.drawable.rer_b, shadowOf(((ImageView) cards.get(0).findViewById(R.id.favorit_line_image)).getDrawable()).getCreatedFromResId());
        assertEquals("Charles de Gaulle - Étoile", title(cards.get(1)));
    }
}
