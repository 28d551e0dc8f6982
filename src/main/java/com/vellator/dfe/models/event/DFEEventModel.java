/*
 * Stores one event as a Realm object and also builds the GraphQL field selection used to query
 * events. The constructor gives every field except event_iso_date a non-null default. init adds
 * one placeholder to each list so that Gson, which writes the Java field names as keys, emits
 * every nested key, and queryAll passes that JSON to DFEUtilities.jsonToGraphql. setScheduleDate
 * must run after event_date is set to derive event_iso_date. Template fields stay a raw JSON
 * string, parsed on each read.
 */
package com.vellator.dfe.models.event;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.vellator.dfe.DFEQueryManager;
import com.vellator.dfe.models.TemplateFields;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DFEEventModel extends RealmObject implements DFEBaseDataModel {

    /**
     * Realm primary key, which Realm keeps unique; the constructor sets it to the empty string, so
     * two events still holding that default cannot be stored as separate records.
     */
    @PrimaryKey
    private String uid;
    private String event_id;
    private String name;

    private RealmList<EventImage> images;

    private EventSale sales;

    /**
     * Raw date text; setScheduleDate reads it as ISO text or as epoch milliseconds, depending on
     * DFEQueryManager.getDateFormat().
     */
    private String event_date;

    private String ticket_url;

    private String parking_url;

    private RealmList<EventPriceRange> price_ranges;

    private String seatmap_url;

    private String content;

    private String additional_content;

    private String sponser_ads;

    private RealmList<EventPromoter> promoters;

    private String ticket_limit;

    private String custom_fields;

    /**
     * Raw JSON text; nothing validates it when set, and it is parsed only when read through
     * getTemplateFields or getTemplateFieldsObject.
     */
    private String template_fields;

    /**
     * Parsed form of event_date; the constructor leaves it null, and only setScheduleDate or
     * setEventIsoDate fills it.
     */
    private Date event_iso_date;

    private String type;

    private String doors_open_time;

    /**
     * sales gets an EventSale whose own constructor creates its public sale and an empty presales
     * list, which init relies on when it adds a presale.
     */
    public DFEEventModel() {
        setUid("");
        setEventId("");
        setName("");
        setImages(new RealmList<EventImage>());
        setSales(new EventSale());
        setEventDate("");
        setTicketUrl("");
        setParkingUrl("");
        setPriceRanges(new RealmList<EventPriceRange>());
        setSeatmapUrl("");
        setContent("");
        setAdditionalContent("");
        setSponserAds("");
        setPromoters(new RealmList<EventPromoter>());
        setTicketLimit("");
        setCustomFields("");
        setTemplate_fields("");
        setType("");
        setDoorsOpenTime("");
    }

    /**
     * Returns uid
     *
     * @return string
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets  uid
     *
     * @param uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns event_id
     *
     * @return string
     */
    public String getEventId() {
        return event_id;
    }

    /**
     * Sets  event_id
     *
     * @param event_id
     */
    public void setEventId(String event_id) {
        this.event_id = event_id;
    }

    /**
     * Returns name
     *
     * @return string
     */
    public String getName() {
        return name;
    }

    /**
     * Sets  name
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns images
     *
     * @return RealmList<EventImage>
     */
    public RealmList<EventImage> getImages() {
        return images;
    }

    /**
     * Sets  images
     *
     * @param images
     */
    public void setImages(RealmList<EventImage> images) {
        this.images = images;
    }

    /**
     * Returns sales
     *
     * @return EventSale
     */
    public EventSale getSales() {
        return sales;
    }

    /**
     * Sets  sales
     *
     * @param sales
     */
    public void setSales(EventSale sales) {
        this.sales = sales;
    }

    /**
     * Returns event_date
     *
     * @return string
     */
    public String getEventDate() {
        return event_date;
    }

    /**
     * Sets  event_date
     *
     * @param event_date
     */
    public void setEventDate(String event_date) {
        this.event_date = event_date;
    }

    /**
     * Returns ticket_url
     *
     * @return string
     */
    public String getTicketUrl() {
        return ticket_url;
    }

    /**
     * Sets  ticket_url
     *
     * @param ticket_url
     */
    public void setTicketUrl(String ticket_url) {
        this.ticket_url = ticket_url;
    }

    /**
     * Returns parking_url
     *
     * @return string
     */
    public String getParkingUrl() {
        return parking_url;
    }

    /**
     * Sets  parking_url
     *
     * @param parking_url
     */
    public void setParkingUrl(String parking_url) {
        this.parking_url = parking_url;
    }

    /**
     * Returns price_ranges
     *
     * @return RealmList<EventPriceRange>
     */
    public RealmList<EventPriceRange> getPriceRanges() {
        return price_ranges;
    }

    /**
     * Sets  price_ranges
     *
     * @param price_ranges
     */
    public void setPriceRanges(RealmList<EventPriceRange> price_ranges) {
        this.price_ranges = price_ranges;
    }

    /**
     * Returns seatmap_url
     *
     * @return string
     */
    public String getSeatmapUrl() {
        return seatmap_url;
    }

    /**
     * Sets  seatmap_url
     *
     * @param seatmap_url
     */
    public void setSeatmapUrl(String seatmap_url) {
        this.seatmap_url = seatmap_url;
    }

    /**
     * Returns content
     *
     * @return string
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets  content
     *
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns additional_content
     *
     * @return string
     */
    public String getAdditionalContent() {
        return additional_content;
    }

    /**
     * Sets  additional_content
     *
     * @param additional_content
     */
    public void setAdditionalContent(String additional_content) {
        this.additional_content = additional_content;
    }

    /**
     * Returns sponser_ads
     *
     * @return string
     */
    public String getSponserAds() {
        return sponser_ads;
    }

    /**
     * Sets  sponser_ads
     *
     * @param sponser_ads
     */
    public void setSponserAds(String sponser_ads) {
        this.sponser_ads = sponser_ads;
    }

    /**
     * Returns promoters
     *
     * @return RealmList<EventPromoter>
     */
    public RealmList<EventPromoter> getPromoters() {
        return promoters;
    }

    /**
     * Sets  promoters
     *
     * @param promoters
     */
    public void setPromoters(RealmList<EventPromoter> promoters) {
        this.promoters = promoters;
    }

    /**
     * Returns ticket_limit
     *
     * @return string
     */
    public String getTicketLimit() {
        return ticket_limit;
    }

    /**
     * Sets  ticket_limit
     *
     * @param ticket_limit
     */
    public void setTicketLimit(String ticket_limit) {
        this.ticket_limit = ticket_limit;
    }

    /**
     * Returns custom_fields
     *
     * @return string
     */
    public String getCustomFields() {
        return custom_fields;
    }

    /**
     * Sets  custom_fields
     *
     * @param custom_fields
     */
    public void setCustomFields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    /**
     * Returns event_iso_date
     *
     * @return Date
     */
    public Date getEventIsoDate() {
        return event_iso_date;
    }

    /**
     * Sets  event_iso_date
     *
     * @param event_iso_date
     */
    public void setEventIsoDate(Date event_iso_date) {
        this.event_iso_date = event_iso_date;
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
     * Returns doors_open_time
     *
     * @return string
     */
    public String getDoorsOpenTime() {
        return doors_open_time;
    }

    /**
     * Sets  doors_open_time
     *
     * @param doors_open_time
     */
    public void setDoorsOpenTime(String doors_open_time) {
        this.doors_open_time = doors_open_time;
    }


    /**
     * Ignores this instance's values and builds from a fresh template, so every event returns the
     * same query. Renaming a field here or in a nested event class changes the query text, because
     * Gson keys come from field names.
     */
    @Override
    public String queryAll() {
        Gson gson = new Gson();
        DFEEventModel eventModel = init();
        String json_string = gson.toJson(eventModel);
        // Removes every occurrence of the text event_iso_date before conversion; all template
        // values are empty strings, zeros or false, so only key text can contain it.
        json_string = json_string.replace("event_iso_date","");
        return DFEUtilities.jsonToGraphql(json_string);
    }

    /**
     * Used to set the event_iso_date
     */
    public void setScheduleDate() {
        // TextUtils.isEmpty is true for null as well as empty text, and in both cases
        // event_iso_date is left unchanged.
        if (!TextUtils.isEmpty(getEventDate())) {
            switch (DFEQueryManager.getDateFormat()) {
                case ISO:
                    // The quoted 'Z' is matched as a literal letter rather than read as a zone, so
                    // SimpleDateFormat interprets the text from DFEUtilities.getUTCTime in the JVM
                    // default time zone.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    try {
                        setEventIsoDate(formatter.parse(DFEUtilities.getUTCTime(getEventDate())));
                    } catch (Exception e) {
                        Log.d("DFESchedule", "setGameISODate Exception: " + e.toString());

                        // Fallback for text with a three-digit millisecond part before the Z,
                        // parsed from DFEUtilities.getEventUTCTime instead; if this also fails,
                        // event_iso_date keeps its previous value.
                        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                        try {
                            setEventIsoDate(formatter.parse(DFEUtilities.getEventUTCTime(getEventDate())));
                        } catch (Exception ex) {
                            Log.d("DFESchedule", "setGameISODate Exception: " + ex.toString());
                        }
                    }
                    break;

                default:
                    // Other formats treat event_date as epoch milliseconds, so "60000" becomes one
                    // minute past the epoch; text that is not a whole number throws
                    // NumberFormatException out of this method.
                    setEventIsoDate(new Date(Long.parseLong(getEventDate())));
                    break;
            }
        }

    }


    /**
     * An empty list would serialize as [] and give jsonToGraphql no nested keys, so each list gets
     * exactly one default element whose fields supply them.
     */
    private DFEEventModel init() {
        DFEEventModel eventModel = new DFEEventModel();
        eventModel.getImages().add(new EventImage());
        eventModel.getSales().getPresales().add(new EventSalePreSale());
        eventModel.getPriceRanges().add(new EventPriceRange());
        eventModel.getPromoters().add(new EventPromoter());
        return eventModel;
    }


    @Override
    public void setInnerModelPrimaryKey() {

    }

    /**
     * Returns null for null or empty text, the DFEUtilities.addToHashMap result when the text
     * parses as a JSON object, and the raw string otherwise (for example "[1]"), so callers must
     * check the returned type.
     */
    public Object getTemplateFields() {
        if (!TextUtils.isEmpty(this.template_fields)){
            try {
                return DFEUtilities.addToHashMap(new JSONObject(this.template_fields));
            } catch (JSONException e) {
                return this.template_fields;
            }
        }

        return null;
    }

    /**
     * Unlike getTemplateFields, text that isn't a JSON object gives null here, so a null result
     * does not mean the field is empty.
     */
    public TemplateFields getTemplateFieldsObject() {
        if (!TextUtils.isEmpty(this.template_fields)){
            try {
                JSONObject objson = new JSONObject(this.template_fields);
                return new TemplateFields(objson);
            } catch (JSONException e) {
                return null;
            }
        }

        return null;
    }


    /**
     * The constructor starts this at the empty string, which both template getters treat like
     * null.
     */
    public void setTemplate_fields(String template_fields) {
        this.template_fields = template_fields;
    }

    public String getTemplate_fields() {
        return template_fields;
    }

    /**
     * Each constant holds a field name, some with a trailing space ("name ") and some without
     * ("images"); toString returns that text unchanged, so joined constants keep the spaces. No
     * constant exists for uid, type, doors_open_time or template_fields.
     */
    public enum EVENT_SCHEDULE {
        event_id("event_id "),
        name("name "),
        images("images"),
        sales("sales "),
        event_date("event_date "),
        ticket_url("ticket_url "),
        parking_url("parking_url"),
        price_ranges("price_ranges"),
        seatmap_url("seatmap_url "),
        content("content "),
        additional_content("additional_content "),
        sponser_ads("sponser_ads"),
        promoters("promoters"),
        ticket_limit("ticket_limit "),
        custom_fields("custom_fields "),
        event_iso_date("event_iso_date");

        private String nam;

        EVENT_SCHEDULE(String nam) {
            this.nam = nam;
        }

        public String getValue() {
            return this.nam;
        }

        public String toString() {
            return this.getValue();
        }
    }
}
