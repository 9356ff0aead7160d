/*
 * Runs c_2 over two stores and counts error-level log lines to see whether it reported a failure.
 * There should be none when the store has no helper, and exactly one when the helper opens a real
 * database whose only table is events.
 */
package com.xiaomi.onetrack.a;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class c_2Test {
    /**
     * Counts ERROR entries across every tag; p.d writes through Log.e, so a report made through it
     * is counted here.
     */
    private static long errors() {
        return ShadowLog.getLogs().stream().filter(l -> l.type == Log.ERROR).count();
    }

    @Test
    public void returnsWithoutAStoreAndReportsThroughPWithOne() {
        // a_2(null) gives a null helper, so run is expected to return quietly with no error
        // logged.
        new c_2(new a_2(null)).run();
        assertEquals(0, errors());

        // onCreate makes the single table events(ts INTEGER) when the file is first opened.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE events (ts INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        new c_2(new a_2(helper)).run();
        // The table name is hidden, so the query fails and c_2 reports it instead of throwing.
        assertEquals(1, errors());
    }
}
