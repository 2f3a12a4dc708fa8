package com.vallaren.cloud.webapi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Hosts of the app's cloud and the URLs built on them: the app API, account, service (srv),
 * community and H5 hosts, and the socket.io address.
 * <p>
 * Every host comes from the setting {@link #BASE_URL_SETTING}, a Java system property holding a
 * base URL such as "http://host:port/": when it is set, a host's scheme and authority are replaced
 * by it and the host's own path is kept (the cloud stand-in sets it when it starts). Unset, the
 * placeholder hosts of {@link URLApiConstant} stand.
 */
public class UrlApiConstant {

    /** Name of the system property that gives the cloud's base URL. */
    public static final String BASE_URL_SETTING = "cloud.base.url";

    private static final String ACCOUNT_HOST = "https://account.vendor.example/";
    private static final String COMMUNITY_HOST = "https://community.vendor.example/";
    private static final String H5_HOST = "https://m.vendor.example/";
    private static final String DOCUMENT_HOST = "https://www.vendor.example/";

    /** App API host of the setting; a saved domain leaves it as it is. */
    public static String defaultHost = fromSetting(URLApiConstant.APP_API_BASE_URL);

    /** App API host the paths are built on: the saved domain if there is one, else defaultHost. */
    public static String currentAppApiBaseUrl = defaultHost;

    /** Domain given by the service app config (saveAppDomain); null until then and after resetDomains. */
    private static String savedAppDomain;

    /** Reads the setting again and builds the hosts from it; the Application calls it at start. */
    public static void refreshDomains() {
        defaultHost = fromSetting(URLApiConstant.APP_API_BASE_URL);
        currentAppApiBaseUrl = savedAppDomain != null ? fromSetting(savedAppDomain) : defaultHost;
    }

    /** Drops the saved domain (on logout), so the app API host is the default one again. */
    public static void resetDomains() {
        savedAppDomain = null;
        refreshDomains();
    }

    /** Keeps the app API domain the service app config gave and builds the paths on it from now on. */
    public static void saveAppDomain(String domain) {
        savedAppDomain = normalizeAppDomain(domain);
        refreshDomains();
    }

    /**
     * A domain with a scheme and a closing "/", so that a path can be appended to it; a bare host
     * gets "https://", and an empty domain gives defaultHost.
     */
    public static String normalizeAppDomain(String domain) {
        if (domain == null || domain.trim().isEmpty()) {
            return defaultHost;
        }
        String normalized = domain.trim();
        if (!normalized.contains("://")) {
            normalized = "https://" + normalized;
        }
        return normalized.endsWith("/") ? normalized : normalized + "/";
    }

    public static String buildUrl(String baseUrl, String path) {
        return baseUrl + path;
    }

    /** Like buildUrl, but joins the two with exactly one "/" whether or not either side has one. */
    public static String buildCompatUrl(String baseUrl, String path) {
        String base = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String buildAppApiUrl(String path) {
        return buildUrl(currentAppApiBaseUrl, path);
    }

    public static String buildAccountUrl(String path) {
        return fromSetting(ACCOUNT_HOST) + path;
    }

    public static String buildSrvUrl(String path) {
        return fromSetting(URLApiConstant.SRV_BASE_URL) + path;
    }

    public static String buildCommunityUrl(String path) {
        return fromSetting(COMMUNITY_HOST) + path;
    }

    public static String getCommunityApi(String path) {
        return buildCommunityUrl(path);
    }

    public static String getSocketUrl() {
        return fromSetting(URLApiConstant.SOCKET_URL);
    }

    public static String getOssImageUploadUrl() {
        return buildAppApiUrl("upload/oss/img");
    }

    /** A help document by its name, on the document host. */
    public static String getDocumentUrl(String name) {
        return fromSetting(DOCUMENT_HOST) + "doc/" + name;
    }

    /** An agreement or explanation page by its name, on the H5 host. */
    public static String getContractPageUrl(String name) {
        return h5Page(name);
    }

    /** The store page; for a logged-in user it opens through the account callback, which signs the page in. */
    public static String getStoreUrl(boolean loggedIn) {
        String store = h5Page("store/");
        if (!loggedIn) {
            return store;
        }
        try {
            return h5Page("api/account/callback?callback=" + URLEncoder.encode(store, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return store;
        }
    }

    public static String getOrderListUrl() {
        return h5Page("store/order/list");
    }

    /** The vehicle's smart services page; main tells that it is opened from the main screen. */
    public static String getServicesUrl(String sn, boolean main) {
        return h5Page("ac/services?sn=" + sn + "&main=" + (main ? 1 : 0));
    }

    public static String getInstructionsUrl() {
        return fromSetting(URLApiConstant.INSTRUCTION_URL);
    }

    public static String getHomeUrl() {
        return h5Page("");
    }

    public static String getUserAgreementUrl() {
        return h5Page("ac/useragreement");
    }

    public static String getPrivacyUrl() {
        return h5Page("ac/privacy");
    }

    public static String getTermsUrl() {
        return h5Page("ac/terms");
    }

    public static String getLicenceInfoUrl() {
        return h5Page("ac/licenceinfo");
    }

    public static String getAgreementPageUrl() {
        return h5Page("ac/agreement");
    }

    public static String getShopAgreementUrl() {
        return h5Page("ac/shopagreement");
    }

    public static String getSmartVipProtocolUrl() {
        return h5Page("ac/smartvipprotocol");
    }

    public static String getRefundUrl() {
        return h5Page("ac/refund");
    }

    public static String getRefundPolicyUrl() {
        return h5Page("ac/refundpolicy");
    }

    public static String getAboutMasterUrl() {
        return h5Page("ac/aboutmaster");
    }

    public static String getSupportUrl() {
        return h5Page("ac/support");
    }

    public static String getCodePageUrl() {
        return h5Page("ac/code");
    }

    public static String getScavengerRideUrl() {
        return h5Page("ac/scavengerride");
    }

    public static String getChargingPowerGuide() {
        return h5Page("ac/chargingpowerguide");
    }

    public static String getBatteryPowerControlDescUrl() {
        return h5Page("ac/batterypowercontroldesc");
    }

    public static String getNiuCareUrl() {
        return h5Page("ac/niucare");
    }

    public static String getNiuCareServiceUrl() {
        return h5Page("ac/niucareservice");
    }

    private static String h5Page(String path) {
        return fromSetting(H5_HOST) + path;
    }

    /**
     * The url with its scheme and authority taken from the setting, its path and query kept; the
     * url as it is when the setting is unset or the url has no scheme.
     */
    public static String fromSetting(String url) {
        String base = System.getProperty(BASE_URL_SETTING);
        if (url == null || base == null || base.isEmpty()) {
            return url;
        }
        int authority = url.indexOf("://");
        if (authority < 0) {
            return url;
        }
        int end = authority + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String rest = end < url.length() && url.charAt(end) == '/' ? url.substring(end + 1) : url.substring(end);
        return (base.endsWith("/") ? base : base + "/") + rest;
    }
}
