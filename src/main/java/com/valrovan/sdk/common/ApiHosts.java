/*
 * Builds, once at class load, a static table from a string key to an ordered list of endpoint
 * hosts, each carrying a base URL, a timeout value and a proxy host name that may be empty.
 * SdkConstants.ApiPaths picks a list by the key held in SdkState.host and falls back to the "cn"
 * list when that key is absent. The protocol list is read separately under
 * SdkConstants.Keys.PROTOCOL. The map and its lists are mutable and handed out directly, so a
 * change made through one reference is seen by every caller.
 */
package com.valrovan.sdk.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiHosts {

    /**
     * Filled only in the static block below; get on a key not put here yields null, which is why
     * the locale lookup checks containsKey first.
     */
    public static final Map<String, List<ApiHosts.Host>> HOSTS_BY_LOCALE;

    static {
        HOSTS_BY_LOCALE = new HashMap<String, List<ApiHosts.Host>>();
        // Entries differ in the third argument: some leave the proxy host empty, others pair a
        // bare IP address URL with a host name. ArrayList keeps insertion order, so callers
        // walking a list see entries in the order added here.
        List<Host> protocolHosts = new ArrayList<ApiHosts.Host>();
        protocolHosts.add(new ApiHosts.Host("https://alpha.example", 15, ""));
        protocolHosts.add(new ApiHosts.Host("http://203.0.113.10", 15, "echo.example"));
        protocolHosts.add(new ApiHosts.Host("https://bravo.example", 15, ""));
        HOSTS_BY_LOCALE.put(SdkConstants.Keys.PROTOCOL, protocolHosts);

        List<Host> cnHosts = new ArrayList<ApiHosts.Host>();
        cnHosts.add(new ApiHosts.Host("https://charlie.example", 15, ""));
        cnHosts.add(new ApiHosts.Host("http://203.0.113.10", 15, "foxtrot.example"));
        cnHosts.add(new ApiHosts.Host("https://delta.example", 15, ""));
        cnHosts.add(new ApiHosts.Host("http://203.0.113.10", 15, "golf.example"));
        HOSTS_BY_LOCALE.put("cn", cnHosts);

        List<Host> zhXmHosts = new ArrayList<ApiHosts.Host>();
        zhXmHosts.add(new ApiHosts.Host("https://hotel.example", 15, ""));
        zhXmHosts.add(new ApiHosts.Host("https://hotel.example", 15, ""));
        zhXmHosts.add(new ApiHosts.Host("https://hotel.example", 15, ""));
        HOSTS_BY_LOCALE.put("zh-xm", zhXmHosts);

//Taiwan
        List<Host> zhTwHosts = new ArrayList<ApiHosts.Host>();
        zhTwHosts.add(new ApiHosts.Host("https://india.example", 15, ""));
        zhTwHosts.add(new ApiHosts.Host("https://india.example", 15, ""));
        zhTwHosts.add(new ApiHosts.Host("https://india.example", 15, ""));
        HOSTS_BY_LOCALE.put("zh-tw", zhTwHosts);

        List<Host> enXmHosts = new ArrayList<ApiHosts.Host>();
        enXmHosts.add(new ApiHosts.Host("https://juliet.example", 15, ""));
        enXmHosts.add(new ApiHosts.Host("https://juliet.example", 15, ""));
        enXmHosts.add(new ApiHosts.Host("https://juliet.example", 15, ""));
        HOSTS_BY_LOCALE.put("en-xm", enXmHosts);

//America
        List<Host> enUsHosts = new ArrayList<ApiHosts.Host>();
        enUsHosts.add(new ApiHosts.Host("https://juliet.example", 15, ""));
        enUsHosts.add(new ApiHosts.Host("https://juliet.example", 15, ""));
        enUsHosts.add(new ApiHosts.Host("https://juliet.example", 15, ""));
        HOSTS_BY_LOCALE.put("en-us", enUsHosts);

//Viet Nam
        List<Host> viVnHosts = new ArrayList<ApiHosts.Host>();
        viVnHosts.add(new ApiHosts.Host("https://kilo.example", 15, ""));
        viVnHosts.add(new ApiHosts.Host("https://kilo.example", 15, ""));
        viVnHosts.add(new ApiHosts.Host("https://kilo.example", 15, ""));
        HOSTS_BY_LOCALE.put("vi-vn", viVnHosts);

//Taiwan
        List<Host> zhTwLnHosts = new ArrayList<ApiHosts.Host>();
        zhTwLnHosts.add(new ApiHosts.Host("https://lima.example", 15, ""));
        zhTwLnHosts.add(new ApiHosts.Host("http://203.0.113.20", 15, "lima.example"));
        zhTwLnHosts.add(new ApiHosts.Host("https://lima.example", 15, ""));
        HOSTS_BY_LOCALE.put("zh-tw-ln", zhTwLnHosts);

//Taiwan
        List<Host> tw9sHosts = new ArrayList<ApiHosts.Host>();
        tw9sHosts.add(new ApiHosts.Host("https://mike.example", 15, ""));
        tw9sHosts.add(new ApiHosts.Host("https://mike.example", 15, ""));
        tw9sHosts.add(new ApiHosts.Host("https://mike.example", 15, ""));
        HOSTS_BY_LOCALE.put("tw-9s", tw9sHosts);

        List<Host> sy8Hosts = new ArrayList<ApiHosts.Host>();
        sy8Hosts.add(new ApiHosts.Host("https://november.example", 15, ""));
        sy8Hosts.add(new ApiHosts.Host("https://november.example", 15, ""));
        sy8Hosts.add(new ApiHosts.Host("https://november.example", 15, ""));
        HOSTS_BY_LOCALE.put("sy8", sy8Hosts);
    }

    /**
     * Returns the shared list itself, not a copy, so callers must not add to or remove from it.
     */
    public static final List<Host> getCnHosts() {
        return HOSTS_BY_LOCALE.get("cn");
    }

    public static final List<Host> getProtocolHosts() {
        return HOSTS_BY_LOCALE.get(SdkConstants.Keys.PROTOCOL);
    }

    /**
     * Plain value holder with public mutable fields and no checks; null or empty values are stored
     * as given.
     */
    public static class Host {
        public Host(String url, int timeout, String proxyHost) {
            super();
            this.url = url;
            this.timeout = timeout;
            this.proxyHost = proxyHost;
        }

        public String url;
        public int timeout;
        public String proxyHost;
    }

}
