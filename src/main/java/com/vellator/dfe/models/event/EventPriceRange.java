package com.vellator.dfe.models.event;

import io.realm.RealmObject;

/**
 * One price range of an event. Min and max are floats in the given currency.
 */
public class EventPriceRange extends RealmObject {

    private String type;

    private String currency;

    private float min;

    private float max;


    /**
     * Defaults give an empty range from 0 to 0 and keep all fields in the Gson output. Nothing
     * checks that min is at most max.
     */
    public EventPriceRange() {
        setType("");
        setCurrency("");
        setMin(0);
        setMax(0);
    }

    /**
     * Returns type
     *
     * @return string
     */
    public String getType() {
        return type;
    }

    /**
     * Sets  type
     *
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns currency
     *
     * @return string
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets  currency
     *
     * @param currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returns min
     *
     * @return float
     */
    public float getMin() {
        return min;
    }

    /**
     * Sets  min
     *
     * @param min
     */
    public void setMin(float min) {
        this.min = min;
    }

    /**
     * Returns max
     *
     * @return float
     */
    public float getMax() {
        return max;
    }

    /**
     * Sets  max
     *
     * @param max
     */
    public void setMax(float max) {
        this.max = max;
    }

}
