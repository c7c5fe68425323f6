package com.lornerel.mohsenraeisi.lornerel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lornerel.mohsenraeisi.lornerel.Activities.HomeActivity;
import com.lornerel.mohsenraeisi.lornerel.Models.FavoritStation;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.FavoritStationsRepo;
import com.sun.net.httpserver.HttpServer;

import java.net.BindException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import it.gmariotti.cardslib.library.view.CardView;
import transitapi.TransitApiServer;

/**
 * Runs the app in Robolectric against the stub transit API server on this machine, at the port
 * of the app's api_base_url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static HttpServer server;
    private final List<String> answered = new ArrayList<>();

    @Before
    public void startApiServer() throws Exception {
        if (server == null) {
            try {
                server = TransitApiServer.start(URI.create(App.getInstance().getString(R.string.api_base_url)).getPort(), "stubs/api-server/data.txt");
            } catch (BindException alreadyRunning) {
                // started by another test class loader of this JVM
            }
        }
    }

    /** Makes the API server answer the paths under path with status and body, in this test only. */
    protected void answer(String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        answered.add(path);
    }

    @After
    public void removeAnswers() {
        for (String path : answered) {
            server.removeContext(path);
        }
    }

    /** Idles the main looper until the condition holds (HTTP answers arrive on it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static FavoritStation saveFavorite(String type, String line, int image, long stationId, String stationName, long destinationId, String direction) {
        FavoritStation favorite = new FavoritStation(null, stationName, direction, image, stationId, destinationId, null);
        favorite.setType(type);
        favorite.setLine(line);
        new FavoritStationsRepo().saveStation(favorite);
        return favorite;
    }

    protected static ActivityController<HomeActivity> startHome(Intent intent) {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    protected static ListView cardList(HomeActivity home) {
        return (ListView) home.findViewById(R.id.carddemo_extra_list_dragdrop);
    }

    /** Measures and lays the view out 480 px wide and height px high. */
    protected static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** The card views on screen, top to bottom. */
    protected static List<CardView> cardViews(HomeActivity home) {
        ListView list = cardList(home);
        layOut(list, 4000);
        List<CardView> views = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            views.add((CardView) list.getChildAt(i).findViewById(R.id.list_cardId));
        }
        return views;
    }

    /** Clicks the drawer's entry at position: 0 is its header, 1 to 4 its items. */
    protected static void clickDrawerItem(HomeActivity home, int position) {
        View root = home.getWindow().getDecorView();
        layOut(root, 800);
        drawer(root).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's list: the one with the header and four items. */
    private static RecyclerView drawer(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter().getItemCount() == 5) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = drawer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String title(View card) {
        return ((android.widget.TextView) card.findViewById(R.id.card_header_inner_simple_title)).getText().toString();
    }
}
