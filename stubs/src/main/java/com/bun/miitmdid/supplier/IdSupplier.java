// Stand-in for the MSA (MIIT) OAID SDK identifier supplier.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();
}
