/*
 * Checks HomeActivity under Robolectric in three areas. A card dragged by its handle must reorder
 * the list and keep that order through a restart and in a new activity. A delete after a drag must
 * keep the dragged order. Drawer entries 1, 3 and 4 must open a plan PDF, the store link and the
 * about dialog, or show a toast when nothing can take the intent. The main looper is idled after
 * each drag, click or lifecycle step, so posted work has run before anything is read.
 */
package com.lornerel.mohsenraeisi.lornerel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lornerel.mohsenraeisi.lornerel.Activities.HomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import it.gmariotti.cardslib.library.view.CardView;

public class DrawerAndReorderTest extends AppTestCase {

    /**
     * Saves C, then B, then A with a 5 ms pause between saves, so each one is saved later than the
     * one before; the tests expect the home list to read A, B, C, newest first.
     */
    private static ActivityController<HomeActivity> homeWithABC() throws Exception {
        for (String name : new String[]{"C", "B", "A"}) {
            saveFavorite("metros", "1", R.drawable.m_1, 102, name, 2, "Château de Vincennes");
            Thread.sleep(5);
        }
        return startHome(new Intent());
    }

    private static List<String> titles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        for (CardView card : cardViews(home)) titles.add(title(card));
        return titles;
    }

    /** Drags the card at position from by its handle down by rows cards. */
    private static void drag(HomeActivity home, int from, int rows) {
        ListView list = cardList(home);
        View row = cardViews(home).get(from);
        View handle = row.findViewById(R.id.card_header_button_other);
        // The touch point sits 5 px inside the handle's left and top edges, and adding the row's
        // top puts y in the list's coordinates.
        float x = handle.getLeft() + 5, y = row.getTop() + handle.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves in steps of a tenth of a row height, with event times 1, 2, 3 and so on; for rows
        // = 2 that is 25 moves, reaching 2.5 rows below the press, half a row past the target.
        for (int i = 1; i <= 10 * rows + 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, x, y + i * row.getHeight() / 10f, 0));
            cardViews(home);
        }
        // The release lands exactly rows row heights below the press, so 2 heights for rows = 2,
        // at a later event time than every move.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 99, MotionEvent.ACTION_UP, x, y + rows * row.getHeight(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggedOrderShowsAndStaysAfterStopAndRestart() throws Exception {
        ActivityController<HomeActivity> home = homeWithABC();
        assertEquals(Arrays.asList("A", "B", "C"), titles(home.get()));

        drag(home.get(), 0, 2);
        assertEquals(Arrays.asList("B", "C", "A"), titles(home.get()));

        // After a full stop and restart, and then in a new activity, the list must still read B,
        // C, A, so the dragged order has to be stored and not only held by the list on screen.
        home.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("B", "C", "A"), titles(home.get()));
        assertEquals(Arrays.asList("B", "C", "A"), titles(startHome(new Intent()).get()));
    }

    @Test
    public void deletingAfterADragKeepsTheDraggedOrder() throws Exception {
        HomeActivity home = homeWithABC().get();
        drag(home, 0, 2);

        // Opens the overflow of the top card, which is B after the drag; item 0 of its popup
        // deletes it, which must leave C, A both here and in a new activity.
        cardViews(home).get(0).findViewById(R.id.card_header_button_overflow).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("C", "A"), titles(home));
        assertEquals(Arrays.asList("C", "A"), titles(startHome(new Intent()).get()));
    }

    private static HomeActivity drawerItem(int position) {
        HomeActivity home = startHome(new Intent()).get();
        clickDrawerItem(home, position);
        return home;
    }

    private static void choosePlan(int which) {
        ListView plans = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs the row view, so the adapter builds it for position which, and
        // the same number is passed as the item id.
        plans.performItemClick(plans.getAdapter().getView(which, null, plans), which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void plansCopyTheChosenPdfAndAskAViewerToOpenIt() throws Exception {
        String[] assets = {"metro.pdf", "metro_geo.pdf"};
        // Plan 0 is metro.pdf and plan 1 is metro_geo.pdf; each run must copy its asset into the
        // files dir under the same name and start ACTION_VIEW on that file's Uri with the PDF
        // type.
        for (int which = 0; which < 2; which++) {
            HomeActivity home = drawerItem(1);
            choosePlan(which);

            File copy = new File(home.getFilesDir(), assets[which]);
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
            assertEquals(Uri.fromFile(copy), view.getData());
            byte[] asset = new byte[4096];
            int size = home.getAssets().open(assets[which]).read(asset);
            assertArrayEquals(Arrays.copyOf(asset, size), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void rateAsksTheStoreAppThenTheStoreWebPage() {
        String pkg = App.getInstance().getPackageName();
        HomeActivity home = drawerItem(3);
        assertEquals("market://details?id=" + pkg, shadowOf(home).getNextStartedActivity().getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg));
        shadowOf(App.getInstance().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        shadowOf(App.getInstance()).checkActivities(true);
        home = drawerItem(3);
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void withNoViewerOrStorePlansAndRateShowAToast() {
        // Activity checks are on with nothing registered, so neither a PDF viewer nor the store
        // links resolve, and each action must show its toast text.
        shadowOf(App.getInstance()).checkActivities(true);
        drawerItem(1);
        choosePlan(0);
        assertEquals("Aucune application disponible pour ce type de fichier, Télécharger l'application Adobe Acrobat", ShadowToast.getTextOfLatestToast());

        drawerItem(3);
        assertEquals("You don't have any app that can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheAboutTextWithTheLauncherIcon() {
        drawerItem(4);
        MaterialDialog about = (MaterialDialog) ShadowDialog.getLatestDialog();
        ArrayList<View> texts = new ArrayList<>();
        about.getCustomView().findViewsWithText(texts, App.getInstance().getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, texts.size());
        assertEquals(R.drawable.ic_launcher, shadowOf(about.getIconView().getDrawable()).getCreatedFromResId());
    }
}
