/*
 * Reads every row of the telephony siminfo content provider and logs each SIM's id, slot, ICC id,
 * display name and number; nothing is returned or stored. querySimInfo moves the call to the main
 * thread, AsyncQueryHandler runs the query on a worker thread, and onQueryComplete receives the
 * cursor on the main thread, matched by token 1.
 */
package com.meizu.flyme.quickcardsdk.utils;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meizu.flyme.quickcardsdk.QuickCardManager;

public class SimInfoUtils {

    public static void querySimInfo() {
        // AsyncQueryHandler is a Handler and needs a thread with a Looper; the main thread has
        // one, so calls from other threads are posted there.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    doQuerySimInfo();
                }
            });

        } else {
            doQuerySimInfo();
        }

    }

    private static void doQuerySimInfo() {
        String URI_TELEPHONY = "content://telephony/siminfo";
        Uri uri = Uri.parse(URI_TELEPHONY);
        final Context context = QuickCardManager.getInstance().getContext();
        ContentResolver resolver = context.getContentResolver();
        SimInfoQueryHandler queryHandler = new SimInfoQueryHandler(resolver);
        // The selection 0=0 with no arguments matches all rows; no cookie or sort order is passed.
        queryHandler.startQuery(1, null, uri,
                new String[]{"_id", "sim_id", "icc_id", "display_name", "number"}, "0=0",
                new String[]{}, null);
    }


    private static class SimInfoQueryHandler extends AsyncQueryHandler {

        SimInfoQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            // Only results for token 1, the single query this class starts, are handled.
            if (token == 1) {
                if (null != cursor) {
                    if (cursor.getCount() == 1 || cursor.getCount() != 1) {
                        while (cursor.moveToNext()) {
                            String icc_id = cursor.getString(cursor
                                    .getColumnIndex("icc_id"));
                            String display_name = cursor.getString(cursor
                                    .getColumnIndex("display_name"));
                            String number = cursor.getString(cursor
                                    .getColumnIndex("number"));
                            int slotId = cursor.getInt(cursor
                                    .getColumnIndex("sim_id"));
                            int subId = cursor.getInt(cursor
                                    .getColumnIndex("_id"));
                            LogUtility.d("DeviceUtil", "icc_id-->" + icc_id);
                            LogUtility.d("DeviceUtil", "sim_id-->" + slotId);
                            LogUtility.d("DeviceUtil", "display_name-->"+display_name);
                            LogUtility.d("DeviceUtil", "subId或者说是_id->"+subId);
                            LogUtility.d("DeviceUtil", "number->"+number);
                            LogUtility.d("DeviceUtil", "---------------------------------");
                        }
                    }
                } else {
                    LogUtility.d("DeviceUtil", "cursor is none");
                }
            }
        }
    }
}
