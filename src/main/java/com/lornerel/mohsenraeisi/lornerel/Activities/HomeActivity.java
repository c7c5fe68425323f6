/*
 * Shows the user's saved favorite stations as expandable, reorderable cards, and lets the user
 * add, delete and reorder them. onCreate sets up the views, the floating add menu and the
 * navigation drawer. updateList then rebuilds every card from FavoritStationsRepo, and it runs
 * again on each resume and on each activity result. Drag moves are kept only in memory, in newList
 * and the dragged flag. They are written back through refreshLists when a card is deleted after a
 * drag or when the activity stops. A launch intent with action NOTIF scrolls to the card whose
 * station id matches its CARD_ID extra and expands it.
 */
package com.lornerel.mohsenraeisi.lornerel.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.nhaarman.listviewanimations.appearance.AnimationAdapter;
import com.nhaarman.listviewanimations.appearance.simple.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.lornerel.mohsenraeisi.lornerel.Commun.Constants;
import com.lornerel.mohsenraeisi.lornerel.Models.FavoritCardExpand;
import com.lornerel.mohsenraeisi.lornerel.Models.FavoritCardView;
import com.lornerel.mohsenraeisi.lornerel.Models.FavoritStation;
import com.lornerel.mohsenraeisi.lornerel.R;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.FavoritStationsRepo;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.TrafficsRepo;

import it.gmariotti.cardslib.library.extra.dragdroplist.internal.CardDragDropArrayAdapter;
import it.gmariotti.cardslib.library.extra.dragdroplist.view.CardListDragDropView;
import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.internal.ViewToClickToExpand;
import it.gmariotti.cardslib.library.internal.base.BaseCard;
import it.gmariotti.cardslib.library.view.CardView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    FloatingActionMenu addMenu;
    FloatingActionButton metroButton, rerButton, busButton, tramButton;
    CardDragDropArrayAdapter mCardArrayAdapter;
    CardListDragDropView mListView;
    List<FavoritStation> favoritStations;
    FavoritStationsRepo favoritStationsRepo = new FavoritStationsRepo();
    /**
     * Copy of the favorites in the order produced by drags. It is null until the first move after
     * the last save or delete, and it is the list passed to refreshLists.
     */
    List<FavoritStation> newList;
    /**
     * Set by any card move. Together with a non-null newList, it tells onStop and the delete
     * handler that the stored order no longer matches the screen.
     */
    boolean dragged = false;
    Context context;
    TrafficsRepo trafficsRepo= new TrafficsRepo();
    /**
     * Index in favoritStations of the station named by a notification. It stays 0 when no id
     * matches, so the first card is used.
     */
    int positionToScroll=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stores the display's density factor in the static Constants.density before any card is
        // built.
        Constants.density= dm.density;

        context=this;
        // assignViews must run before initListeners and the addMenu calls below, because they use
        // the fields it fills.
        assignViews();
        initListeners();
        addMenu.setClosedOnTouchOutside(true);
        // The menu starts hidden without animation and is shown with animation in
        // onAttachedToWindow and onResume.
        addMenu.hideMenu(false);
        addDrawer();

        updateList(true);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the first visible row index is compared. Going from row 3 to row 4 hides
                // the add menu, going from 4 to 3 shows it, and a scroll within one row changes
                // nothing.
                if(firstVisibleItem>mPreviousVisibleItem){ //Scroll down
                    addMenu.hideMenu(true);
                }else if(firstVisibleItem<mPreviousVisibleItem){ //Scroll up
                    addMenu.showMenu(true);
                }
                mPreviousVisibleItem=firstVisibleItem;
            }

        });
    }

    /**
     * First visible row at the previous scroll callback, used to tell the scroll direction; it
     * starts at 0.
     */
    private int mPreviousVisibleItem;

    /**
     * Rebuilds the cards through a zero-delay post on the calling thread's looper, so the work
     * runs after the current callback returns. Each call reloads favoritStations and replaces the
     * adapter and the item-moved listener. The anim flag chooses between a fade-in wrapper and the
     * plain drag-drop adapter.
     */
    public  void updateList(final boolean anim){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<Card> cards = new ArrayList<Card>();


                // favoritStations is replaced here, so the indices used below refer to this list
                // until the next reload.
                favoritStations= favoritStationsRepo.getAllFavorits();

                for (int i=0;i<favoritStations.size();i++){
                    //Create a Card
                    FavoritCardView card = new FavoritCardView(context,favoritStations.get(i));
                    // The card id is its position as a string ("0", "1", ...), not the station id.
                    card.setId(""+i);



                    FavoritCardExpand expand= new FavoritCardExpand(context,favoritStations.get(i),card);
                    card.addCardExpand(expand);

                    //Create a CardHeader
                    CardHeader header = new CardHeader(getApplicationContext());
                    header.setTitle(favoritStations.get(i).getStationName());

                    // A final copy of the index is taken so the popup listener can reach this
                    // card's station later.
                    final int finalI = i;
                    header.setPopupMenu(R.menu.card_options, new CardHeader.OnClickCardHeaderPopupMenuListener() {
                        @Override
                        public void onMenuItemClick(BaseCard card, MenuItem item) {
                            // Any menu item deletes this card's station. If a drag is pending, the
                            // station is removed from the reordered newList and the whole list is
                            // saved, so the new order and the deletion persist together; the drag
                            // state is then cleared. Otherwise only this station is deleted by id.
                            if(dragged && newList!=null){
                                newList.remove(favoritStations.get(finalI));
                                favoritStationsRepo.refreshLists(newList,true);
                                dragged =false;
                                newList=null;

                            }else{
                                favoritStationsRepo.deleteStationById(favoritStations.get(finalI).getId());
                            }

                            // The rebuild runs in both branches, so positions and captured indices
                            // match the repository again.
                            updateList(true);
                        }
                    });

                    card.addCardHeader(header);
                    CardView cardView = (CardView) findViewById(R.id.list_cardId);
                    ViewToClickToExpand viewToClickToExpand =
                            ViewToClickToExpand.builder()
                                    .setupView(cardView);
                    // The view found by id list_cardId in the activity layout becomes the
                    // tap-to-expand view for this card.
                    card.setViewToClickToExpand(viewToClickToExpand);
                    cards.add(card);
                }

                //Set the adapter

                mCardArrayAdapter = new CardDragDropArrayAdapter(HomeActivity.this, cards);
                // Long-pressing the card body does not start a drag.
                mCardArrayAdapter.setEnableDragSupportOnLongClickOnCard(false);
                if(anim){
                    AnimationAdapter animCardArrayAdapter = new AlphaInAnimationAdapter(mCardArrayAdapter);
                    animCardArrayAdapter.setAbsListView(mListView);
                    if (mListView != null) {
                        // The wrapper and the underlying card adapter are both handed to the list,
                        // so the fade animation and drag-drop each act on the adapter they need.
                        mListView.setExternalAdapter(animCardArrayAdapter, mCardArrayAdapter);
                    }
                }else{
                    mListView.setAdapter(mCardArrayAdapter);
                }


                // Mirrors each move into newList; the first move copies favoritStations into it.
                // For example, with [A,B,C] and a move from 0 to 2, A is taken, removal leaves
                // [B,C], and insertion gives [B,C,A]. Later moves read from newList, because
                // favoritStations keeps the loaded order.
                mListView.setOnItemMovedListener(new OnItemMovedListener() {
                    @Override
                    public void onItemMoved(int oldLocation, int newLocation) {
                        Log.e("drag", "old pos = " + oldLocation + " new pos = " + newLocation);

                        FavoritStation currentStation;
                        if(newList==null){
                            currentStation=favoritStations.get(oldLocation);
                            newList = new ArrayList<FavoritStation>();
                            newList.addAll(favoritStations);
                        }else{
                            currentStation=newList.get(oldLocation);
                        }
                        newList.remove(oldLocation);
                        newList.add(newLocation,currentStation);
                        dragged=true;
                    }
                });

            }
        }, 0);
    }


    public void assignViews() {
        metroButton = (FloatingActionButton) findViewById(R.id.metroButton);
        rerButton = (FloatingActionButton) findViewById(R.id.rerButton);
        busButton = (FloatingActionButton) findViewById(R.id.busButton);
        tramButton = (FloatingActionButton) findViewById(R.id.tramButton);
        addMenu = (FloatingActionMenu) findViewById(R.id.menuButton);
        mListView = (CardListDragDropView) findViewById(R.id.carddemo_extra_list_dragdrop);
    }

    /**
     * Each add button opens an add screen with its transport type as the intent action and its own
     * request code from 1 to 4. The bus button uses AddBusActivity and the others use
     * AddStationActivity. Whatever result comes back, onActivityResult reloads the list.
     */
    public void initListeners() {

        metroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(HomeActivity.this,AddStationActivity.class);
                intent.setAction("metro");
                startActivityForResult(intent, 1);
                addMenu.hideMenu(true);
            }
        });

        rerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(HomeActivity.this,AddStationActivity.class);
                intent.setAction("rer");
                startActivityForResult(intent, 2);
                addMenu.hideMenu(true);
            }
        });

        busButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(HomeActivity.this,AddBusActivity.class);
                intent.setAction("bus");
                startActivityForResult(intent, 3);
                addMenu.close(true);
            }
        });

        tramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(HomeActivity.this,AddStationActivity.class);
                intent.setAction("tram");
                startActivityForResult(intent, 4);
                addMenu.close(true);
            }
        });
    }

    /**
     * Makes the toolbar the action bar and builds a navigation drawer with four items under an
     * image header.
     */
    public void addDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        new DrawerBuilder()
                .withActivity(this)
                .build();


        PrimaryDrawerItem itemMap = new PrimaryDrawerItem().withName(R.string.plans_title);
        itemMap.withIcon(GoogleMaterial.Icon.gmd_map);

        PrimaryDrawerItem itemParams = new PrimaryDrawerItem().withName(R.string.paramettes_title);
        itemParams.withIcon(GoogleMaterial.Icon.gmd_settings);

        PrimaryDrawerItem itemAvis = new PrimaryDrawerItem().withName(R.string.avis_title);
        itemAvis.withIcon(GoogleMaterial.Icon.gmd_star);

        PrimaryDrawerItem itemInfo = new PrimaryDrawerItem().withName(R.string.propos_title);
        itemInfo.withIcon(GoogleMaterial.Icon.gmd_info);

        AccountHeader headerResult = new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.drawable.drawerbg3)
                .build();


        final Drawer result = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        itemMap,
                        itemParams,
                        itemAvis,
                        itemInfo
                ).
                        withAccountHeader(headerResult)
                .build();

        result.setOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
            @Override
            public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                Intent intent=null;
                // Cases 1 to 4 are handled as the four drawer items in the order they were added:
                // plans, settings, rating and about. Any other position only closes the drawer.
                switch (position){
                    case 1:
                        //Plans

                        new MaterialDialog.Builder(HomeActivity.this)
                                .title("Plans")
                                .items(R.array.list_plans)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        Log.e("clicked",""+which);
                                        // Dialog row 0 opens metro.pdf and row 1 opens
                                        // metro_geo.pdf; any other row does nothing.
                                        switch (which){
                                            case 0:
                                                openPdf("metro.pdf");
                                                break;
                                            case 1:
                                                openPdf("metro_geo.pdf");
                                                break;
                                        }
                                    }
                                })
                                .show();


                        break;
                    case 2:
                        //Paramètres
                        intent= new Intent(HomeActivity.this,ParametresActivity.class);
                        break;
                    case 3:
                        //notez
                        goToMyApp(true);

                        break;
                    case 4:
                        //A Propos

                        new MaterialDialog.Builder(HomeActivity.this)
                                .title("À propos")
                                .customView(R.layout.about_layout, true)
                                .positiveText("Fermer")

                                .icon(HomeActivity.this.getResources().getDrawable(R.drawable.ic_launcher))

                                .show();
                        break;
                }
                // Only the settings case sets an intent; the other cases show a dialog or open the
                // store themselves.
                if(intent!=null){
                    startActivity(intent);
                }
                Log.e("drawer","params Clicked "+position);
                // Every click closes the drawer and clears the selection, so no item stays
                // highlighted.
                result.closeDrawer();
                result.deselect();
                return false;
            }
        });


        //hide the back arrow in the toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // show the drawer indicator
        result.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);

        // Starts with no item selected.
        result.deselect();
    }


    /**
     * Shows the add menu and, for a NOTIF launch, finds the card for the CARD_ID extra. This reads
     * favoritStations and mCardArrayAdapter, which updateList's posted runnable fills. Ids are
     * compared without regard to case; when several match, the last one wins. For example, a match
     * at index 2 scrolls to list position 3 once layout has run, then expands adapter item 2 after
     * 1.5 seconds.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        addMenu.showMenu(true);

        if(getIntent()!=null  && getIntent().getAction()!=null && getIntent().getAction().equals("NOTIF")){
            final String cardId= getIntent().getStringExtra("CARD_ID");


            for (int i=0;i<favoritStations.size();i++){
                FavoritStation f=favoritStations.get(i);
                Log.e("card id = ",cardId);

                if(f.getId().equalsIgnoreCase(cardId)){
                    positionToScroll= i;
                }
            }
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    mListView.smoothScrollToPosition(positionToScroll+1);
                }
            });




            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCardArrayAdapter.getItem(positionToScroll).doExpand();
                }
            }, 1500);



        }
    }


    /**
     * Shows a material-style showcase overlay on the view tutoTarget. It is dismissed by touching
     * outside it and has its button hidden.
     */
    public void showIntro(){


        new Target() {
            @Override
            public Point getPoint() {
                ViewTarget target = new ViewTarget(findViewById(R.id.tutoTarget));
                return target.getPoint();
            }
        };

        ShowcaseView showcaseView = new ShowcaseView.Builder(this)
                .setTarget(new ViewTarget(R.id.tutoTarget,this))
                .withMaterialShowcase()
                .setContentTitle("ShowcaseView")
                .setContentText("This is highlighting the Home button")
                .hideOnTouchOutside()
                .setStyle(R.style.CustomShowcaseTheme2)
                .build();
        showcaseView.hideButton();


    }

    @Override
    protected void onResume() {
        super.onResume();
        addMenu.showMenu(true);
        // Reloads the cards from the repository each time the activity returns to the foreground.
        updateList(true);


    }

    @Override
    protected void onStop() {
        super.onStop();
        addMenu.hideMenu(false);
        // Saves a pending drag order, passing false as the second argument where the delete path
        // passes true. The drag state is then cleared, so the order is saved only once.
        if(dragged && newList!= null){
            favoritStationsRepo.refreshLists(newList,false);
            dragged =false;
            newList=null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for any request code and any result, including a cancelled one.
        updateList(true);

    }

    /**
     * Opens this app's store listing. It first tries the store app's URI scheme, then the store's
     * web page if no activity handles that, then shows a toast. The flag picks between two stores'
     * URI pairs; the drawer always passes true.
     */
    public void goToMyApp(final boolean googlePlay){
        try {
            this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((googlePlay ? "market://details?id=" : "amzn://apps/android?p=") + this.getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((googlePlay ? "http://play.google.com/store/apps/details?id=" : "http://www.amazon.com/gp/mas/dl/android?p=") + this.getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe1) {
                Toast.makeText(this, "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Copies the named asset into internal storage, then asks another app to open it as
     * application/pdf. A copy failure is only logged, and the viewer is started anyway. If no app
     * handles the type, a toast says so.
     */
    public void openPdf(String fileName) {
        AssetManager assetManager = getAssets();
        File file= new File(getFilesDir(),fileName);


        try {
            InputStream in = assetManager.open(fileName);
            // the external viewer reads the copy through a file:// uri
            OutputStream out = openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);

            copyFile(in, out);
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {

            Log.e("tag", "" + e.getMessage());

        }


        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The URI points at the same path as the file written above: the app's files directory
            // plus the asset name.
            intent.setDataAndType(Uri.parse("file://" + getFilesDir() + "/" + fileName), "application/pdf");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(HomeActivity.this,
                    "Aucune application disponible pour ce type de fichier, Télécharger l'application Adobe Acrobat",
                    Toast.LENGTH_LONG).show();
        }

    }
    /**
     * Copies in 1024-byte chunks until read returns -1. Only the bytes actually read are written,
     * so a last chunk of, say, 300 bytes is not padded. Neither stream is closed here.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;

        while((read = in.read(buffer)) != -1){

            out.write(buffer, 0, read);
        }
    }

}
