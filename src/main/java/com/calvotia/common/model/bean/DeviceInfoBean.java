/*
 * Plain Serializable holder of twelve String fields. Each has a getter and a setter, except lang
 * and authorization, which have only setters. There is no explicit serialVersionUID, so adding,
 * removing or renaming a field changes the computed one. A copy serialized before such a change
 * then fails to read back with InvalidClassException.
 */
package com.calvotia.common.model.bean;

import java.io.Serializable;

/** The device description the request headers are built from; stored serialized by DeviceInfoManager. */
public class DeviceInfoBean implements Serializable {

    /**
     * Every field starts null, and no setter checks its argument: null or empty values are stored
     * as given.
     */
    private String version;
    private String platform;
    private String timezone;
    private String countryCode;
    private String udid;
    private String lang;
    private String carrier;
    private String network;
    private String deviceInfo;
    private String adid;
    private String firebaseToken;
    private String authorization;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * No getter exists for lang, so the value cannot be read back through this class.
     */
    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    /**
     * Like lang, authorization has a setter only.
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
