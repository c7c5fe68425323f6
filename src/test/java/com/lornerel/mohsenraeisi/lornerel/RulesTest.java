/*
 * Each test calls an app class directly, with no activity started, and checks its result against
 * fixed inputs. Only the last test touches stored favourites, through the inherited saveFavorite
 * helper and the repository.
 */
package com.lornerel.mohsenraeisi.lornerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornerel.mohsenraeisi.lornerel.Models.FavoritStation;
import com.lornerel.mohsenraeisi.lornerel.Models.Horaire;
import com.lornerel.mohsenraeisi.lornerel.Models.Line;
import com.lornerel.mohsenraeisi.lornerel.Models.Schedule;
import com.lornerel.mohsenraeisi.lornerel.Repository.RepositoryImpl.FavoritStationsRepo;
import com.lornerel.mohsenraeisi.lornerel.Utils.Parser;
import com.lornerel.mohsenraeisi.lornerel.Utils.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

/**
 * The rules the jobs rest on: line type and name from an image, departure filtering, the two
 * departure reply forms, and the stored order of favourites.
 */
public class RulesTest extends AppTestCase {

    @Test
    public void lineTypeAndNameComeFromTheImageName() {
        Line metro = new Line(App.getInstance(), R.drawable.m_14);
        Line rer = new Line(App.getInstance(), R.drawable.rer_b);
        Line tram = new Line(App.getInstance(), R.drawable.t_3a);
        // The type must come out as metros, rers or Tramways, with the casing asserted here. The
        // name is the line part, including a letter as in 3A.
        assertEquals("metros 14", metro.getType() + " " + metro.getName());
        assertEquals("rers B", rer.getType() + " " + rer.getName());
        assertEquals("Tramways 3A", tram.getType() + " " + tram.getName());
    }

    @Test
    public void unavailableEndedAndDottedDeparturesAreDropped() {
        // Of these five rows only the minutes wait and the clock time may survive, in their
        // original order; the unavailable and ended messages and the dots are dropped.
        ArrayList<Schedule> rows = new ArrayList<>(Arrays.asList(new Schedule("A", "2 mn"), new Schedule("B", "Service Indisponible"),
                new Schedule("C", "12:40"), new Schedule("D", "Service terminé"), new Schedule("E", "....")));
        List<Schedule> kept = Strings.verifyHorair(rows);
        assertEquals(2, kept.size());
        assertEquals("A", kept.get(0).getDestination());
        assertEquals("C", kept.get(1).getDestination());
    }

    @Test
    public void departureRepliesAreReadWithTheirTypesIdKeys() throws Exception {
        // The RER reply keys its ids as id, while the metro reply uses id_destination and
        // id_station. Both send the ids as strings, which must read back as ints such as 32 and
        // 102.
        Horaire rer = Parser.parseHoraireResponse(new JSONObject("{\"response\":{\"informations\":{\"line\":\"B\",\"type\":\"rer\","
                + "\"destination\":{\"id\":\"32\",\"name\":\"Saint-Rémy\"},\"station\":{\"id\":\"162\",\"name\":\"Gare du Nord\"}},"
                + "\"schedules\":[{\"destination\":\"Saint-Rémy\",\"message\":\"12:40\"}]}}"));
        assertEquals(32, rer.getDestination().getId());
        assertEquals("Gare du Nord", rer.getStation().getName());
        assertEquals("12:40", rer.getSchedules().get(0).getWaitingTime());
        Horaire metro = Parser.parseHoraireResponse(new JSONObject("{\"response\":{\"informations\":{\"line\":\"1\",\"type\":\"metro\","
                + "\"destination\":{\"id_destination\":\"2\",\"name\":\"Vincennes\"},\"station\":{\"id_station\":\"102\",\"name\":\"Étoile\"}},"
                + "\"schedules\":[{\"destination\":\"Vincennes\",\"message\":\"3 mn\"}]}}"));
        assertEquals(2, metro.getDestination().getId());
        assertEquals(102, metro.getStation().getId());
        assertEquals(1, metro.getSchedules().size());
        // a reply without its informations leaves an empty list, never null
        assertTrue(Parser.parseHoraireResponse(new JSONObject("{\"response\":{}}")).getSchedules().isEmpty());
        // An empty line reply must give an empty station list as well.
        assertTrue(Parser.parseLineResponse(new JSONObject("{}")).getStations().isEmpty());
    }

    @Test
    public void reorderAfterADeleteKeepsEachFavoriteOnce() {
        FavoritStationsRepo repo = new FavoritStationsRepo();
        saveFavorite("metros", "1", R.drawable.m_1, 101, "A", 2, "Vincennes");
        saveFavorite("metros", "1", R.drawable.m_1, 102, "B", 2, "Vincennes");
        saveFavorite("metros", "1", R.drawable.m_1, 104, "C", 1, "La Défense");
        List<FavoritStation> shown = repo.getAllFavorits();
        // Index 1 is B whether the list is newest or oldest first, since B was saved between A and
        // C.
        repo.deleteStationById(shown.get(1).getId());
        shown = repo.getAllFavorits();
        // The two remaining favourites are passed back in reversed order. Exactly two rows must
        // then be stored, read as A then C, so no favourite is written twice.
        repo.refreshLists(Arrays.asList(shown.get(1), shown.get(0)), false);
        List<FavoritStation> stored = repo.getAllFavorits();
        assertEquals(2, stored.size());
        assertEquals("A", stored.get(0).getStationName());
        assertEquals("C", stored.get(1).getStationName());
    }
}
