// Stand-in for the MSA OAID SDK's id supplier, com.bun.miitmdid.interfaces.IdSupplier (not served by a registry).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
