package com.vellator.dfe.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.vellator.dfe.models.player.DFEPlayerModel;
import com.vellator.dfe.models.schedule.DFEScheduleModel;
import com.vellator.dfe.modules.utilities.LogUtils;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local cache of the models fetched from the DFE API, kept in SQLite so it outlives the app
 * process. Each model is stored as its Gson JSON under its class name and its primary key (the
 * {@link PrimaryKey} field, or the whole JSON when the class has none), so saving a model again
 * replaces the earlier copy. Realm's native store is not used: the models stay unmanaged.
 */
public class DFEDatabaseManager extends SQLiteOpenHelper {

    private static final String TAG = "DFEDatabaseManager";
    private static final String DATABASE_NAME = "dfe_cache.db";
    private static final String TABLE = "models";

    private final Gson mGson = new Gson();

    public DFEDatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (class TEXT NOT NULL, pk TEXT NOT NULL, json TEXT NOT NULL, "
                + "PRIMARY KEY (class, pk))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Stores every model of the list, replacing stored models of the same class and key. A null
     * list or null entries are skipped.
     */
    public void saveAllObject(List<?> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object model : models) {
                if (model == null) {
                    continue;
                }
                String json = mGson.toJson(model);
                ContentValues values = new ContentValues();
                values.put("class", model.getClass().getName());
                values.put("pk", primaryKey(model, json));
                values.put("json", json);
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the stored models of the class whose fields equal every value of params (compared
     * as text; a String[] value matches any of its entries). A schedule matches team_ids when its
     * home or visitor team is asked for; any other param naming no field of the class is not
     * applied, and null or empty params return all.
     */
    public <T> List<T> getDBEntries(Class<T> modelClass, HashMap<String, Object> params) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"json"}, "class = ?",
                new String[]{modelClass.getName()}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                T model = mGson.fromJson(cursor.getString(0), modelClass);
                if (matches(model, params, false)) {
                    models.add(model);
                }
            }
        }
        return models;
    }

    /**
     * Deletes the stored models of the class that match params as in getDBEntries; with
     * partialMatch, a text value matches any field that contains it. Null params delete all of the
     * class.
     */
    public void deleteDBEntries(Class<?> modelClass, HashMap<String, Object> params, boolean partialMatch) {
        SQLiteDatabase db = getWritableDatabase();
        if (params == null || params.isEmpty()) {
            db.delete(TABLE, "class = ?", new String[]{modelClass.getName()});
            return;
        }
        try (Cursor cursor = db.query(TABLE, new String[]{"pk", "json"}, "class = ?",
                new String[]{modelClass.getName()}, null, null, null)) {
            while (cursor.moveToNext()) {
                if (matches(mGson.fromJson(cursor.getString(1), modelClass), params, partialMatch)) {
                    db.delete(TABLE, "class = ? AND pk = ?", new String[]{modelClass.getName(), cursor.getString(0)});
                }
            }
        }
    }

    /**
     * The stored player with this id on the given team, league and season year.
     */
    public List<DFEPlayerModel> getPlayerDetails(String playerId, String teamId, String leagueId, int year) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", playerId);
        params.put("tid", teamId);
        params.put("league_id", leagueId);
        params.put("year", year);
        return getDBEntries(DFEPlayerModel.class, params);
    }

    /**
     * Empties the whole cache.
     */
    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    private static boolean matches(Object model, HashMap<String, Object> params, boolean partialMatch) {
        if (params == null) {
            return true;
        }
        for (Map.Entry<String, Object> param : params.entrySet()) {
            Field field = field(model.getClass(), param.getKey());
            boolean teams = model instanceof DFEScheduleModel && param.getKey().equals("team_ids");
            if (field == null && !teams) {
                continue;
            }
            String[] texts = teams ? teamIds((DFEScheduleModel) model) : new String[]{String.valueOf(fieldValue(model, field))};
            Object[] wanted = param.getValue() instanceof Object[] ? (Object[]) param.getValue() : new Object[]{param.getValue()};
            boolean found = false;
            for (Object candidate : wanted) {
                String expected = String.valueOf(candidate);
                for (String text : texts) {
                    found |= partialMatch ? text.contains(expected) : text.equals(expected);
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** A schedule's home and visitor team ids: what its team_ids stand for. */
    private static String[] teamIds(DFEScheduleModel schedule) {
        return new String[]{schedule.getHomeSchedule() == null ? "" : schedule.getHomeSchedule().getTid(),
                schedule.getVisitorSchedule() == null ? "" : schedule.getVisitorSchedule().getTid()};
    }

    /**
     * The field of the class or its superclasses with this name, or null.
     */
    public static Field field(Class<?> type, String name) {
        for (; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Object fieldValue(Object model, Field field) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            LogUtils.d(TAG, "fieldValue: " + e);
            return null;
        }
    }

    private static String primaryKey(Object model, String json) {
        for (Field field : model.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                field.setAccessible(true);
                Object key = fieldValue(model, field);
                return key == null ? json : String.valueOf(key);
            }
        }
        return json;
    }
}
