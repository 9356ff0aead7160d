/*
 * Wraps one SQLiteOpenHelper. The static a() tolerates a null store, while e() reads the database
 * name straight from the helper.
 */
package com.xiaomi.onetrack.a;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event store: holds the SQLiteOpenHelper that its creator hands it. c_2 locks on the helper
 * while it purges old events.
 */
public class a_2 {
    private final SQLiteOpenHelper b;

    public a_2(SQLiteOpenHelper helper) {
        b = helper;
    }

    /**
     * The store's helper, or null when the store has none.
     */
    public static SQLiteOpenHelper a(a_2 store) {
        return store == null ? null : store.b;
    }

    /**
     * The name of the store's database.
     */
    public String e() {
        // This needs a helper: a store built as a_2(null) throws NullPointerException here,
        // whereas a() just returns null for it.
        return b.getDatabaseName();
    }
}
