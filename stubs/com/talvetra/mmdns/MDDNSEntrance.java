// Stand-in for the mmdns HTTP-DNS SDK (outside service, not served): no HTTP-DNS here, so the system resolver is used.
package com.talvetra.mmdns;

public final class MDDNSEntrance {
    private static final MDDNSEntrance INSTANCE = new MDDNSEntrance();

    private MDDNSEntrance() {
    }

    public static MDDNSEntrance getInstance() {
        return INSTANCE;
    }

    public Boolean useDNS(String appParameter) {
        return Boolean.FALSE;
    }
}
