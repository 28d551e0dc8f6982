package com.vellator.dfe.pacerstoolkit.components.preview;

/**
 * This interface will be used for listening various events  like as follows.
 * For Ticket buy button click events etc..
 * For TicketInfo Button click.
 */
public interface ITicketListener {

    /**
     * Triggers when user clicks on buy ticket button and gives web url for it.
     * @param webUrl Ticket web url.
     */
    void loadTicket(String webUrl);

    /**
     * Triggers when user clicks on info button.
     */
    void loadInfo();
}
