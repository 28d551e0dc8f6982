/*
 * Holds an event's sale details as a Realm object: one public-sale record and a list of presales,
 * both created by the constructor so DFEEventModel's query template can add a placeholder presale
 * directly.
 */
package com.vellator.dfe.models.event;

import io.realm.RealmList;
import io.realm.RealmObject;

public class EventSale extends RealmObject {

    private EventSalePublic publicsale;

    private RealmList<EventSalePreSale> presales;


    /**
     * Both members are created here, so Gson serializing a fresh instance emits publicsale and
     * presales keys; Gson omits null fields, so setting either to null drops its key.
     */
    public EventSale() {
        setPublicSale(new EventSalePublic());
        setPresales(new RealmList<EventSalePreSale>());
    }

    /**
     * Returns publicsale
     *
     * @return EventSalePublic
     */
    public EventSalePublic getPublicSale() {
        return publicsale;
    }

    /**
     * Sets  publicsale
     *
     * @param publicsale
     */
    public void setPublicSale(EventSalePublic publicsale) {
        this.publicsale = publicsale;
    }

    /**
     * Returns presales
     *
     * @return RealmList<EventSalePreSale>
     */
    public RealmList<EventSalePreSale> getPresales() {
        return presales;
    }

    /**
     * Sets  presales
     *
     * @param presales
     */
    public void setPresales(RealmList<EventSalePreSale> presales) {
        this.presales = presales;
    }

}
