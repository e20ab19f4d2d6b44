/*
 * Opens one database file twice through MultiTaskHelper. Room's configuration asks for write-ahead
 * logging, and the driver opens the file directly through the platform SQLiteDatabase, reporting
 * no connection pool of its own. Both opens must report WAL enabled.
 */
package app.work;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sqlite.DatabaseDriver;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskHelperTest {
    /** A database file opens set up in the configured journal mode, and its file lock is let go for the next open. */
    @Test
    public void opensTheSameDatabaseFileTwice() {
        Context context = RuntimeEnvironment.getApplication();
        // The journal mode given here is WRITE_AHEAD_LOGGING, and the executor is Runnable::run,
        // so work runs on the calling thread.
        DatabaseConfiguration config = new DatabaseConfiguration(context, "trips.db", new FrameworkSQLiteOpenHelperFactory(),
                new RoomDatabase.MigrationContainer(), null, true, RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING, Runnable::run, false, null);
        MultiTaskHelper driver = new MultiTaskHelper(new RoomConnectionManager(config), new DatabaseDriver() {
            @Override
            public SupportSQLiteDatabase open(String fileName) {
                // Each call opens a new platform connection and wraps it; the test never closes
                // the first one before the second open.
                return new FrameworkSQLiteDatabase(SQLiteDatabase.openOrCreateDatabase(fileName, null));
            }

            @Override
            public boolean hasConnectionPool() {
                return false;
            }
        });
        assertTrue(driver.open("trips.db").isWriteAheadLoggingEnabled());
        // The second open of the same file must succeed and report WAL too, rather than block or
        // throw.
        assertTrue(driver.open("trips.db").isWriteAheadLoggingEnabled());
    }
}
