/*
 * Card header for one favourite station, showing its direction name and line image. When the saved
 * "traffic" setting is "true", it also shows a traffic message fetched for the station's type and
 * line. setupInnerViewElements binds the views on each call, but starts the traffic request only
 * while no Traffic has been parsed yet. The parsed result is kept in a field for later binds. The
 * whole inner view is made the tap target that expands the card.
 */
package com.lornerel.mohsenraeisi.lornerel.Models;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lornerel.mohsenraeisi.lornerel.R;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.TrafficsRepo;
import com.lornerel.mohsenraeisi.lornerel.Utils.Parser;
import com.lornerel.mohsenraeisi.lornerel.Utils.ValueSaver;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.ViewToClickToExpand;

import org.json.JSONObject;

public class FavoritCardView extends Card {


    protected TextView mDir;
    protected TextView mTraffic;
    protected ImageView mLineImage;
    /**
     * Null until a traffic response succeeds. Once set, later binds show its message without a new
     * request.
     */
    protected Traffic traffic;
    protected AVLoadingIndicatorView loadingTraffic;


    public FavoritStation getFavorit() {
        return favorit;
    }

    public void setFavorit(FavoritStation favorit) {
        this.favorit = favorit;
    }

    /**
     * Set by the two-argument constructor or setFavorit. setupInnerViewElements reads it without a
     * null check, so it must be set before binding.
     */
    private FavoritStation favorit;


    /**
     * One repository per card, reused for every traffic request this card makes.
     */
    TrafficsRepo trafficsRepo = new TrafficsRepo();

    public FavoritCardView(Context context, int innerLayout) {
        super(context, innerLayout);
        // init runs here, so the two-argument constructor also gets it through this().
        init();
    }

    public FavoritCardView(Context context, FavoritStation favorit) {
        this(context, R.layout.card_content);
        // Assigned only after this(...) returns, so init runs while favorit is still null.
        this.favorit = favorit;
    }

    private void init() {
        setOnClickListener(new OnCardClickListener() {
            @Override
            public void onClick(Card card, View view) {

            }
        });
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {

        //Retrieve elements
        mDir = (TextView) parent.findViewById(R.id.favorit_direction_name);
        mTraffic = (TextView) parent.findViewById(R.id.favorit_traffic_info);
        mLineImage = (ImageView) parent.findViewById(R.id.favorit_line_image);
        loadingTraffic = (AVLoadingIndicatorView) parent.findViewById(R.id.loading_traffic);


        if (mDir != null) {
            mDir.setText(favorit.getDirectionName());
        }

        if (mTraffic != null && traffic != null) {
            mTraffic.setText(traffic.getMessage());
        }

        if (mLineImage != null) {
            mLineImage.setImageResource(favorit.getLineImageid());
        }

        // Only the exact text "true" turns traffic on. Any other stored value takes the else
        // branch.
        String traffic_bol = ValueSaver.getValue("traffic");
        if(traffic_bol.equals("true")) {
            mTraffic.setVisibility(View.VISIBLE);
            // A request is made only when nothing is cached and the loader view exists. The text
            // is blanked while it loads.
            if (this.traffic == null && loadingTraffic != null) {
                mTraffic.setText("");
                trafficsRepo.getTrafficByName(favorit.getType(), favorit.getLine(), new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        loadingTraffic.setVisibility(View.VISIBLE);
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // Stored before display so the cached value survives later rebinds.
                        traffic = Parser.parseTrafficResponse(response);
                        mTraffic.setText(traffic.getMessage());
                    }



                    @Override
                    public void onFinish() {
                        loadingTraffic.setVisibility(View.GONE);
                        super.onFinish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        // On failure the loader and the traffic line are both hidden. traffic
                        // stays null, so the next bind tries the request again.
                        loadingTraffic.setVisibility(View.GONE);
                        mTraffic.setVisibility(View.GONE);
                        Log.e("error reseau", "" + statusCode);

                    }
                });
            }

        }else{
            // With traffic off, both traffic views are hidden and the direction text is set to
            // size 16.
            mTraffic.setVisibility(View.GONE);
            loadingTraffic.setVisibility(View.GONE);
            mDir.setTextSize(16);
        }
        //Set ViewToClickToExpand
        ViewToClickToExpand viewToClickToExpand =
                ViewToClickToExpand.builder()
                        .setupView(parent);
        // The whole parent area becomes the view that expands the card when tapped.
        setViewToClickToExpand(viewToClickToExpand);
    }
}
