/*
 * Forwards every IdentifierFetcher call unchanged to the wrapped fetcher, giving subclasses such
 * as CachedIdentifierFetcher a base where they override only the calls they change.
 */
package com.meizu.statsapp.stats;

public class DelegatingIdentifierFetcher implements IdentifierFetcher {

    /**
     * Not checked for null, so a null delegate fails on the first call.
     */
    private IdentifierFetcher delegate;

    DelegatingIdentifierFetcher(IdentifierFetcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getUdid() {
        return delegate.getUdid();
    }

    @Override
    public String getVaid() {
        return delegate.getVaid();
    }

    @Override
    public String getOaid() {
        return delegate.getOaid();
    }

    @Override
    public String getAaid() {
        return delegate.getAaid();
    }

    @Override
    public boolean isSupported() {
        return delegate.isSupported();
    }

}
