/*
 * Drives the add-stop screens end to end against the stub API. The home FAB menu opens
 * AddStationActivity for metro, tram and RER, with the type as the intent action, and
 * AddBusActivity for bus. A stop can be saved only once line, direction and station are picked,
 * changing the line resets the later choices, and the saved stop becomes the top home card. Lines
 * with a single direction skip the direction choice, and picking a line with no network shows the
 * red connexion snackbar.
 */
package com.lornerel.mohsenraeisi.lornerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.lapism.searchview.adapter.SearchAdapter;
import com.lapism.searchview.adapter.SearchItem;
import com.lapism.searchview.view.SearchView;
import com.lornerel.mohsenraeisi.lornerel.Activities.AddBusActivity;
import com.lornerel.mohsenraeisi.lornerel.Activities.AddStationActivity;
import com.lornerel.mohsenraeisi.lornerel.Activities.HomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import it.gmariotti.cardslib.library.view.CardView;

public class AddStopTest extends AppTestCase {

    /** Clicks row pos of the adapter view as laid out on screen. */
    private static void pick(Activity a, int id, int pos) {
        // Adapter views attach row children only after layout; the tall 4000 px window gives the
        // rows to click a place, otherwise getChildAt(pos) would be null.
        layOut(a.getWindow().getDecorView(), 4000);
        AdapterView<?> v = a.findViewById(id);
        // pos serves as both position and row id, which matches ImageAdapter, whose getItemId
        // returns the position.
        v.performItemClick(v.getChildAt(pos), pos, pos);
    }

    private static void waitShown(Activity a, int id) throws Exception {
        // Visibility changes only once the API answer is handled on the main looper, which waitFor
        // keeps idling.
        waitFor(() -> a.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the FAB menu without animation so its button can be clicked, then returns the intent
     * home started for a result from that click.
     */
    private static Intent fab(HomeActivity home, int button) {
        ((FloatingActionMenu) home.findViewById(R.id.menuButton)).open(false);
        home.findViewById(button).performClick();
        return shadowOf(home).getNextStartedActivityForResult().intent;
    }

    private static String rows(SearchAdapter adapter) {
        String rows = "";
        for (SearchItem item : adapter.getmSearchList()) {
            // Each row becomes text=icon entry name plus a space, e.g. "21=linebus_21 ", which is
            // why the expected strings end in a space.
            rows += item.get_text() + "=" + App.getInstance().getResources().getResourceEntryName(item.get_icon()) + " ";
        }
        return rows;
    }

    private static SearchAdapter suggestions(AddBusActivity add) throws Exception {
        ListView list = (ListView) ((SearchView) add.findViewById(R.id.searchView)).getChildAt(1);
        // The adapter is set asynchronously, so it is waited for.
        waitFor(() -> list.getAdapter() != null);
        return (SearchAdapter) list.getAdapter();
    }

    private static void assertTopCard(ActivityController<HomeActivity> home, int count, String station, String direction, int image) {
        // Pausing and resuming the home screen, then idling, lets work posted by resume finish
        // before its cards are read.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        CardView top = cardViews(home.get()).get(0);
        assertEquals(count, cardViews(home.get()).size());
        assertEquals(station, title(top));
        assertEquals(direction, ((TextView) top.findViewById(R.id.favorit_direction_name)).getText().toString());
        // The image is compared by the resource id its drawable was created from.
        assertEquals(image, shadowOf(((ImageView) top.findViewById(R.id.favorit_line_image)).getDrawable()).getCreatedFromResId());
    }

    /** Snackbars show (and leave) on animations, so the clock is advanced. */
    private static void assertSnack(Activity a, int text, int color) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView snack = a.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(a.getString(text), snack.getText().toString());
        View layout = (View) snack.getParent().getParent();
        // The colour is read from the snackbar layout, the text view's grandparent, whose
        // background must be a ColorDrawable.
        assertEquals(a.getColor(color), ((ColorDrawable) layout.getBackground()).getColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // let it time out, so none is queued behind it
    }

    @Test
    public void fabOpensEachTypeAndAPickedRailStopIsSavedOnTop() throws Exception {
        // One metro favourite exists beforehand, so after the save two cards are expected, with
        // the new RER stop on top.
        saveFavorite("metros", "1", R.drawable.m_1, 102, "Charles de Gaulle - Étoile", 2, "Château de Vincennes");
        ActivityController<HomeActivity> home = startHome(new Intent());
        int[] buttons = {R.id.metroButton, R.id.tramButton, R.id.rerButton};
        String[] actions = {"metro", "tram", "rer"};
        Intent intent = null;
        // Each type's intent is checked; the one left in intent after the loop is the RER one,
        // used to open the add screen.
        for (int i = 0; i < 3; i++) {
            intent = fab(home.get(), buttons[i]);
            assertEquals(AddStationActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(actions[i], intent.getAction());
        }
        AddStationActivity add = Robolectric.buildActivity(AddStationActivity.class, intent).setup().get();
        AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.horizontal_gridView);
        // The RER grid holds two lines; position 1 is line B and, as the final card shows,
        // position 0 is line A.
        assertEquals(2, grid.getCount());
        assertEquals(R.drawable.rer_b, grid.getItemAtPosition(1));
        pick(add, R.id.horizontal_gridView, 1);
        waitShown(add, R.id.destination_radioGroup);
        assertEquals("Saint-Rémy-lès-Chevreuse", ((TextView) add.findViewById(R.id.destination_2)).getText().toString());
        add.findViewById(R.id.destination_2).performClick();
        pick(add, R.id.listViewStations, 1);
        FloatingActionButton save = (FloatingActionButton) add.findViewById(R.id.add_station_button);
        // Only with line, direction and station all chosen does the save button show.
        assertFalse(save.isHidden());

        // Switching to line A must undo the later choices: save hidden, station list gone and no
        // direction checked, which RadioGroup reports as -1.
        pick(add, R.id.horizontal_gridView, 0);
        assertTrue(save.isHidden());
        assertEquals(View.GONE, add.findViewById(R.id.listViewStations).getVisibility());
        waitShown(add, R.id.destination_radioGroup);
        assertEquals(-1, ((android.widget.RadioGroup) add.findViewById(R.id.destination_radioGroup)).getCheckedRadioButtonId());
        add.findViewById(R.id.destination_1).performClick();
        // A direction alone is not enough; the button also waits for a station.
        assertTrue(save.isHidden());
        pick(add, R.id.listViewStations, 2);
        save.performClick();
        assertTrue(add.isFinishing());
        assertTopCard(home, 2, "Châtelet - Les Halles", "Saint-Germain-en-Laye", R.drawable.rer_a);
    }

    @Test
    public void busSearchFiltersAssetLinesAndAPickedBusStopIsSavedOnTop() throws Exception {
        ActivityController<HomeActivity> home = startHome(new Intent());
        Intent intent = fab(home.get(), R.id.busButton);
        AddBusActivity add = Robolectric.buildActivity(AddBusActivity.class, intent).setup().get();
        SearchAdapter adapter = suggestions(add);
        // All three bus lines are listed before any text is typed.
        assertEquals("21=linebus_21 38=linebus_38 91=linebus_91 ", rows(adapter));
        ListView list = (ListView) ((SearchView) add.findViewById(R.id.searchView)).getChildAt(1);
        adapter.getView(0, null, list).performClick();
        waitShown(add, R.id.radioGroupDestinations);
        add.findViewById(R.id.radioButtonDestination1).performClick();
        pick(add, R.id.listViewStationsList, 0);
        FloatingActionButton save = (FloatingActionButton) add.findViewById(R.id.fabSaveBus);
        assertFalse(save.isHidden());

        SearchView search = (SearchView) add.findViewById(R.id.searchView);
        // Clearing the search text drops the chosen line, so save, directions and stations are
        // hidden again.
        search.getmEditText().setText("");
        assertTrue(save.isHidden());
        assertEquals(View.GONE, add.findViewById(R.id.radioGroupDestinations).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.listViewStationsList).getVisibility());
        // Typing 1 keeps 21 and 91 and drops 38; idling applies the filter result before the rows
        // are read.
        search.getmEditText().setText("1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("21=linebus_21 91=linebus_91 ", rows(adapter));
        adapter.getView(1, null, list).performClick();
        waitShown(add, R.id.radioGroupDestinations);
        add.findViewById(R.id.radioButtonDestination2).performClick();
        pick(add, R.id.listViewStationsList, 1);
        save.performClick();
        assertTrue(add.isFinishing());
        // No favourite existed before, so the new bus stop is the only card.
        assertTopCard(home, 1, "Port-Royal", "Bastille", R.drawable.linebus_91);
    }

    @Test
    public void aLineWithOneDirectionOffersNoDirectionChoice() throws Exception {
        // A reply with one destination and one station, served for bus 38 and RER A in this test
        // only.
        String oneDirection = "{\"response\":{\"destinations\":[{\"destination\":\"Gare du Nord\",\"id_destination\":\"51\"}],"
                + "\"stations\":[{\"name\":\"Gare du Nord\",\"id\":\"201\"}]}}";
        answer("/bus/38", 200, oneDirection);
        answer("/rers/A", 200, oneDirection);
        AddBusActivity bus = Robolectric.buildActivity(AddBusActivity.class, new Intent("bus")).setup().get();
        suggestions(bus).getView(1, null, null).performClick();
        // The station list's adapter shows the answer was handled, and only then is the hidden
        // radio group meaningful.
        waitFor(() -> ((ListView) bus.findViewById(R.id.listViewStationsList)).getAdapter() != null);
        assertEquals(View.GONE, bus.findViewById(R.id.radioGroupDestinations).getVisibility());
        AddStationActivity rer = Robolectric.buildActivity(AddStationActivity.class, new Intent("rer")).setup().get();
        pick(rer, R.id.horizontal_gridView, 0);
        waitFor(() -> ((ListView) rer.findViewById(R.id.listViewStations)).getAdapter() != null);
        assertEquals(View.GONE, rer.findViewById(R.id.destination_radioGroup).getVisibility());
    }

    @Test
    public void withoutNetworkPickingALineShowsTheRedConnexionSnack() throws Exception {
        // With no active network, WebService.isNetworkAvailable reports false for both add screens
        // built after this.
        shadowOf((ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AddStationActivity station = Robolectric.buildActivity(AddStationActivity.class, new Intent("tram")).setup().get();
        pick(station, R.id.horizontal_gridView, 0);
        assertSnack(station, R.string.error_connexion, R.color.md_red_900);
        AddBusActivity bus = Robolectric.buildActivity(AddBusActivity.class, new Intent("bus")).setup().get();
        SearchAdapter adapter = suggestions(bus);
        // Picking a bus line offline also ends in the red snackbar.
        adapter.getView(0, null, null).performClick();
        assertSnack(bus, R.string.error_connexion, R.color.md_red_900);
    }
}
