/*
 * Declares district operations: a city-filtered list for selectors, a paged list, ID lookups,
 * fetch as a bean, insert, update and delete. The final lookup resolves a district through the
 * whole chain of place names.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.District;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface DistrictService {
    List<PageData> getDistrictForSpinner(String cityID) throws Exception;

    List<PageData> getDistrictListPage(Page p) throws Exception;

    int getDistrictIDByDistrictNameAndCity(District district) throws Exception;

    int getDistrictIDByDistrictCodeInAll(String districtCode) throws Exception;

    District getDistrictByID(int districtID) throws Exception;

    int insertDistrict(District district) throws Exception;

    int updateDistrict(District district) throws Exception;

    int deleteDistrict(District district) throws Exception;

    /**
     * Takes the district, city, state and country names in that order and returns an Integer, so
     * an implementation can return null when no match exists.
     */
    Integer getDistrictIDBySuperiorName(String districtName, String cityName, String stateName, String countryName) throws Exception;
}
