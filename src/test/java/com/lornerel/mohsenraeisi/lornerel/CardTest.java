/*
 * Exercises the favourite cards on the home screen against the stub API. Tapping a card expands it
 * and loads its departures, and tapping again collapses and empties it; tapping a departure opens
 * a minutes picker whose choice schedules an alarm, and that alarm's intent, fed to
 * NotificationBroadcast, posts the reminder. The reminder's content intent reopens home with its
 * card expanded. Further tests cover the traffic setting, clock times across midnight, and the red
 * or orange snackbars for a missing network or a failed answer.
 */
package com.lornerel.mohsenraeisi.lornerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lornerel.mohsenraeisi.lornerel.Activities.HomeActivity;
import com.lornerel.mohsenraeisi.lornerel.Broadcasts.NotificationBroadcast;
import com.lornerel.mohsenraeisi.lornerel.Models.Schedule;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.FavoritStationsRepo;
import com.lornerel.mohsenraeisi.lornerel.Utils.NotificationUtils;
import com.lornerel.mohsenraeisi.lornerel.Utils.Strings;
import com.lornerel.mohsenraeisi.lornerel.Utils.ValueSaver;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import it.gmariotti.cardslib.library.view.CardView;

/** Departures, reminder, opening from the reminder, traffic, on the home cards. */
public class CardTest extends AppTestCase {

    private static final String VINCENNES = "Château de Vincennes";

    /**
     * Each call builds a new HomeActivity, so its cards reflect every favourite saved before the
     * call.
     */
    private static HomeActivity home() {
        return startHome(new Intent(App.getInstance(), HomeActivity.class)).get();
    }

    /** The user's tap on the card body (the view the card hands to ViewToClickToExpand). */
    private static void tap(CardView card) {
        ((View) card.findViewById(R.id.favorit_direction_name).getParent().getParent()).performClick();
    }

    private static ListView rows(CardView card) {
        return card.findViewById(R.id.horraire_listView);
    }

    private static int count(CardView card) {
        // No adapter yet means no departures loaded, counted as 0.
        return rows(card).getAdapter() == null ? 0 : rows(card).getAdapter().getCount();
    }

    private static int noDepartures(CardView card) {
        // VISIBLE when the card has no departures to list.
        return card.findViewById(R.id.pas_horaire_layout).getVisibility();
    }

    /** The snackbar's text and background colour. */
    private static String snack(HomeActivity home, int colour) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = home.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        // Colours are compared as hex strings so a failure message shows them readably.
        assertEquals(Integer.toHexString(home.getColor(colour)),
                Integer.toHexString(((ColorDrawable) ((View) text.getParent().getParent()).getBackground()).getColor()));
        return text.getText().toString();
    }

    @Test
    public void tappingACardLoadsItsDeparturesAndCollapsingEmptiesThem() throws Exception {
        saveFavorite("metros", "1", R.drawable.m_1, 103, "Louvre - Rivoli", 2, VINCENNES);
        // The pause keeps the two saves apart in time; the later one, Étoile, is listed first, so
        // open is the Étoile card.
        Thread.sleep(5);
        saveFavorite("metros", "1", R.drawable.m_1, 102, "Charles de Gaulle - Étoile", 2, VINCENNES);
        HomeActivity home = home();
        CardView open = cardViews(home).get(0), closed = cardViews(home).get(1);

        tap(open);
        // The stub answers three departures for station 102, and the first one's waiting time ends
        // in " mn".
        waitFor(() -> count(open) == 3);
        assertTrue(((Schedule) rows(open).getItemAtPosition(0)).getWaitingTime().endsWith(" mn"));
        // A second tap collapses the card and clears its rows at once, with no wait.
        tap(open);
        assertEquals(0, count(open));

        tap(closed); // every departure "Service indisponible"
        waitFor(() -> noDepartures(closed) == View.VISIBLE);
        assertEquals(0, count(closed));
    }

    @Test
    public void tappingADepartureSetsAReminderWhoseAlarmPostsTheNotification() throws Exception {
        saveFavorite("metros", "1", R.drawable.m_1, 102, "Charles de Gaulle - Étoile", 2, VINCENNES);
        HomeActivity home = home();
        CardView card = cardViews(home).get(0);
        tap(card);
        waitFor(() -> count(card) == 3);
        // Laying the cards out again attaches the newly loaded rows, so getChildAt(2) is not null.
        cardViews(home);
        ListView list = rows(card);
        // n is the third departure's minutes, parsed from its waiting text.
        int n = Strings.removeMin(((Schedule) list.getItemAtPosition(2)).getWaitingTime());
        list.performItemClick(list.getChildAt(2), 2, 2);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = (NumberPicker) ((android.view.ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        assertEquals(1, picker.getMinValue());
        // The picker offers 1 to n - 1 minutes of warning; with n = 10 that is 1 to 9.
        assertEquals(n - 1, picker.getMaxValue());
        picker.setValue(3);
        // Taken just before the click, so the alarm's delay is measured from here.
        long now = SystemClock.elapsedRealtime();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Rappel ajouté", snack(home, R.color.md_light_green_800));

        ScheduledAlarm alarm = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // Choosing 3 leaves the alarm n - 3 minutes away; with n = 10 that is 7 minutes, 420000
        // ms.
        assertEquals((n - 3) * 60000, alarm.triggerAtTime - now, 999); // the UI's frames move the clock a little
        // The alarm's saved intent is handed to the receiver directly, as the system would when it
        // fires.
        new NotificationBroadcast().onReceive(home, shadowOf(alarm.operation).getSavedIntent());
        Notification posted = shadowOf((NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(home.getString(R.string.rappel), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Passage à l'arrêt Charles de Gaulle - Étoile ,direction " + VINCENNES + " dans 3 minute(s)",
                posted.extras.getString(Notification.EXTRA_TEXT));
    }

    /** RER times "HH:MM", counted from a local clock set to 23:50:00 through the default time zone. */
    @Test
    public void clockTimesCountTheMinutesLeftAlsoAcrossMidnight() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The offset makes local time read 23:50 now: (23:50 in ms minus now) modulo a day. For
        // example, 10:00 UTC gives 13 h 50, which is over half a day and so is folded to -10 h 10,
        // and 10:00 minus 10:10 is 23:50.
        int day = 86400000, offset = (int) Math.floorMod((23 * 60 + 50) * 60000L - new java.util.Date().getTime(), (long) day);
        TimeZone.setDefault(new SimpleTimeZone(offset < day / 2 ? offset : offset - day, "23:50"));
        try {
            // 23:58 is 8 minutes ahead, 23:45 lies 5 minutes behind and also gives 5, 00:05 is 15
            // minutes ahead across midnight and 01:20 is 90.
            assertEquals(8, Strings.calculateDiffMin("23:58"));
            assertEquals(5, Strings.calculateDiffMin("23:45"));
            assertEquals(15, Strings.calculateDiffMin("00:05"));
            assertEquals(90, Strings.calculateDiffMin("01:20"));
        } finally {
            // Restoring the zone keeps the change from reaching other tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theReminderOpensHomeOnItsCardExpanded() throws Exception {
        saveFavorite("metros", "1", R.drawable.m_1, 102, "Charles de Gaulle - Étoile", 2, VINCENNES);
        Thread.sleep(5);
        saveFavorite("rers", "B", R.drawable.rer_b, 162, "Gare du Nord", 32, "Saint-Rémy-lès-Chevreuse");
        // Index 1 of the saved favourites is the metro stop, as the title check below confirms.
        String second = new FavoritStationsRepo().getAllFavorits().get(1).getId();

        // The notification's content intent is what a tap on the reminder would start.
        Intent open = shadowOf(NotificationUtils.getNotification("m", second).contentIntent).getSavedIntent();
        assertEquals("NOTIF", open.getAction());
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        HomeActivity home = startHome(open).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The RER stop, saved later, comes first, so the metro card is at index 1; only that card
        // is expanded, and it loads its three departures.
        CardView card = cardViews(home).get(1);
        assertEquals("Charles de Gaulle - Étoile", title(card));
        assertTrue(card.getCard().isExpanded());
        assertFalse(cardViews(home).get(0).getCard().isExpanded());
        waitFor(() -> count(card) == 3);
    }

    @Test
    public void cardsShowTheirLineTrafficOnlyWhileTheSettingIsOn() throws Exception {
        saveFavorite("rers", "B", R.drawable.rer_b, 162, "Gare du Nord", 32, "Saint-Rémy-lès-Chevreuse");
        // The traffic setting is stored as the strings false and true; each home() call builds a
        // new screen after the setting changes.
        ValueSaver.saveValue("traffic", "false");
        assertEquals(View.GONE, cardViews(home()).get(0).findViewById(R.id.favorit_traffic_info).getVisibility());

        ValueSaver.saveValue("traffic", "true");
        TextView traffic = cardViews(home()).get(0).findViewById(R.id.favorit_traffic_info);
        // The traffic text arrives with the API answer for line B, so it is waited for.
        waitFor(() -> traffic.getText().length() > 0);
        assertEquals("Trafic ralenti entre Gare du Nord et Denfert-Rochereau suite à un incident technique.", traffic.getText().toString());
        assertEquals(View.VISIBLE, traffic.getVisibility());
    }

    @Test
    public void withoutNetworkTheCardCollapsesAgainWithTheRedSnackbar() throws Exception {
        saveFavorite("metros", "1", R.drawable.m_1, 102, "Charles de Gaulle - Étoile", 2, VINCENNES);
        HomeActivity home = home();
        // The network is dropped after home starts and before the tap, so the card's expansion is
        // undone.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CardView card = cardViews(home).get(0);
        tap(card);
        assertFalse(card.getCard().isExpanded());
        assertEquals(home.getString(R.string.error_connexion), snack(home, R.color.md_red_900));
    }

    @Test
    public void anApiFailureOnDeparturesShowsNoDeparturesAndTheOrangeSnackbar() throws Exception {
        saveFavorite("metros", "1", R.drawable.m_1, 999, "Nulle part", 2, VINCENNES); // station unknown: 404
        HomeActivity home = home();
        CardView card = cardViews(home).get(0);
        tap(card);
        waitFor(() -> noDepartures(card) == View.VISIBLE);
        assertEquals(home.getString(R.string.error_internet), snack(home, R.color.md_orange_800));

        // Station 102 is made to answer 503 with an HTML body in this test only, and this error
        // page also ends in the orange snackbar.
        answer("/metros/1/stations/102", 503, "<html><body>Service Unavailable</body></html>");
        saveFavorite("metros", "1", R.drawable.m_1, 102, "Charles de Gaulle - Étoile", 2, VINCENNES);
        // A new home lists the newest favourite first.
        HomeActivity again = home();
        CardView errorPage = cardViews(again).get(0);
        tap(errorPage);
        waitFor(() -> noDepartures(errorPage) == View.VISIBLE);
        assertEquals(home.getString(R.string.error_internet), snack(again, R.color.md_orange_800));
    }
}
