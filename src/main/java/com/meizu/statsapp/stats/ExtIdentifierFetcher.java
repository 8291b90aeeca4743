/*
 * Gets device identifiers through ExtIdentifierHelper without blocking: a getter that finds its
 * value empty schedules a fetch on a Handler and returns what it has at once. updateIds, the
 * Callback2 method the helper is given, overwrites all five fields together, and until it runs the
 * getters return null. The fetch is skipped while SystemUtils reports a boot guide that has not
 * been passed.
 */
package com.meizu.statsapp.stats;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.statsapp.stats.ExtIdentifierHelper;
import com.meizu.statsapp.stats.SystemUtils;

public class ExtIdentifierFetcher implements IdentifierFetcher, ExtIdentifierHelper.Callback2 {

    private ExtIdentifierHelper helper;
    private boolean supported = false;
    private String udid;
    private String oaid;
    private String vaid;
    private String aaid;
    private Context context;

    private static int MSG_FETCH = 153;
    private Handler handler;

    public ExtIdentifierFetcher(Context context) {
        this.context = context;
        helper = new ExtIdentifierHelper(this);

        // The no-argument Handler binds to the Looper of the constructing thread, so this fetcher
        // must be built on a thread that has one, and fetches run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int msgId = msg.what;
                if (msgId == MSG_FETCH) {
                    // Only a boot guide that exists and is not yet passed blocks the fetch;
                    // devices without a boot guide fetch at once.
                    if (!(SystemUtils.isBootGuidePassed(ExtIdentifierFetcher.this.context)) && SystemUtils.hasBootGuide()) {
                        Log.d("ExtIdentifierFetcher", "Not yet through the boot guide \uff0cso ignore it '[getDeviceIds]");
                    } else {
                        helper.fetch(context);
                    }
                }
            }
        };
    }

    /**
     * Removing any pending message first merges repeated calls: several empty getters within the
     * delay lead to one fetch, one second after the last of them.
     */
    private void scheduleFetch(int delay) {
        if (handler.hasMessages(MSG_FETCH)) {
            handler.removeMessages(MSG_FETCH);
        }

        handler.sendEmptyMessageDelayed(MSG_FETCH, delay);
    }

    @Override
    public String getUdid() {
        if (TextUtils.isEmpty(udid)) {
            scheduleFetch(1000);
        }
        return udid;
    }

    @Override
    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            scheduleFetch(1000);
        }
        return vaid;
    }

    @Override
    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            scheduleFetch(1000);
        }
        return oaid;
    }

    @Override
    public void updateIds(boolean supported, String udid, String oaid, String vaid, String aaid) {
        this.supported = supported;
        this.udid = udid;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
    }

    @Override
    public String getAaid() {
        // Unlike the other getters, an empty aaid does not schedule a fetch.
        return aaid;
    }

    @Override
    public boolean isSupported() {
        return supported;
    }
}
