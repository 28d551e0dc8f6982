/*
 * Value holder with no setters for one game's ticket preview: the two team models, the ticket URL,
 * the arena name, and the date and time strings that GameTicketView reads.
 */
package com.vellator.dfe.pacerstoolkit.components.preview;

import com.vellator.dfe.models.team.DFETeamModel;

public class GameTicketModel {
    private DFETeamModel homeTeam;
    private DFETeamModel visitorTeam;
    private String ticketUrl;
    private String location;
    private String date;
    private String time;

    public GameTicketModel(DFETeamModel homeTeam, DFETeamModel visitorTeam, String ticketUrl,
                           String location, String date, String time) {
        this.homeTeam = homeTeam;
        this.visitorTeam = visitorTeam;
        this.ticketUrl = ticketUrl;
        this.location = location;
        // GameTicketViewModel passes the same game time string for both date and time, and the
        // view formats each one with its own pattern.
        this.date = date;
        this.time = time;
    }

    @Override
    public String toString() {
        // Intended for logging; the team models appear through their own toString.
        return "GameTicketModel{" +
                "homeTeam=" + homeTeam +
                ", visitorTeam=" + visitorTeam +
                ", ticketUrl='" + ticketUrl + '\'' +
                ", location='" + location + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    public DFETeamModel getHomeTeam() {
        return homeTeam;
    }

    public DFETeamModel getVisitorTeam() {
        return visitorTeam;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    /**
     * Named getArena but returns the location argument, which GameTicketViewModel fills with the
     * arena name.
     */
    public String getArena() {
        return location;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

}
