/*
 * Looks up a country ID by name; the Integer return type allows null for an unknown name.
 */
package com.pririno.service.basic;

public interface CountryService {
    Integer getCountryIDByName(String countryName) throws Exception;
}
