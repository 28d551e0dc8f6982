package com.vellator.dfe.pacerstoolkit.components.gameschedulestickets.utils;

/**
 * Which of the team's games to list: those it plays at home or away. No ground type lists both.
 */
public enum GroundType {
    HOME,
    AWAY
}
