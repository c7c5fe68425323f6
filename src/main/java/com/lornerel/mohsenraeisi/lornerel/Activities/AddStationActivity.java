/*
 * Lets the user build one favourite station in steps: the intent action picks which icon set fills
 * a horizontal grid of lines, a grid click fetches that line's destinations and stations over
 * HTTP, and the user then picks one of two directions and one station before the floating button
 * saves the result and closes the screen. The grid, radio and list listeners all write into the
 * one shared favoritStation, and the destinationDone and stationDone flags decide when the button
 * appears. directionList and stationList hold the latest response so that later clicks can index
 * into it. Static selectedItem fields on both adapters are reset here so that highlights from an
 * earlier screen do not carry over.
 */
package com.lornerel.mohsenraeisi.lornerel.Activities;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.github.clans.fab.FloatingActionButton;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.Adapters.ImageAdapter;
import com.lornerel.mohsenraeisi.lornerel.Adapters.StationListAdapter;
import com.lornerel.mohsenraeisi.lornerel.Models.Destination;
import com.lornerel.mohsenraeisi.lornerel.Models.FavoritStation;
import com.lornerel.mohsenraeisi.lornerel.Models.Line;
import com.lornerel.mohsenraeisi.lornerel.Models.Station;
import com.lornerel.mohsenraeisi.lornerel.R;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.FavoritStationsRepo;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.LinesRepo;
import com.lornerel.mohsenraeisi.lornerel.Utils.CustomSnack;
import com.lornerel.mohsenraeisi.lornerel.Utils.Parser;
import com.lornerel.mohsenraeisi.lornerel.Utils.WebService;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import io.realm.Realm;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddStationActivity extends AppCompatActivity {
    /**
     * Column width in dp. gridViewSetting multiplies it by the icon count and the screen density,
     * so 14 metro icons at density 2.0 give 50 * 14 * 2.0 = 1400 px.
     */
    public int width = 50; // grid view column width

    LinesRepo lineRepo = new LinesRepo();
    /**
     * Filled in the same order as the chosen icon array, so one grid position indexes both the
     * Line and its icon.
     */
    ArrayList<Line> linesArray;

    ListView listViewStations;
    GridView horizontalGridView;
    RadioButton destination1Radio, destination2Radio;
    RadioGroup destinationGroupRadio;
    RelativeLayout globalLayout;
    AVLoadingIndicatorView destinationLoading;

    StationListAdapter listAdapter;

    /**
     * Both flags must be true before the save button is shown. A new line click resets both to
     * false.
     */
    boolean destinationDone = false, stationDone = false;
    /**
     * When set, holds exactly the first two destinations of the last response: index 0 belongs to
     * destination1Radio and index 1 to destination2Radio.
     */
    ArrayList<Destination> directionList = new ArrayList<>();
    /**
     * Replaced by each successful line response. It is the same list handed to the station
     * adapter, so a list position maps straight to a Station.
     */
    ArrayList<Station> stationList = new ArrayList<>();
    FloatingActionButton floatingButton;

    FavoritStationsRepo favoritStationsRepo = new FavoritStationsRepo();


    /**
     * A single instance whose fields are overwritten on each choice. Whatever it holds when the
     * button is pressed is what gets saved.
     */
    FavoritStation favoritStation;
    /**
     * Opened in onCreate and closed in onDestroy, so it is held for the whole life of the
     * activity.
     */
    Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both enter and exit animations are set to the do_not_move resource, so the circular
            // reveal below is what the user sees on opening.
            this.overridePendingTransition(R.anim.do_not_move, R.anim.do_not_move);
        }
        ////////////////////////////////////////////////////////////////////////////////

        setContentView(R.layout.activity_add_station);
        assignViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (savedInstanceState == null) {
                // Kept hidden until the first layout pass, because circularRevealActivity needs
                // the measured width and height, which are still zero before layout. This runs
                // only on a fresh start, so a recreated activity appears without the reveal.
                globalLayout.setVisibility(View.INVISIBLE);

                ViewTreeObserver viewTreeObserver = globalLayout.getViewTreeObserver();
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            circularRevealActivity();
                            // The listener removes itself after one run. Without this, every later
                            // layout pass would restart the reveal.
                            globalLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    });
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        // init views and initialize some flags;
        ImageAdapter.selectedItem = -1;
        // The direction choice stays hidden until a response brings at least two destinations, and
        // the save button stays hidden until both flags are set.
        destinationGroupRadio.setVisibility(View.GONE);
        floatingButton.hide(false);


        // initialise realm object
        realm = Realm.getInstance(this);

        favoritStation = new FavoritStation();

        /* Action help us to categorize transport type */
        final String action = getIntent().getAction();

        // These integer arrays static used to show specific images related to each line
        final Integer[] metrosIcons = {R.drawable.m_1, R.drawable.m_2, R.drawable.m_3,
                R.drawable.m_4, R.drawable.m_5, R.drawable.m_6, R.drawable.m_7, R.drawable.m_8,
                R.drawable.m_9, R.drawable.m_10, R.drawable.m_11, R.drawable.m_12, R.drawable.m_13, R.drawable.m_14};

        final Integer[] rerIcons = {R.drawable.rer_a, R.drawable.rer_b};

        final Integer[] tramIcons = {R.drawable.t_1, R.drawable.t_2, R.drawable.t_3a, R.drawable.t_3b,
                R.drawable.t_5, R.drawable.t_6, R.drawable.t_7, R.drawable.t_8};
        ///////////////////////////////////////////

        linesArray = new ArrayList<>();

        /* according to the user choice show the related images in the first GridView */
        switch (action) {
            // Only "metro", "rer" and "tram" are handled. Any other action leaves the grid with no
            // adapter and linesArray empty.
            case "metro":
                // Each branch sizes the grid container before setting the adapter, so every icon
                // gets one fixed-width column.
                gridViewSetting(metrosIcons.length); // set correct size of the scrolling view
                ImageAdapter adapter = new ImageAdapter(getApplicationContext(), metrosIcons);
                horizontalGridView.setAdapter(adapter);
                for (int i = 0; i < metrosIcons.length; i++) {
                    Line line = new Line(getApplicationContext(), metrosIcons[i]);
                    linesArray.add(line);
                }
                break;
            case "rer":
                gridViewSetting(rerIcons.length); // set correct size of the scrolling view
                ImageAdapter adapterRer = new ImageAdapter(getApplicationContext(), rerIcons);
                horizontalGridView.setAdapter(adapterRer);
                for (int i = 0; i < rerIcons.length; i++) {
                    Line line = new Line(getApplicationContext(), rerIcons[i]);
                    linesArray.add(line);
                }
                break;
            case "tram":
                gridViewSetting(tramIcons.length); // set correct size of the scrolling view
                ImageAdapter adapterTram = new ImageAdapter(getApplicationContext(), tramIcons);
                horizontalGridView.setAdapter(adapterTram);
                for (int i = 0; i < tramIcons.length; i++) {
                    Line line = new Line(getApplicationContext(), tramIcons[i]);
                    linesArray.add(line);
                }
                break;
        }
        /////////////////////////////////////////

        // Send specific requests to user's desire directions and Stations.
        horizontalGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request is sent only when the network check passes. Otherwise the current
                // selection is left untouched and a snack is shown.
                if (WebService.isNetworkAvailable(getApplicationContext())) {

                    // Show related directions on each item click
                    String type = linesArray.get(position).getType();
                    String name = linesArray.get(position).getName();

                    // set some properties about this favorit station in case of user decides to save it
                    favoritStation.setType(type);
                    favoritStation.setLine(name);
                    // The image id comes from the same position in the icon array of the current
                    // action, which matches the order of linesArray.
                    switch (action) {
                        case "metro":
                            favoritStation.setLineImageid(metrosIcons[position]);
                            break;
                        case "rer":
                            favoritStation.setLineImageid(rerIcons[position]);
                            break;
                        case "tram":
                            favoritStation.setLineImageid(tramIcons[position]);
                            break;
                    }
                    ///////////////////////////////////////////


                    // indicating selected rowItem....
                    for (int i = 0; i < horizontalGridView.getChildCount(); i++) {
                        horizontalGridView.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                    view.setBackgroundColor(getResources().getColor(R.color.md_grey_200));
                    ImageAdapter.selectedItem = position; // this field is saved here to use for adapter
                    /////////////////////////////////////

                    // clear the radio group, to show new content according to the selected line


                    destinationGroupRadio.clearCheck();
                    destinationGroupRadio.setVisibility(View.GONE);
                    listViewStations.setVisibility(View.GONE);


                    // set flags false so we understand if user selected , radio and station
                    destinationDone = false;
                    stationDone = false;
                    floatingButton.hide(true);
                    // -1 clears the station highlight that the station adapter keeps across view
                    // rebuilds.
                    StationListAdapter.selectedItem = -1;


                    // The call is asynchronous. The handler below fills directionList, stationList
                    // and the views only when the answer arrives, and later clicks may happen
                    // before that.
                    lineRepo.getLineByNameAndType(type, name, new JsonHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            // The indicator is shown at the start and hidden in onFinish, which
                            // covers both the success and the failure path.
                            destinationLoading.setVisibility(View.VISIBLE);
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            // An answer for a line picked before the current one is dropped.
                            if (!name.equals(favoritStation.getLine())) return;
                            Line line = Parser.parseLineResponse(response);
                            Log.e("line clicked", "name = " + line.getName() + " type = " + line.getType() +
                                    " stations = " + line.getStations().size() + "dests = " + line.getDestinations().size());
                            // Only the first two destinations are used, and only when at least
                            // two are returned.
                            directionList.clear();
                            if (line.getDestinations().size() > 1) {
                                destination1Radio.setText(line.getDestinations().get(0).getName());
                                destination2Radio.setText(line.getDestinations().get(1).getName());

                                // fill the field with local array to pass to stations later
                                directionList.add(line.getDestinations().get(0));
                                directionList.add(line.getDestinations().get(1));
                            }

                            // Assigned before the adapter is built from the same parsed line, so
                            // station clicks and the shown rows refer to one list.
                            stationList = line.getStations();

                            // show the station name in the listView ;
                            listAdapter = new StationListAdapter(
                                    getApplicationContext(),
                                    0,
                                    line.getStations()
                            );
                            listViewStations.setAdapter(listAdapter);

                            // This line show the RadioGroup, asking user about directions, when
                            // both radio buttons have one ...
                            if (directionList.size() > 1) destinationGroupRadio.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // An error whose body is not JSON is told as a JSON one.
                            onFailure(statusCode, headers, throwable, (JSONObject) null);
                        }

                        @Override
                        public void onFinish() {
                            destinationLoading.setVisibility(View.GONE);
                            super.onFinish();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            // After the default handling, the user sees the error_internet snack.
                            // Both failure overloads end here.
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            CustomSnack.ShowSnack(globalLayout, R.string.error_internet, 2);
                        }
                    });

                } else {
                    // notify the user about internet connection
                    Log.e("no Internet", "!!!!!!!");
                    CustomSnack.ShowSnack(globalLayout, R.string.error_connexion, 1);
                }

            }
        });


        destination1Radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Safe to index because this radio is only visible once directionList holds two
                // entries. Choosing a direction also reveals the station list, so in practice a
                // station is picked after a direction.
                favoritStation.setDestinationId(directionList.get(0).getId());
                favoritStation.setDirectionName(directionList.get(0).getName());
                listViewStations.setVisibility(View.VISIBLE);
                destinationDone = true;
                // The button appears only when a station has already been chosen for the current
                // line. Otherwise the station click handler shows it later.
                if (destinationDone && stationDone) floatingButton.show(true);
            }
        });

        destination2Radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the first radio, but for the second destination at index 1.
                favoritStation.setDestinationId(directionList.get(1).getId());
                favoritStation.setDirectionName(directionList.get(1).getName());
                listViewStations.setVisibility(View.VISIBLE);
                destinationDone = true;
                if (destinationDone && stationDone) floatingButton.show(true);
            }
        });
        ////////////////////////////////////////

        // On item click of station's list view we store the selected station in the favorit station
        listViewStations.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // indicating selected rowItem....
                for (int i = 0; i < listViewStations.getChildCount(); i++) {
                    // Clears the highlight on every existing row before marking the clicked one
                    // with the primary colour.
                    listViewStations.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                }
                view.setBackgroundColor(getResources().getColor(R.color.primary));
                StationListAdapter.selectedItem = position; // this field is saved here to use for adapter
                /////////////////////////////////////


                // just flags to know when both station and direction selected
                favoritStation.setStationId(stationList.get(position).getId());
                favoritStation.setStationName(stationList.get(position).getName());
                stationDone = true;
                // If a direction is already chosen, this click completes the selection and shows
                // the save button.
                if (destinationDone && stationDone) floatingButton.show(true);
            }
        });
        //////////////////////////////////////////////////


        // Add the selected Station to the favorites
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the filled favoritStation through the repository and then finishes,
                // returning to the previous screen.
                favoritStationsRepo.saveStation(favoritStation);
                favoritStationsRepo.getAllFavorits();

                AddStationActivity.this.finish();
            }
        });
        /////////////////////////////////////////////////////////////

    }

    @Override
    protected void onDestroy() {
        // The Realm instance opened in onCreate is closed before the superclass tears the activity
        // down.
        realm.close();
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void circularRevealActivity() {

        // The circle is centred on the layout's bottom-right corner, (width, height).
        int cx = globalLayout.getWidth();
        int cy = globalLayout.getHeight();

        // The final radius is the layout diagonal, so the circle reaches the opposite corner. For
        // example, 1080 x 1920 gives sqrt(1080² + 1920²) ≈ 2202.9.
        double finalValue = Math.sqrt(Math.pow(cx, 2) + Math.pow(cy, 2));

        // The radius grows from 0 to the diagonal over 1000 ms.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal(globalLayout,
                cx, cy, 0, (float) finalValue);
        circularReveal.setDuration(1000);

        // The layout is made visible right before start, so the animation clips it from radius 0
        // instead of showing it fully for a frame.
        globalLayout.setVisibility(View.VISIBLE);

        circularReveal.start();
    }

    /**
     * Must run after setContentView and before any listener or field use in onCreate. Each lookup
     * relies on the ids existing in activity_add_station.
     */
    public void assignViews() {
        destination1Radio = (RadioButton) findViewById(R.id.destination_1);
        destination2Radio = (RadioButton) findViewById(R.id.destination_2);
        destinationGroupRadio = (RadioGroup) findViewById(R.id.destination_radioGroup);
        horizontalGridView = (GridView) findViewById(R.id.horizontal_gridView);
        listViewStations = (ListView) findViewById(R.id.listViewStations);
        floatingButton = (FloatingActionButton) findViewById(R.id.add_station_button);
        globalLayout = (RelativeLayout) findViewById(R.id.add_station_layout);
        destinationLoading = (AVLoadingIndicatorView) findViewById(R.id.loading_direction);

    }


    /**
     * Widens the grid's container to fit exactly size columns of width dp each. For example, 8
     * tram icons at density 3.0 give 50 * 8 * 3.0 = 1200 px.
     */
    private void gridViewSetting(int size) {
        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Changing the width column size dynamically
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Density converts dp to pixels, and the cast drops any fractional pixel: 50 * 2 * 1.5 =
        // 150 px.
        int totalWidth = (int) (width * size * density);
        ////////////////////////////////////


        // Changing the width of layout container dynamically
        View view_instance = findViewById(R.id.linearLayout_gridtableLayout);
        // Changing width on the existing params and setting them back triggers a new layout with
        // the new size.
        ViewGroup.LayoutParams params = view_instance.getLayoutParams();
        params.width = totalWidth;

        view_instance.setLayoutParams(params);
        ////////
    }



}
