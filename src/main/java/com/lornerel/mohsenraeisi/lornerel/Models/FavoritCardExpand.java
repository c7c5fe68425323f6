/*
 * Fills the expandable area of a favourite-station card with upcoming departures, fetched from the
 * network each time the card opens. The constructor hooks the card's animations: expand start
 * fades the loading views in, expand end calls refreshData, and collapse start empties the list
 * and hides the no-schedule panel. setupInnerViewElements must run before those hooks fire, since
 * they use the views it looks up. refreshData requests schedules and binds them to a
 * HorraireListAdapter. A tap on a departure can then schedule a reminder notification a chosen
 * number of minutes before it.
 */
package com.lornerel.mohsenraeisi.lornerel.Models;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.Adapters.HorraireListAdapter;
import com.lornerel.mohsenraeisi.lornerel.R;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.HorairesRepo;
import com.lornerel.mohsenraeisi.lornerel.Utils.CustomSnack;
import com.lornerel.mohsenraeisi.lornerel.Utils.NotificationUtils;
import com.lornerel.mohsenraeisi.lornerel.Utils.Parser;
import com.lornerel.mohsenraeisi.lornerel.Utils.Strings;
import com.lornerel.mohsenraeisi.lornerel.Utils.WebService;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardExpand;

import java.text.ParseException;

import org.json.JSONObject;

public class FavoritCardExpand extends CardExpand {


    /**
     * Supplies the type, line, station id and destination id for the request, plus the id attached
     * to each reminder notification.
     */
    FavoritStation favoritStation;
    ListView horaireListView;
    /**
     * Null until the first response that has schedules. Each such response replaces it with a new
     * adapter.
     */
    HorraireListAdapter horraireListAdapter;
    RelativeLayout loadingLayout;
    RelativeLayout pasHoraireLayout;
    AVLoadingIndicatorView loading;
    Card card;
    /**
     * Parent captured in setupInnerViewElements, used as the anchor for error snackbars.
     */
    ViewGroup parentView;


    public FavoritCardExpand(Context context, FavoritStation favoritStation, Card card) {
        super(context, R.layout.card_expand_content);
        this.favoritStation = favoritStation;
        this.card = card;
        card.setOnExpandAnimatorStartListener(new Card.OnExpandAnimatorStartListener() {
            @Override
            public void onExpandStart(Card card) {
                // A 1 ms fade makes the loading views appear essentially at once as the card
                // starts opening.
                YoYo.with(Techniques.FadeIn).duration(1).playOn(loadingLayout);
                YoYo.with(Techniques.FadeIn).duration(1).playOn(loading);

            }

        });

        // Data is requested only after the expand animation ends, so the request starts once the
        // area is fully open.
        card.setOnExpandAnimatorEndListener(new Card.OnExpandAnimatorEndListener() {
            @Override
            public void onExpandEnd(Card card) {
                refreshData();
            }
        });

        card.setOnCollapseAnimatorStartListener(new Card.OnCollapseAnimatorStartListener() {
            @Override
            public void onCollapseStart(Card card) {
                 // Clearing on collapse means the next expand shows an empty list until its own
                 // response arrives.
                 clearData();
                 pasHoraireLayout.setVisibility(View.GONE);
                Log.e("cleared", "list cleaned");
            }
        });

    }

    private void clearData() {
        // The null check covers a collapse that happens before any load has succeeded.
        if(horraireListAdapter != null) {
            horraireListAdapter.clear();
            // Setting the adapter again makes the list redraw with the now-empty data.
            horaireListView.setAdapter(horraireListAdapter);
        }
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {

        // The stored views stay null until this runs, and the animation hooks and refreshData all
        // depend on them.
        parentView = parent;
        horaireListView = (ListView) parent.findViewById(R.id.horraire_listView);
        loadingLayout = (RelativeLayout) parent.findViewById(R.id.loading_layout_horaire);
        pasHoraireLayout = (RelativeLayout) parent.findViewById(R.id.pas_horaire_layout);
        loading = (AVLoadingIndicatorView) parent.findViewById(R.id.avloadingIndicatorView);

    }

    private void refreshData() {
        // A new repository is created per refresh, and nothing from it is kept between calls.
        final HorairesRepo horairesRepo = new HorairesRepo();
        // The panel is hidden first so a previous empty result does not stay visible while the new
        // request is pending.
        pasHoraireLayout.setVisibility(View.GONE);
        if (WebService.isNetworkAvailable(getContext())) {
            // Arguments go in the order type, line, destination id, station id. The ids become
            // strings by concatenation, so for example 42 becomes "42".
            horairesRepo.getHorairesByStationAndDestination(favoritStation.getType(), favoritStation.getLine(), favoritStation.getDestinationId() + "", favoritStation.getStationId() + "", new JsonHttpResponseHandler() {


                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    final Horaire horaire = Parser.parseHoraireResponse(response);
                    // Schedules pass through Strings.verifyHorair before the size check, so only
                    // what it returns decides between showing the list and showing the no-schedule
                    // panel.
                    horaire.setSchedules(Strings.verifyHorair(horaire.getSchedules()));
                    if (horaire.getSchedules().size() > 0) {
                        // The favourite's own station is attached to the parsed result, which the
                        // reminder message builder later receives.
                        horaire.setStation(new Station(favoritStation.getStationId(), favoritStation.getStationName()));
                        horraireListAdapter = new HorraireListAdapter(getContext(), 0, horaire.getSchedules());
                        // post queues the binding on the list view's thread rather than setting
                        // the adapter directly inside the callback.
                        horaireListView.post(new Runnable() {
                            @Override
                            public void run() {
                                horaireListView.setAdapter(horraireListAdapter);
                            }
                        });

                        // The listener captures this response's horaire, so a tap position indexes
                        // the same schedule list the adapter shows.
                        horaireListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {

                                String listTime = horaire.getSchedules().get(position).getWaitingTime();
                                // Only waiting times containing "mn" or ":" can get a reminder.
                                // Any other text makes the tap do nothing.
                                if (listTime.contains("mn") || listTime.contains(":")) {
                                    Log.e("list", listTime);
                                    // min starts at 1, so if parsing throws it stays 1, which the
                                    // check below treats as too soon for a reminder.
                                    int min = 1;
                                    if (listTime.contains("mn")) {
                                        // Minute-count texts go through Strings.removeMin.
                                        // Clock-time texts go through Strings.calculateDiffMin,
                                        // which may throw ParseException.
                                        min = Strings.removeMin(listTime);
                                    } else if (listTime.contains(":")) {

                                        try {
                                            min = Strings.calculateDiffMin(listTime);
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // At least 2 minutes are needed so the picker range 1..min-1
                                    // is not empty. For example, min 5 offers 1 to 4 minutes
                                    // before.
                                    if (min > 1) {
                                        // Copied into a final local so the dialog's click listener
                                        // can read it.
                                        final int finalMin = min;
                                        final MaterialNumberPicker numberPicker = new MaterialNumberPicker.Builder(getContext())
                                                .minValue(1)
                                                .maxValue(min - 1)
                                                .defaultValue(1)
                                                .backgroundColor(Color.WHITE)
                                                .separatorColor(Color.TRANSPARENT)
                                                .textColor(getContext().getResources().getColor(R.color.primary))
                                                .textSize(25)
                                                .enableFocusability(false)
                                                .wrapSelectorWheel(true)
                                                .build();
                                        new AlertDialog.Builder(getContext())
                                                .setTitle("Ajouter un rappel ( Minut(s) avant) :")
                                                .setView(numberPicker)
                                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Log.e("you picked", "" + numberPicker.getValue());
                                                        // The delay is (min - picked) minutes in
                                                        // milliseconds. With min 5 and a pick of 2,
                                                        // (5-2)*1000*60 = 180000 ms, so the notification
                                                        // fires 2 minutes before the estimated departure.
                                                        NotificationUtils.scheduleNotification(NotificationUtils.getNotification(Strings.getNotificationMessage(horaire, position, numberPicker.getValue()),  favoritStation.getId()), (finalMin - numberPicker.getValue()) * 1000 * 60);
                                                        Log.e("notif", ((finalMin - numberPicker.getValue()) * 1000 * 60) + "  num: "+favoritStation.getNum());
                                                        // The confirmation snackbar is anchored to the
                                                        // tapped list view.
                                                        CustomSnack.ShowSnack(parent, R.string.rappel_snackbar_message, 0);

                                                    }
                                                })
                                                .setNeutralButton("Anuller", null).show();


                                    }

                                }
                            }
                        });

                    } else {
                        // An empty list after verification shows the no-schedule panel instead.
                        pasHoraireLayout.setVisibility(View.VISIBLE);
                    }
                    // The loading views fade out whether or not schedules were found.
                    YoYo.with(Techniques.FadeOut).duration(700).playOn(loadingLayout);
                    YoYo.with(Techniques.ZoomOut).duration(550).playOn(loading);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // An error whose body is not JSON is shown as a JSON one.
                    onFailure(statusCode, headers, throwable, (JSONObject) null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // Both failure overloads end here: the loader is hidden, the no-schedule panel
                    // is shown, and an error_internet snackbar appears.
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    YoYo.with(Techniques.FadeOut).duration(700).playOn(loadingLayout);
                    YoYo.with(Techniques.ZoomOut).duration(550).playOn(loading);
                    pasHoraireLayout.setVisibility(View.VISIBLE);
                    CustomSnack.ShowSnack(parentView, R.string.error_internet, 2);
                }
            });
        } else {
            // Without network no request is made. The loader is hidden and the card collapses
            // itself.
            Log.e("no Internet", "!!!!!!!");
            CustomSnack.ShowSnack(parentView, R.string.error_connexion, 1);
            YoYo.with(Techniques.FadeOut).duration(700).playOn(loadingLayout);
            YoYo.with(Techniques.ZoomOut).duration(550).playOn(loading);
            card.doCollapse();
        }

    }

}
