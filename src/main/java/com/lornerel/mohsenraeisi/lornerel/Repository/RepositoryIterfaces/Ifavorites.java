/*
 * Contract for storing favourite stations: save, delete by id, clear a whole model class, read
 * all, and replace the stored list with a reordered one.
 */
package com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryIterfaces;

import com.lornerel.mohsenraeisi.lornerel.Models.FavoritStation;

import io.realm.RealmObject;

import java.util.List;

public interface Ifavorites {
    void saveStation(FavoritStation station);

    void deleteStationById(String Id);

    void clear(Class<? extends RealmObject>tClass);

    List<FavoritStation> getAllFavorits();
    void refreshLists(List<FavoritStation> newList, boolean stationRemoved);

}
