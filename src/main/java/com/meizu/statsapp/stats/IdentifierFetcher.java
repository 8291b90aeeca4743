/*
 * Contract shared by every identifier source, so IdentifierController can swap and wrap them.
 */
package com.meizu.statsapp.stats;

interface IdentifierFetcher {

    String getUdid();

    String getVaid();

    String getOaid();

    String getAaid();

    boolean isSupported();

}
