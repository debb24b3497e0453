// Stand-in for the VPN engine, which is not rebuilt here: it only holds the connection state.
package de.blinkt.openvpn.core;

public class OpenVPNService {
    public static String H = "NOPROCESS";
}
