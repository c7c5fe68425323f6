/*
 * Lets the user pick a bus line, one of its two directions and a station, then stores that choice
 * as a favorite. Line names are read from a bundled asset on a background task and handed to the
 * search view as suggestions. Picking a suggestion starts a network request for that line, and its
 * reply fills the two direction radio buttons and the station list. The destinationDone and
 * stationDone flags gate the save button, which appears only once both a direction and a station
 * are chosen. The listeners fill favoritStation step by step before the save button persists it
 * and closes the screen.
 */
package com.lornerel.mohsenraeisi.lornerel.Activities;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.github.clans.fab.FloatingActionButton;
import com.lapism.searchview.adapter.SearchAdapter;
import com.lapism.searchview.adapter.SearchItem;
import com.lapism.searchview.view.SearchView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.Adapters.StationListAdapter;
import com.lornerel.mohsenraeisi.lornerel.Models.Destination;
import com.lornerel.mohsenraeisi.lornerel.Models.FavoritStation;
import com.lornerel.mohsenraeisi.lornerel.Models.Line;
import com.lornerel.mohsenraeisi.lornerel.Models.Station;
import com.lornerel.mohsenraeisi.lornerel.Models.TransportType;
import com.lornerel.mohsenraeisi.lornerel.R;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.FavoritStationsRepo;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.LinesRepo;
import com.lornerel.mohsenraeisi.lornerel.Utils.CustomSnack;
import com.lornerel.mohsenraeisi.lornerel.Utils.Parser;
import com.lornerel.mohsenraeisi.lornerel.Utils.Strings;
import com.lornerel.mohsenraeisi.lornerel.Utils.WebService;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBusActivity extends AppCompatActivity {

    SearchView searchView;
    SearchAdapter searchAdapter;
    StationListAdapter listAdapter;
    /**
     * Every line of the bus transport type parsed from the asset; prepareDatas builds lineNames
     * from it in the same order.
     */
    ArrayList<Line> lineList;
    /**
     * Suggestion items given to the search adapter, each carrying the line name as text and an
     * icon resource looked up by that name.
     */
    ArrayList<SearchItem> lineNames;
    /**
     * Holds either nothing or exactly the first two destinations of the current line: index 0
     * backs radioButtonDest1 and index 1 backs radioButtonDest2.
     */
    ArrayList<Destination> directionList = new ArrayList<Destination>();
    /**
     * Replaced by the station list of each line reply, which is the same list the adapter shows,
     * so a clicked row position indexes it directly.
     */
    ArrayList<Station> stationList = new ArrayList<>();
    RadioButton radioButtonDest1;
    RadioButton radioButtonDest2;
    RadioGroup radioGroupDestinations;
    FloatingActionButton floatingActionButton;
    /**
     * Created anew for every picked line and filled in by the direction, station and save
     * listeners.
     */
    FavoritStation favoritStation;
    ListView listViewStations;
    /**
     * Replaced by a new object on every pick; the response handler compares it by reference to
     * recognise a reply for an older pick.
     */
    Line choosenLine;
    RelativeLayout globalLayout;

    Realm realm;

    String TYPE = "bus";

    /**
     * Set by the direction and station listeners; both must be true before the save button is
     * shown, and editing the query clears both.
     */
    boolean destinationDone = false, stationDone = false;

    LinesRepo linesRepo;

    FavoritStationsRepo favoritStationsRepo = new FavoritStationsRepo();
    AVLoadingIndicatorView destinationLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Passes the same animation for entering and leaving, before the reveal below takes over
        // the entrance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
        }

        setContentView(R.layout.activity_add_bus);

        assignViews();

        // The reveal runs only on a fresh start; a recreated activity with saved state shows its
        // layout at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && savedInstanceState == null) {
            // The layout stays hidden until its first layout pass, because the reveal needs a real
            // width and height and both are zero before then.
            globalLayout.setVisibility(View.INVISIBLE);

            ViewTreeObserver viewTreeObserver = globalLayout.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        circularRevealActivity();
                        // Removing the listener keeps later layout passes from starting the reveal
                        // again.
                        globalLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        initListeners();

        searchView.hide(true);
        searchView.setmBackImageView(R.drawable.bus);
        searchView.setmClearImageView(R.drawable.search_ic_clear_black_24dp);

        // Reading and parsing the asset happens off the main thread, and the search view is built
        // only after lineNames exists.
        new PrepareInBg().execute("");

    }


    // Reveals the layout in a circle growing from its bottom-right corner
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularRevealActivity() {

        int cx = globalLayout.getWidth() ;
        int cy = globalLayout.getHeight();

        // The radius is the layout's diagonal, so the circle from the bottom-right corner reaches
        // the opposite corner; for 1080 by 1920 it is about 2203.
        double finalValue = Math.sqrt(Math.pow(cx, 2) + Math.pow(cy, 2));
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(
                globalLayout, cx, cy, 0, (float) finalValue);

        circularReveal.setDuration(700);

        // The view has to be visible when the animation starts, or nothing would be drawn while it
        // grows.
        globalLayout.setVisibility(View.VISIBLE);
        circularReveal.start();


    }


    public void prepareSearchView() {


        // Results begin empty; lineNames is the full set the adapter offers.
        List<SearchItem> mResultsList = new ArrayList<>();
        int mTheme = 5;

        searchAdapter = new SearchAdapter(AddBusActivity.this, mResultsList, lineNames, mTheme);

        searchView.setOnSearchMenuListener(new SearchView.SearchMenuListener() {
            @Override
            public void onMenuClick() {

                searchView.hide(true);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                searchView.showSuggestions();
                // Clearing the text, or typing after any choice, hides the save button, directions
                // and stations so a half-finished pick cannot be saved.
                if (TextUtils.isEmpty(newText) || destinationDone || stationDone) {
                    destinationDone = false;
                    stationDone = false;
                    floatingActionButton.hide(true);
                    radioGroupDestinations.setVisibility(View.GONE);
                    listViewStations.setVisibility(View.GONE);
                }

                return false;
            }
        });



        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Log.e("clicked", "clicked adapter ");
                // The click position indexes the adapter's own search list, so the icon and text
                // are read from that list rather than from lineNames.
                searchView.setmBackImageView(searchAdapter.getmSearchList().get(position).get_icon());
                searchView.getmEditText().setText(searchAdapter.getmSearchList().get(position).get_text());
                searchView.hideSuggestions();
                searchView.out();

                // Unchecks the previous line's direction so no old choice looks selected.
                radioGroupDestinations.clearCheck();

                choosenLine = new Line();
                choosenLine.setName(searchAdapter.getmSearchList().get(position).get_text().toString());
                choosenLine.setType(TYPE);

                favoritStation = new FavoritStation();
                favoritStation.setLine(choosenLine.getName());
                favoritStation.setType(TYPE);
                favoritStation.setLineImageid(searchAdapter.getmSearchList().get(position).get_icon());

                // The adapter's static selection is reset to -1 so no station of the new list
                // shows as chosen.
                StationListAdapter.selectedItem = -1;
                webservice();

            }
        });

        searchView.setAdapter(searchAdapter);

    }


    public void initListeners() {

        radioButtonDest1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first radio button always stands for directionList entry 0, filled when a
                // line reply arrives.
                favoritStation.setDestinationId(directionList.get(0).getId());
                favoritStation.setDirectionName(directionList.get(0).getName());
                listViewStations.setVisibility(View.VISIBLE);
                destinationDone = true;
                // The save button shows only when a station was picked earlier as well.
                if (destinationDone && stationDone) {
                    floatingActionButton.show(true);
                }
            }
        });

        radioButtonDest2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the first button, using the second destination.
                favoritStation.setDestinationId(directionList.get(1).getId());
                favoritStation.setDirectionName(directionList.get(1).getName());
                listViewStations.setVisibility(View.VISIBLE);
                destinationDone = true;
                if (destinationDone && stationDone) {
                    floatingActionButton.show(true);
                }

            }
        });


        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Persists the completed favorite and then closes the screen.
                favoritStationsRepo.saveStation(favoritStation);
                favoritStationsRepo.getAllFavorits();
                finish();
            }
        });


        listViewStations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only rows currently on screen exist as children, so this clears their highlight;
                // the static selectedItem records the chosen position for the adapter.
                for (int j = 0; j < listViewStations.getChildCount(); j++)
                    listViewStations.getChildAt(j).setBackgroundColor(Color.TRANSPARENT);

                view.setBackgroundColor(getResources().getColor(R.color.primary));
                StationListAdapter.selectedItem = position;

                // Position maps into stationList because that list is the one given to the
                // adapter.
                favoritStation.setStationId(stationList.get(position).getId());
                favoritStation.setStationName(stationList.get(position).getName());

                stationDone = true;

                if (destinationDone && stationDone) {
                    floatingActionButton.show(true);
                }
            }
        });


    }

    public void webservice() {

        // Without a network connection no request is made and only an error snackbar appears.
        if (WebService.isNetworkAvailable(AddBusActivity.this)) {
            // Hides the previous line's results while the new one loads.
            radioGroupDestinations.setVisibility(View.GONE);
            listViewStations.setVisibility(View.GONE);
            linesRepo = new LinesRepo();
            // Captures the pick this request belongs to, for the staleness check in onSuccess.
            final Line requestedLine = choosenLine;

            linesRepo.getLineByNameAndType(TYPE, choosenLine.getName(), new JsonHttpResponseHandler() {


                @Override
                public void onStart() {
                    // The indicator is shown when the request starts and hidden in onFinish, which
                    // follows both success and failure.
                    destinationLoading.setVisibility(View.VISIBLE);
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // An answer for a line picked before the current one is dropped.
                    if (requestedLine != choosenLine) return;

                    Line line = Parser.parseLineResponse(response);


                    Log.e("line clicked", "name = " + line.getName() + " type = " + line.getType() + " stations = " + line.getStations().size() + "dests = " + line.getDestinations().size());
                    // With fewer than two destinations the radio texts are left unchanged and the
                    // group stays hidden below.
                    if (line.getDestinations().size() > 1) {
                        radioButtonDest1.setText(line.getDestinations().get(0).getName());
                        radioButtonDest2.setText(line.getDestinations().get(1).getName());
                    }
                    // Cleared before refilling so directions of a previous line never remain.
                    directionList.clear();

                    if (line.getDestinations().size() > 1){
                        directionList.add(line.getDestinations().get(0));
                            directionList.add(line.getDestinations().get(1));
                    }
                    stationList = line.getStations();
                    // A new adapter is built for each reply from the parsed line's stations.
                    listAdapter = new StationListAdapter(getApplicationContext(), 0, line.getStations());
                    listViewStations.setAdapter(listAdapter);
                    // The directions are offered only when both radio buttons have one.
                    if (directionList.size() > 1) radioGroupDestinations.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFinish() {
                    destinationLoading.setVisibility(View.GONE);
                    super.onFinish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    // Any failed request is reported with the same internet error snackbar.
                    CustomSnack.ShowSnack(globalLayout, R.string.error_internet, 2);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // An error whose body is not JSON is told the same way.
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }
            });


        } else {

            // Logged when the network check fails, before the connection error snackbar.
            Log.e("no Internet", "!!!!!!!");
            CustomSnack.ShowSnack(globalLayout, R.string.error_connexion, 1);

        }
    }


    public void prepareDatas() {


        JSONObject response = null;

        try {
            // The asset holds the bus lines as JSON; a parse failure only prints the stack trace.
            response = new JSONObject(Parser.loadJSONFromAsset("bus_stations.txt"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TransportType bus = Parser.parseTransportResponse("bus", response);
        lineList = bus.getLines();
        lineNames = new ArrayList<>();

        for (int i = 0; i < lineList.size(); i++) {
            SearchItem item = new SearchItem(lineList.get(i).getName());
            // Each suggestion's icon is a resource id looked up from the line's name.
            item.set_icon(Strings.getResourceIdByName(item.get_text().toString()));
            lineNames.add(item);

        }

    }

    public void assignViews() {

        searchView = (SearchView) findViewById(R.id.searchView);
        radioGroupDestinations = (RadioGroup) findViewById(R.id.radioGroupDestinations);
        // Hidden until a line reply with at least two destinations arrives.
        radioGroupDestinations.setVisibility(View.GONE);
        radioButtonDest1 = (RadioButton) findViewById(R.id.radioButtonDestination1);
        radioButtonDest2 = (RadioButton) findViewById(R.id.radioButtonDestination2);
        listViewStations = (ListView) findViewById(R.id.listViewStationsList);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fabSaveBus);
        // The save button starts hidden until a direction and a station are both chosen.
        floatingActionButton.hide(false);
        globalLayout = (RelativeLayout) findViewById(R.id.add_bus_layout);
        destinationLoading = (AVLoadingIndicatorView) findViewById(R.id.loading_direction);


    }

    /**
     * doInBackground runs prepareDatas off the main thread; onPostExecute then builds the search
     * view on the main thread, so prepareSearchView never sees a missing lineNames.
     */
    private class PrepareInBg extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            prepareDatas();
            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {

            prepareSearchView();

        }
    }


}
