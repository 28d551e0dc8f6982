/*
 * Immutable record of one player for the roster and the player card: the constructor sets all
 * eleven fields once and each getter returns its field unchanged.
 */
package com.vellator.dfe.pacerstoolkit.components.staff.players.models;

/**
 * One player as the roster and the player card show him.
 */
public class PacerPlayerModel {

    private final String playerId;
    private final String name;
    private final String lastName;
    private final String position;
    /**
     * Jersey number; PacerPlayersAdapter shows an empty number cell when this is -1.
     */
    private final int number;
    private final String headshotUrl;
    /**
     * Age, height and weight are kept as text and returned as given; nothing here parses them or
     * converts units.
     */
    private final String age;
    private final String height;
    private final String weight;
    /**
     * Stored as an int, so it cannot be null here and callers choose how to print it.
     */
    private final int yearsPro;
    private final String priorToNba;

    /**
     * No argument is checked; nulls are stored as they are and returned by the getters.
     */
    public PacerPlayerModel(String playerId, String name, String lastName, String position, int number,
                            String headshotUrl, String age, String height, String weight, int yearsPro,
                            String priorToNba) {
        this.playerId = playerId;
        this.name = name;
        this.lastName = lastName;
        this.position = position;
        this.number = number;
        this.headshotUrl = headshotUrl;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.yearsPro = yearsPro;
        this.priorToNba = priorToNba;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPosition() {
        return position;
    }

    public int getNumber() {
        return number;
    }

    public String getHeadshotUrl() {
        return headshotUrl;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public int getYearsPro() {
        return yearsPro;
    }

    public String getPriorToNba() {
        return priorToNba;
    }
}
