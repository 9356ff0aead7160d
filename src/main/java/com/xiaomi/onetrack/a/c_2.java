/*
 * Runnable that deletes rows older than a cutoff seven days back from the database behind
 * a_2.a(a), synchronized on that helper object so other code locking it cannot run alongside. It
 * queries the matching rows first and deletes only when the count is nonzero, then logs how many
 * went. Any exception is logged, and the cursor is closed in finally if it was opened.
 */
package com.xiaomi.onetrack.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.p;

import ijiami_1011.s.s.s;

import java.util.Calendar;

public class c_2 implements Runnable {
    public final a_2 a;

    public c_2(a_2 store) {
        a = store;
    }

    @Override
    public void run() {
        // With no helper there is no database to prune, so the task ends quietly; the same
        // accessor also supplies the lock below.
        if (a_2.a(a) == null) {
            return;
        }
        synchronized (a_2.a(a)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = a_2.a(a).getWritableDatabase();
                // Cutoff: start of the day seven days ago
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Near January the day goes below 1; Calendar is lenient by default and rolls it
                // into the prior year, e.g. day 3 minus 7 gives day -4, which resolves to late
                // December.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                long timeInMillis = calendar.getTimeInMillis();
                String selection = s.d(new byte[]{}, "");
                // The cutoff travels as a bound argument in decimal milliseconds text, and the
                // same selection and argument drive both the query and the delete.
                String[] selectionArgs = new String[]{Long.toString(timeInMillis)};
                cursor = writableDatabase.query(s.d(new byte[]{}, ""), new String[]{s.d(new byte[]{}, "")}, selection, selectionArgs, null, null, s.d(new byte[]{77, 94, 95, 80, 16, 16, 89, 8, 20, 25, 36, 99, 122}, ""));
                if (cursor.getCount() != 0) {
                    int deleted = writableDatabase.delete(s.d(new byte[]{}, ""), selection, selectionArgs);
                    p.a(s.d(new byte[]{}, ""), s.d(new byte[]{19, 73, 26, 69, 93, 84, 84, 0, 16, 92, 1, 16, 86, 1, 67, 10, 85, 84, 76, 0, 68, 88, 1, 16, 84, 12, 94, 12, 77, 94, 74, 69, 7, 86, 16, 94, 77, 94}, "") + deleted);
                }
                // This second log line is written only when the p.a_3 flag is set, and it appends
                // the result of a.e().
                if (p.a_3) {
                    p.a(s.d(new byte[]{}, ""), s.d(new byte[]{89, 2, 16, 80, 19, 66, 92, 0, 8, 92, 17, 85, 24, 11, 6, 70, 14, 14, 93, 17, 1, 25, 4, 84, 24, 9, 11, 91, 8, 22, 87, 23, 68, 75, 0, 83, 87, 22, 0, 21, 19, 7, 85, 4, 13, 87, 22, 13}, "") + a.e());
                }
            } catch (Exception e) {
                p.d(s.d(new byte[]{}, ""), s.d(new byte[]{}, "") + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
