/*
 * Wraps another IdentifierFetcher and keeps the first non-empty udid, vaid, oaid and aaid it
 * returns in static fields, so later calls in the same process skip the delegate. Empty or null
 * answers are not stored, so the delegate is asked again on each call until it gives a value.
 * isSupported is not overridden and always goes to the delegate.
 */
package com.meizu.statsapp.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class CachedIdentifierFetcher extends DelegatingIdentifierFetcher {

    private Context context;
    private SharedPreferences preferences;

    public CachedIdentifierFetcher(Context context, IdentifierFetcher delegate) {
        super(delegate);
        this.context = context;
        preferences = this.context.getSharedPreferences("sp_id_identifier", Context.MODE_PRIVATE);
        preferences.edit();
    }

    /**
     * Static, so the cached values are shared by every instance in the process, whichever delegate
     * filled them first.
     */
    private static String udid;
    private static String oaid;
    private static String vaid;
    private static String aaid;

    @Override
    public String getUdid() {
        if (TextUtils.isEmpty(CachedIdentifierFetcher.udid)) {
        }
        // Example: if the delegate first returns null, null is returned and nothing is cached;
        // once it returns a value, that value is stored and returned from then on without calling
        // super.
        String s = udid;

        if (TextUtils.isEmpty(s)) {
            s = super.getUdid();
            if (!TextUtils.isEmpty(s)) {
                udid = s;
            }
        }

        return s;
    }

    @Override
    public String getVaid() {

        if (TextUtils.isEmpty(CachedIdentifierFetcher.vaid)) {
        }
        String s = vaid;

        if (TextUtils.isEmpty(s)) {
            s = super.getVaid();
            if (!TextUtils.isEmpty(s)) {
                vaid = s;
            }
        }

        return s;
    }

    @Override
    public String getOaid() {
        if (TextUtils.isEmpty(CachedIdentifierFetcher.oaid)) {
        }
        String s = oaid;

        if (TextUtils.isEmpty(s)) {
            s = super.getOaid();
            if (!TextUtils.isEmpty(s)) {
                oaid = s;
            }
        }

        return s;
    }

    @Override
    public String getAaid() {
        if (TextUtils.isEmpty(CachedIdentifierFetcher.aaid)) {
        }
        String s = aaid;

        if (TextUtils.isEmpty(s)) {
            s = super.getAaid();
            if (!TextUtils.isEmpty(s)) {
                aaid = s;
            }
        }

        return s;
    }
}
