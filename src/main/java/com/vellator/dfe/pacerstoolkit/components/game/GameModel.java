/*
 * Holds one game's identity, state and both sides for the game screens. GameDataMapperImpl fills
 * it from a DFE game detail, and GameModel and its nested Team are plain mutable beans.
 * Serializing a GameModel also writes localTeam and visitorTeam, so Team and every field type must
 * stay Serializable. Neither class declares a serialVersionUID, so Java derives one from the class
 * shape, and adding or removing a field changes it.
 */
package com.vellator.dfe.pacerstoolkit.components.game;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One game as the game centre shows it: its ids and season, its status and clock, and both teams
 * with their line scores. It is Serializable so a screen can hand it to the next in an intent.
 */
public class GameModel implements Serializable {

    /**
     * The id that LoadGameData passes to fetchGameDetails to load this game.
     */
    private String gameId;
    /**
     * Together with leagueId and seasonId, these are the season arguments that GameApiImpl's
     * fetchGameSchedule and fetchTeams take. year is 0 when never set.
     */
    private int year;
    private String leagueId;
    private String seasonId;
    // 1 upcoming, 2 live, 3 final
    private int gameStatus;
    /**
     * Copied as-is from the detail's period, and 0 when never set.
     */
    private int period;
    /**
     * The mapper fills this from the home line score. It is non-null when built there, because
     * createTeamFrom returns a Team for every input.
     */
    private Team localTeam;
    /**
     * Filled from the visitor line score and, like localTeam, non-null when built by the mapper.
     */
    private Team visitorTeam;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public Team getLocalTeam() {
        return localTeam;
    }

    public void setLocalTeam(Team localTeam) {
        this.localTeam = localTeam;
    }

    public Team getVisitorTeam() {
        return visitorTeam;
    }

    public void setVisitorTeam(Team visitorTeam) {
        this.visitorTeam = visitorTeam;
    }

    /**
     * One side of the game: the team and its line score. Percentages are fractions, e.g. 0.456.
     */
    public static class Team implements Serializable {

        private String teamId;
        private String teamAbbreviation;
        private String teamName;
        /**
         * Total points, kept apart from periodScores; nothing here ties the total to the sum of
         * the periods.
         */
        private int score;
        // points of each period in order: index 0 is the first quarter, 4 and later overtimes
        private ArrayList<Integer> periodScores = new ArrayList<>();
        private float fieldGoalPercentage;
        private float threePointPercentage;
        private float freeThrowPercentage;
        /**
         * Counting stats default to 0, which is also what a side built from a missing line score
         * shows.
         */
        private int rebounds;
        private int assists;
        private int steals;
        private int blocks;
        private int turnovers;
        private int pointsInPaint;
        private int fastBreakPoints;

        public String getTeamId() {
            return teamId;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public String getTeamAbbreviation() {
            return teamAbbreviation;
        }

        public void setTeamAbbreviation(String teamAbbreviation) {
            this.teamAbbreviation = teamAbbreviation;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it show in the model.
         */
        public ArrayList<Integer> getPeriodScores() {
            return periodScores;
        }

        /**
         * Stores the reference as given. Passing null replaces the default empty list, and readers
         * then get null.
         */
        public void setPeriodScores(ArrayList<Integer> periodScores) {
            this.periodScores = periodScores;
        }

        public float getFieldGoalPercentage() {
            return fieldGoalPercentage;
        }

        public void setFieldGoalPercentage(float fieldGoalPercentage) {
            this.fieldGoalPercentage = fieldGoalPercentage;
        }

        public float getThreePointPercentage() {
            return threePointPercentage;
        }

        public void setThreePointPercentage(float threePointPercentage) {
            this.threePointPercentage = threePointPercentage;
        }

        public float getFreeThrowPercentage() {
            return freeThrowPercentage;
        }

        public void setFreeThrowPercentage(float freeThrowPercentage) {
            this.freeThrowPercentage = freeThrowPercentage;
        }

        public int getRebounds() {
            return rebounds;
        }

        public void setRebounds(int rebounds) {
            this.rebounds = rebounds;
        }

        public int getAssists() {
            return assists;
        }

        public void setAssists(int assists) {
            this.assists = assists;
        }

        public int getSteals() {
            return steals;
        }

        public void setSteals(int steals) {
            this.steals = steals;
        }

        public int getBlocks() {
            return blocks;
        }

        public void setBlocks(int blocks) {
            this.blocks = blocks;
        }

        public int getTurnovers() {
            return turnovers;
        }

        public void setTurnovers(int turnovers) {
            this.turnovers = turnovers;
        }

        public int getPointsInPaint() {
            return pointsInPaint;
        }

        public void setPointsInPaint(int pointsInPaint) {
            this.pointsInPaint = pointsInPaint;
        }

        public int getFastBreakPoints() {
            return fastBreakPoints;
        }

        /**
         * Like the other setters, it stores the value unchecked; a negative or inconsistent count
         * is kept as given.
         */
        public void setFastBreakPoints(int fastBreakPoints) {
            this.fastBreakPoints = fastBreakPoints;
        }
    }
}
