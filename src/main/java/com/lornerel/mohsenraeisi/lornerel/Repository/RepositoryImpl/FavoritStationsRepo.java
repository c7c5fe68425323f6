/*
 * Stores favourite stations in a local Realm database and keeps a num field on each row as a
 * 0-based position, which refreshLists uses to drop the old rows after re-saving a reordered list.
 * Each method opens its own Realm instance from the App context and does its writes inside a
 * transaction. saveStation numbers each new row with the row count at that moment.
 * deleteStationById and refreshLists renumber all rows 0..n-1 afterwards, and getAllFavorits only
 * reads, returning rows newest first.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl;

import android.util.Log;

import com.lornerel.mohsenraeisi.lornerel.App;
import com.lornerel.mohsenraeisi.lornerel.Models.FavoritStation;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces.Ifavorites;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class FavoritStationsRepo implements Ifavorites {
    @Override
    public void saveStation(FavoritStation favoritStation) {
        Realm realm= Realm.getInstance(App.getInstance());
        // The count is taken before the insert, so the new row's num equals the number of rows
        // already stored; with 3 rows saved, the new one gets num 3.
        RealmResults<FavoritStation> list= realm.where(FavoritStation.class).findAll();
        int num=list.size();
        Log.e("realm", "row num : "+num );


        // Realm only allows createObject and setters on managed objects inside a write
        // transaction, so every field is set before the commit.
        realm.beginTransaction();
        // A new managed row is filled field by field from the argument; the argument itself is not
        // stored, and the row gets a fresh random id rather than any id the argument carries.
        FavoritStation favorit= realm.createObject(FavoritStation.class);
        favorit.setId(UUID.randomUUID().toString());
        favorit.setDestinationId(favoritStation.getDestinationId());
        favorit.setStationName(favoritStation.getStationName());
        favorit.setDirectionName(favoritStation.getDirectionName());
        favorit.setLine(favoritStation.getLine());
        favorit.setLineImageid(favoritStation.getLineImageid());
        favorit.setType(favoritStation.getType());
        favorit.setStationId(favoritStation.getStationId());
        favorit.setNum(num);
        favorit.setRequestName("");
        // dateCreat is the sort key used by getAllFavorits and refreshLists.
        favorit.setDateCreat(new Date());
        realm.commitTransaction();
        realm.close();


    }



    @Override
    public void deleteStationById(String Id) {
        Realm realm = Realm.getInstance(App.getInstance());
        realm.beginTransaction();
        // Ids come from random UUIDs in saveStation, so this normally matches one row; removeLast
        // deletes only the last match.
        RealmResults<FavoritStation> list= realm.where(FavoritStation.class).equalTo("id",Id).findAll();
        list.removeLast();
        // Renumbers the remaining rows 0..n-1, as refreshLists does, so its num bounds stay right.
        for (int i = 0; i < realm.where(FavoritStation.class).findAll().size(); i++) {
            realm.where(FavoritStation.class).findAll().get(i).setNum(i);
        }

        realm.commitTransaction();
        realm.close();



    }

    @Override
    public void clear(Class<? extends RealmObject> tClass) {
        Realm realm = Realm.getInstance(App.getInstance());
        realm.beginTransaction();
        // Deletes every stored object of the given class, not only favourites, in one transaction.
        realm.clear(tClass);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public List<FavoritStation> getAllFavorits() {
        Realm realm = Realm.getInstance(App.getInstance());
        // Passing false sorts descending, so the most recently saved station comes first.
        RealmResults<FavoritStation> list= realm.where(FavoritStation.class).findAllSorted("dateCreat", false);

        for (int i = 0; i < list.size(); i++) {

            // getResourceEntryName throws Resources.NotFoundException when a stored lineImageid is
            // not a resource id, so each row must hold a valid one.
            Log.e("sql ", App.getInstance().getResources().getResourceEntryName(list.get(i).getLineImageid()));

        }
        return list;
    }

    @Override
    public void refreshLists(List<FavoritStation> newList,boolean stationRemoved) {
        Realm realm = Realm.getInstance(App.getInstance());

        // Each save appends after the existing rows, so the new rows get the highest num values.
        // Saved from the last to the first, so the newest-first order shows newList's order.
        for (int i = newList.size() - 1; i >= 0; i--) {
                // saveStation writes and commits through its own Realm instance, so these rows
                // exist before the delete transaction below starts.
                saveStation(newList.get(i));
            Log.e("new list",newList.get(i).getStationName());
        }

        // When stationRemoved is true one more row is deleted, which fits a stored list one row
        // longer than newList.
        int final_num;
        if(stationRemoved){
            final_num=newList.size();
        }else {
            final_num=newList.size()-1;
        }
        realm.beginTransaction();
        // Rows numbered 0 through final_num are deleted. For example, with stationRemoved false
        // and a 3-item list, nums 0, 1 and 2 go.
        RealmResults<FavoritStation> results =  realm.where(FavoritStation.class).between("num",0,final_num).findAllSorted("dateCreat", false);
        results.clear();
        realm.commitTransaction();


        // After the delete, the surviving rows keep nums above final_num; this pass resets them to
        // 0..n-1 so the next refreshLists finds the old rows at 0..final_num again.
        realm.beginTransaction();
        for (int i = 0; i < realm.where(FavoritStation.class).findAll().size(); i++) {
            realm.where(FavoritStation.class).findAll().get(i).setNum(i);
        }

       realm.commitTransaction();
       realm.close();


    }


}
