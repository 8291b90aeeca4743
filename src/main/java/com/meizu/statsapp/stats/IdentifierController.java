/*
 * Process-wide entry point for device identifiers: the single instance picks one IdentifierFetcher
 * when first created, wraps it in CachedIdentifierFetcher, and every getter forwards to it. The
 * choice is made only once, so passing the boot guide later does not change it. When no fetcher
 * was chosen, the getters return null and isSupported returns false.
 */
package com.meizu.statsapp.stats;

import android.content.Context;

import com.meizu.statsapp.stats.ByteHasher;
import com.meizu.statsapp.stats.SystemUtils;
import com.meizu.statsapp.v3.utils.log.Logger;

public class IdentifierController {
    private static volatile IdentifierController instance;
    private IdentifierFetcher fetcher;

    private IdentifierController(Context context) {

        // Order of preference: the safe-id source when a service or provider exists and is not
        // blocked, then SonyIdentifierFetcher when SystemUtils.isSonyDevice is true, then
        // ExtIdentifierFetcher; nothing is created before the boot guide is passed.
        boolean safe = SystemUtils.isBootGuidePassed(context);
        if (safe) {
            boolean b = SystemUtils.hasSafeIdService() || SystemUtils.hasSafeIdProvider();
            if (b && !SystemUtils.isSafeIdBlocked()) {
                Logger.d("IdentifierController", "SafeIdentifierFetcher init");
                SafeIdentifierFetcher safeIdentifierFetcher = new SafeIdentifierFetcher(context);
                fetcher = new CachedIdentifierFetcher(context, safeIdentifierFetcher);
            } else {

                if (SystemUtils.isSonyDevice()) {
                    Logger.d("IdentifierController", "SonyIdentifierFetcher init");
                    SonyIdentifierFetcher sonyFetcher = new SonyIdentifierFetcher(context);
                    fetcher = new CachedIdentifierFetcher(context, sonyFetcher);
                } else if (ByteHasher.isExtIdentifierSupported()) {
                    Logger.d("IdentifierController", "ExtIdentifierFetcher init");
                    ExtIdentifierFetcher extIdentifierFetcher = new ExtIdentifierFetcher(context);
                    fetcher = new CachedIdentifierFetcher(context, extIdentifierFetcher);
                } else {
                    // fetcher stays null in this branch, which the getters below handle.
                    Logger.d("IdentifierController", "ExtIdentifierFetcher not init.");
                }

            }
        }

    }

    /**
     * Double-checked locking on the volatile field creates the instance once; the fetchers keep
     * the first caller's context, and contexts passed later are ignored.
     */
    public static IdentifierController getInstance(Context context) {
        if (IdentifierController.instance == null) {
            synchronized (IdentifierController.class) {
                if (IdentifierController.instance == null) {
                    IdentifierController.instance = new IdentifierController(context);
                }
            }
        }
        return IdentifierController.instance;
    }

    public boolean isSupported() {
        // Reading the field into a local keeps the null check and the call on the same reference.
        IdentifierFetcher fetcher = this.fetcher;
        if (fetcher != null) {
            return fetcher.isSupported();
        }
        return false;
    }

    public String getUdid() {
        IdentifierFetcher fetcher = this.fetcher;
        if (fetcher != null) {
            return fetcher.getUdid();
        }
        return null;
    }

    public String getOaid() {
        IdentifierFetcher fetcher = this.fetcher;
        if (fetcher != null) {
            return fetcher.getOaid();
        }
        return null;
    }

    public String getVaid() {
        IdentifierFetcher fetcher = this.fetcher;
        if (fetcher != null) {
            return fetcher.getVaid();
        }
        return null;
    }

    public String getAaid() {
        IdentifierFetcher fetcher = this.fetcher;
        if (fetcher != null) {
            return fetcher.getAaid();
        }
        return null;
    }
}
