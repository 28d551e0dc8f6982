package com.vellator.pacers.arena.parking;

/**
 * The arena tab of the member's parking passes, the same list as the tickets tab.
 */
public class ParkingFragment extends com.vellator.pacers.tickets.parking.ParkingFragment {

    public static ParkingFragment newInstance() {
        return new ParkingFragment();
    }
}
