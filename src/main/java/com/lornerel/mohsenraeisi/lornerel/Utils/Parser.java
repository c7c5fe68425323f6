/*
 * Turns JSON replies from the transport web service into model objects, and reads a JSON file from
 * the app's assets. Each parse method expects its data under a top-level response object, builds a
 * fresh model and fills it step by step. Any exception, whether from a missing key or a
 * non-numeric id, is caught and printed, and the method still returns the model with whatever was
 * set before the failure. Lists are attached only after their loop ends, so one bad element leaves
 * that whole list unset.
 */
package com.lornerel.mohsenraeisi.lornerel.Utils;

import com.lornerel.mohsenraeisi.lornerel.App;
import com.lornerel.mohsenraeisi.lornerel.Models.Destination;
import com.lornerel.mohsenraeisi.lornerel.Models.Horaire;
import com.lornerel.mohsenraeisi.lornerel.Models.Line;
import com.lornerel.mohsenraeisi.lornerel.Models.Schedule;
import com.lornerel.mohsenraeisi.lornerel.Models.Station;
import com.lornerel.mohsenraeisi.lornerel.Models.Traffic;
import com.lornerel.mohsenraeisi.lornerel.Models.TransportType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Parser {


    /**
     * Expects response to hold an array named by the type argument itself; each element gives a
     * line name and a destinations array of name and id_destination, and every Line gets type as
     * its type.
     */
    public static TransportType parseTransportResponse(String type, JSONObject infoObject) {
        TransportType transportType = new TransportType();
        try {
            JSONObject response = infoObject.getJSONObject("response");

            if (response != null) {
                JSONArray lines = response.getJSONArray(type);
                if (lines != null) {
                    ArrayList<Line> LinesList = new ArrayList<>();
                    for (int i = 0; i < lines.length(); i++) {
                        JSONObject obj = lines.getJSONObject(i);
                        Line line = new Line();
                        line.setName(obj.getString("line"));
                        line.setType(type);

                        JSONArray destinations = obj.getJSONArray("destinations");
                        ArrayList<Destination> DestinationsList = new ArrayList<>();
                        for (int j = 0; j < destinations.length(); j++) {
                            JSONObject objectDestination = destinations.getJSONObject(j);
                            Destination destination = new Destination();
                            destination.setName(objectDestination.getString("name"));
                            // The id is read as a string and then parsed, so a non-numeric id
                            // aborts the whole parse and leaves the lines unset.
                            destination.setId(Integer.parseInt(objectDestination.getString("id_destination")));
                            DestinationsList.add(destination);
                        }
                        line.setDestinations(DestinationsList);

                        LinesList.add(line);

                    }
                    transportType.setLines(LinesList);
                }

            }
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return transportType;


    }

    /**
     * Reads response.stations, each with name and id; the returned Line is named after the type
     * argument.
     */
    public static Line parseStationsResponse(String type, JSONObject infoObject) {
        Line line = new Line();
        try {
            JSONObject response = infoObject.getJSONObject("response");

            if (response != null) {
                JSONArray stations = response.getJSONArray("stations");
                if (stations != null) {
                    ArrayList<Station> StationsList = new ArrayList<>();
                    for (int i = 0; i < stations.length(); i++) {
                        JSONObject obj = stations.getJSONObject(i);
                        Station station = new Station();
                        station.setName(obj.getString("name"));
                        station.setId(Integer.parseInt(obj.getString("id")));

                        StationsList.add(station);

                    }
                    // Name and stations are set together after the loop, so a failure leaves both
                    // unset.
                    line.setName(type);
                    line.setStations(StationsList);

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return line;


    }


    /**
     * Reads both destinations and stations from one reply; here a destination's name comes from
     * the key destination rather than name as in parseTransportResponse.
     */
    public static Line parseLineResponse(JSONObject infoObject) {
        Line line = new Line();
        try {
            // Get "response" object that wraps everything
            JSONObject response = infoObject.getJSONObject("response");

            if (response != null) {

                JSONArray destinations = response.getJSONArray("destinations");
                if (destinations != null) {
                    ArrayList<Destination> DestinationsList = new ArrayList<>();
                    for (int j = 0; j < destinations.length(); j++) {
                        JSONObject objectDestination = destinations.getJSONObject(j);
                        Destination destination = new Destination();
                        destination.setName(objectDestination.getString("destination"));
                        destination.setId(Integer.parseInt(objectDestination.getString("id_destination")));
                        DestinationsList.add(destination);
                    }
                    line.setDestinations(DestinationsList);

                }
                // Destinations are already attached at this point, so a failure among the stations
                // still returns a Line with its destinations.
                JSONArray stations = response.getJSONArray("stations");
                if (stations != null) {
                    ArrayList<Station> StationsList = new ArrayList<>();
                    for (int i = 0; i < stations.length(); i++) {
                        JSONObject obj = stations.getJSONObject(i);
                        Station station = new Station();
                        station.setName(obj.getString("name"));
                        station.setId(Integer.parseInt(obj.getString("id")));
                        StationsList.add(station);

                    }
                    line.setStations(StationsList);

                }


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return line;


    }

    /**
     * Builds a Horaire from response.informations (line, type, destination, station) and from
     * response.schedules.
     */
    public static Horaire parseHoraireResponse(JSONObject infoObject) {
        Horaire horaire = new Horaire();
        try {
            // Get "response" object that wraps everything
            JSONObject response = infoObject.getJSONObject("response");

            if (response != null) {


                JSONObject informationsObject = response.getJSONObject("informations");

                JSONObject destinationObject = informationsObject.getJSONObject("destination");
                horaire.setLine(informationsObject.getString("line"));
                horaire.setType(informationsObject.getString("type"));

                Destination destination = new Destination();

                // The id keys depend on type: for rer, matched ignoring case, the destination id
                // sits under id; for any other type under id_destination.
                if (horaire.getType().equalsIgnoreCase("rer")) {
                    destination.setId(Integer.parseInt(destinationObject.getString("id")));
                } else {
                    destination.setId(Integer.parseInt(destinationObject.getString("id_destination")));
                }


                destination.setName(destinationObject.getString("name"));
                horaire.setDestination(destination);

                JSONObject stationObject = informationsObject.getJSONObject("station");
                Station station = new Station();
                // Same rule for the station: id for rer, id_station otherwise.
                if (horaire.getType().equalsIgnoreCase("rer")) {
                    station.setId(Integer.parseInt(stationObject.getString("id")));
                } else {
                    station.setId(Integer.parseInt(stationObject.getString("id_station")));
                }


                station.setName(stationObject.getString("name"));
                horaire.setStation(station);

                JSONArray schedules = response.getJSONArray("schedules");


                // The list is set even when the array is empty, so a reply with no departures
                // gives an empty schedule list.
                ArrayList<Schedule> SchedulesList = new ArrayList<>();

                if (schedules != null) {
                    for (int i = 0; i < schedules.length(); i++) {
                        JSONObject obj = schedules.getJSONObject(i);
                        Schedule schedule = new Schedule();
                        schedule.setDestination(obj.getString("destination"));
                        // The message text is stored as the waiting time unchanged, not parsed
                        // into a number.
                        schedule.setWaitingTime(obj.getString("message"));

                        SchedulesList.add(schedule);

                    }

                }
                horaire.setSchedules(SchedulesList);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return horaire;


    }


    /**
     * Reads line, slug, title and message straight from response, with slug becoming the status.
     */
    public static Traffic parseTrafficResponse(JSONObject infoObject) {

        Traffic traffic = new Traffic();
        try {
            // Get "response" object that wraps everything
            JSONObject response = infoObject.getJSONObject("response");

            if (response != null) {
                traffic.setLine(response.getString("line"));
                traffic.setStatus(response.getString("slug"));
                traffic.setTitle(response.getString("title"));
                traffic.setMessage(response.getString("message"));


            }
        } catch (Exception ex) {
            // A missing key stops at that field while earlier ones stay set; with no message key,
            // line, status and title are still filled.
            ex.printStackTrace();
        }
        return traffic;


    }






        /**
         * Reads a whole asset file into a UTF-8 string, returning null when the file cannot be
         * opened or read.
         */
        public static String loadJSONFromAsset(String jsonFile) {
        String json = null;
        try {
            InputStream is = App.getInstance().getAssets().open(jsonFile);

            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


}
