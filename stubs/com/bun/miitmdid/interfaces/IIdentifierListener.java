// Stand-in for the MSA OAID SDK's answer listener, com.bun.miitmdid.interfaces.IIdentifierListener (not served by a
// registry).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier idSupplier);
}
