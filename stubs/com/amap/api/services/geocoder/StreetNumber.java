/*
 * Stand-in for AMap search's StreetNumber (AMap stand-in): the street and house number of an address.
 */
package com.amap.api.services.geocoder;

public class StreetNumber {
    private String street = "";
    private String number = "";

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
