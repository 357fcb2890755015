/*
 * Covers the place hierarchy of country, state, city and district. Places are inserted top down so
 * that each level can carry its parent's id. Besides inserts and spinners, it checks lookups that
 * find a place's id from its own name plus the names of each level above it. These lookups return
 * null when any name in that chain fails to match. Duplicate inserts return -1, and deleted
 * states, cities and districts drop out of the paged lists.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.City;
import com.pririno.bean.basic.District;
import com.pririno.bean.basic.State;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;

import javax.annotation.Resource;

import org.junit.Test;

/** 国家、省份、城市、区县 */
public class PlaceServiceTest extends AbstractServiceTest {

    @Resource
    private CountryService countryService;

    @Resource
    private StateService stateService;

    @Resource
    private CityService cityService;

    @Resource
    private DistrictService districtService;

    @Test
    public void placesAndTheLookUpsByNameWithinTheirParents() throws Exception {
        // The country is inserted directly because only its id is needed, as the parent of the
        // state.
        int china = insert("INSERT INTO country (country_code, country_name) VALUES ('CN', 'China')");
        State state = new State();
        state.setStateName("Shanghai");
        state.setStateCode("SH");
        state.setCountryID(china);
        int stateID = stateService.insertState(state);
        // Re-inserting the same bean returns -1 at each level, for the state here and for the city
        // and district below.
        assertEquals(-1, stateService.insertState(state));
        City city = new City();
        city.setCityName("Shanghai City");
        city.setStateID(stateID);
        city.setCountryID(china);
        int cityID = cityService.insertCity(city);
        assertEquals(-1, cityService.insertCity(city));
        District district = new District();
        district.setDistrictName("Pudong");
        district.setCityID(cityID);
        int districtID = districtService.insertDistrict(district);
        assertEquals(-1, districtService.insertDistrict(district));

        // A name that matches no row makes the lookup return null instead of throwing, both for an
        // unknown country and for a state under the wrong country.
        assertEquals(china, (int) countryService.getCountryIDByName("China"));
        assertNull(countryService.getCountryIDByName("Atlantis"));
        assertEquals(stateID, (int) stateService.getStateIDByStateNameAndCountryName("Shanghai", "China"));
        assertNull(stateService.getStateIDByStateNameAndCountryName("Shanghai", "Japan"));
        assertEquals(cityID, (int) cityService.getCityIDByCityNameAndStateNameAndCountryName("Shanghai City", "Shanghai", "China"));
        assertEquals(districtID, (int) districtService.getDistrictIDBySuperiorName("Pudong", "Shanghai City", "Shanghai", "China"));
        // The district lookup fails when only the city name is wrong and the state and country
        // match, so each level of the chain is checked.
        assertNull(districtService.getDistrictIDBySuperiorName("Pudong", "Beijing", "Shanghai", "China"));

        assertEquals(1, stateService.getStateForSpinner(china).size());
        // The city and district spinners take the parent id as a String, while the state spinner
        // takes the country id as an int.
        assertEquals(1, cityService.getCityForSpinner(String.valueOf(stateID)).size());
        assertEquals("Pudong", districtService.getDistrictForSpinner(String.valueOf(cityID)).get(0).getString("district_name"));
        assertEquals("China", cityService.getCityListPage(new Page()).get(0).getString("country_name"));
    }

    @Test
    public void updateToAnotherStatesCodeRefusedAndDeletesHide() throws Exception {
        // Neither state has a country set, and the inserts still succeed.
        State first = new State();
        first.setStateName("A");
        first.setStateCode("A1");
        stateService.insertState(first);
        State second = new State();
        second.setStateName("B");
        second.setStateCode("B1");
        int secondID = stateService.insertState(second);
        // Giving the second state the first state's code makes updateState return -1.
        second.setStateCode("A1");
        assertEquals(-1, stateService.updateState(second));
        // After the second state is deleted, the paged list holds one row, the first state.
        assertEquals(1, stateService.deleteStateByID(secondID));
        assertEquals(1, stateService.getStateListPage(new Page()).size());

        // The city and district are deleted through the same beans used to insert them, and each
        // delete reports one row.
        City city = new City();
        city.setCityName("C");
        city.setStateID(secondID);
        cityService.insertCity(city);
        assertEquals(1, cityService.deleteCity(city));
        assertTrue(cityService.getCityListPage(new Page()).isEmpty());
        District district = new District();
        district.setDistrictName("D");
        districtService.insertDistrict(district);
        assertEquals(1, districtService.deleteDistrict(district));
        // Both paged lists are empty after the deletes, so deleted rows are left out of them.
        assertTrue(districtService.getDistrictListPage(new Page()).isEmpty());
    }
}
