/*
 * Holds a map from host key to host lists, which is empty as declared here, and a fixed default
 * list of two hosts, each with a timeout of 15.
 */
package com.valrovan.official.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The official server's hosts by host key (ValroVanContext.host), as ApiHosts keeps the fusion
 * server's.
 */
public class HostList {

    public static final Map<String, List<HostList.Host>> HOSTS = new HashMap<String, List<HostList.Host>>();

    private static final List<Host> DEFAULT_HOSTS = new ArrayList<HostList.Host>();

    static {
        DEFAULT_HOSTS.add(new HostList.Host("https://official.example", 15, ""));
        DEFAULT_HOSTS.add(new HostList.Host("https://official-backup.example", 15, ""));
    }

    public static List<Host> getDefault() {
        // Returns the shared list itself rather than a copy, so a caller that changes it changes
        // the defaults for every later caller.
        return DEFAULT_HOSTS;
    }

    public static class Host {
        public Host(String url, int timeout, String proxyHost) {
            this.url = url;
            this.timeout = timeout;
            this.proxyHost = proxyHost;
        }

        public String url;
        public int timeout;
        public String proxyHost;
    }
}
