/*
 * A process-wide Room database, built lazily by getInstance and reached through its two DAOs;
 * PacersTypeConverters turn the nested story video and onboarding screens fields into JSON text
 * columns.
 */
package com.vellator.dfe.pacerstoolkit.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.vellator.dfe.pacerstoolkit.database.dao.OnBoardingDao;
import com.vellator.dfe.pacerstoolkit.database.dao.TrendingStoryDao;
import com.vellator.dfe.pacerstoolkit.database.model.DFEOnBoardConvertedModel;
import com.vellator.dfe.pacerstoolkit.database.model.TrendingStoryModel;

/**
 * The toolkit's own Room database: trending stories and onboarding records. One instance per
 * process; the tables are rebuilt when the version changes, since both are refilled from the DFE
 * API.
 */
@Database(entities = {TrendingStoryModel.class, DFEOnBoardConvertedModel.class}, version = 1, exportSchema = false)
@TypeConverters(PacersTypeConverters.class)
public abstract class PacersToolkitDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "pacers_toolkit.db";

    // Volatile, so a thread that sees a non-null value outside the lock also sees the fully built
    // database.
    private static volatile PacersToolkitDatabase mInstance;

    public abstract OnBoardingDao getOnBoardingDao();

    public abstract TrendingStoryDao trendingStoryDao();

    public static PacersToolkitDatabase getInstance(Context context) {
        // Checked again inside the lock, so two threads that both passed the first check build
        // only one database.
        if (mInstance == null) {
            synchronized (PacersToolkitDatabase.class) {
                if (mInstance == null) {
                    // The application context keeps the database from holding an Activity or other
                    // short-lived context.
                    mInstance = Room.databaseBuilder(context.getApplicationContext(), PacersToolkitDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return mInstance;
    }
}
