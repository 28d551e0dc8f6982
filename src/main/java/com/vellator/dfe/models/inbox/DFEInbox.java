package com.vellator.dfe.models.inbox;

import com.google.gson.Gson;
import com.vellator.dfe.modules.api.DFEBaseDataModel;
import com.vellator.dfe.modules.utilities.DFEUtilities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_vellator_dfe_models_inbox_DFEInboxRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 *  Inbox model class stored as a {@link RealmObject}.
 */
public class DFEInbox extends RealmObject implements DFEBaseDataModel,
        com_vellator_dfe_models_inbox_DFEInboxRealmProxyInterface {

    /**
     * Gson serializes these fields under their declared names when queryAll builds the template,
     * so renaming a field changes the generated query.
     */
    @PrimaryKey
    private String uid;
    private String title;
    private String body;
    private String status;

 /**
 * Constructor - DFEInbox
 * */

    public DFEInbox() {
        // A Realm-generated proxy needs its object context before the realmSet$ calls below,
        // because the proxy overrides those setters.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These are empty strings rather than null because Gson skips null fields by default, and
        // queryAll relies on every field appearing in the serialized template.
        realmSet$uid("");
        realmSet$title("");
        realmSet$body("");
        realmSet$status("");
    }

    /**
     * Method to returns the uid of {@link DFEInbox}.
     *
     * @return uid {@link DFEInbox}.
     */
    public String getUid() {
        // Reads go through realmGet$ so that a managed proxy can supply the stored value in place
        // of this plain field.
        return realmGet$uid();
    }

    /**
     * Method to sets the uid of {@link DFEInbox}.
     *
     * @param uid {@link DFEInbox}.
     * @see String
     */
    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    /**
     * Method to returns the title of {@link  DFEInbox}
     *
     * @return title {@link  DFEInbox}
     */
    public String getTitle() {
        return realmGet$title();
    }

    /**
     * Method to passes the title to {@link DFEInbox}
     *
     * @param title {@link DFEInbox}
     * @see String
     */
    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Method to returns the body of {@link DFEInbox}
     *
     * @return body of {@link DFEInbox}
     */
    public String getBody() {
        return realmGet$body();
    }

    /**
     * Method to passes the body of {@link DFEInbox}
     *
     * @param body {@link DFEInbox}
     * @see String
     */
    public void setBody(String body) {
        realmSet$body(body);
    }

    /**
     * Method to returns the status of {@link DFEInbox}
     *
     * @return status {@link DFEInbox}
     */
    public String getStatus() {
        return realmGet$status();
    }

    /**
     * Method to passes the status to {@link DFEInbox}
     *
     * @param status {@link DFEInbox}
     * @see String
     */
    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * This method is used to return the graphql formatted query for the pojo model.
     *
     * @return String query
     */
    @Override
    public String queryAll() {
        Gson gson = new Gson();
        // The fresh instance holds only empty strings, so the query lists field names, not stored
        // values.
        return DFEUtilities.jsonToGraphql(gson.toJson(init()));
    }

    /**
     * @return an empty {@link DFEInbox} used as query template
     */
    private DFEInbox init() {
        return new DFEInbox();
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$body(String body) {
        this.body = body;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    /**
     * No field here is a nested model, so there is no inner key to set.
     */
    @Override
    public void setInnerModelPrimaryKey() {

    }
}
