/*
 * Callbacks for the ticket card, the go-to-tickets button and a loaded fortress profile.
 */
package com.vellator.dfe.pacerstoolkit.components.myticket.listener;

import com.vellator.dfe.pacerstoolkit.components.myticket.fortress.User;

public interface MyTicketsListener {
    void goToTicketsClickListener();

    void myTicketCardClickListener();

    void onGetFortressUserProfile(User user );
}
