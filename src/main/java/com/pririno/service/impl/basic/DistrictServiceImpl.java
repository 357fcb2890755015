/*
 * Reads and writes districts through DaoSupport mapper statements: spinner lists by city, paged
 * lists, and lookups by ID, by code, by name within a city, or by the names of the higher levels.
 * The int lookups return -1 for empty input or no match. insertDistrict relies on the
 * name-and-city lookup to refuse a duplicate. Deletion reuses the update statement after setting
 * the deleted flag.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.District;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.DistrictService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class DistrictServiceImpl implements DistrictService {
    @Resource
    private DaoSupport dao;

    /**
     * 获取区县
     *
     * @param cityID 城市ID
     * @return
     */
    @Override
    public List<PageData> getDistrictForSpinner(String cityID) throws Exception {
        return (List<PageData>) dao.findForList("DistrictMapper.getDistrictForSpinner", cityID);
    }

    /**
     * 区县列表
     *
     * @param p 封装的信息
     * @return
     */
    @Override
    public List<PageData> getDistrictListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("DistrictMapper.getDistrictListPage", p);
    }

    /**
     * 根据区县名称和城市获取区县ID
     *
     * @param district 県区信息
     * @return
     */
    @Override
    public int getDistrictIDByDistrictNameAndCity(District district) throws Exception {
        // A null or empty name returns -1 without querying, so insertDistrict sees no existing
        // match for it.
        if(StringUtils.isEmpty(district.getDistrictName())){return -1;}
        // The whole District bean is the query parameter, so the statement can match on its
        // fields. A null result maps to -1.
        Integer districtID = (Integer) dao.findForObject("DistrictMapper.getDistrictIDByDistrictNameAndCityID", district);
        if(districtID == null){
            return -1;
        }else{
            return districtID;
        }
    }

    /**
     * 根据区县代码查询是否存在，存在则返回县区ID
     *
     * @param districtCode 区县代码
     * @return
     */
    @Override
    public int getDistrictIDByDistrictCodeInAll(String districtCode) throws Exception {
        // A null or empty code returns -1 without a query. Otherwise the ID found is returned, or
        // -1 when no row has the code.
        if(StringUtils.isEmpty(districtCode)){return -1;}
        Integer cityID = (Integer) dao.findForObject("DistrictMapper.getDistrictIDByDistrictCodeInAll", districtCode);
        if(cityID == null){
            return -1;
        }else{
            return cityID;
        }
    }

    /**
     * 根据县区ID获取区县
     *
     * @param districtID 县区ID
     * @return
     */
    @Override
    public District getDistrictByID(int districtID) throws Exception {
        return (District) dao.findForObject("DistrictMapper.getDistrictByID", districtID);
    }

    /**
     * 新建区县
     *
     * @return
     */
    @Override
    public int insertDistrict(District district) throws Exception {
        // Any positive ID from the name-and-city lookup means the district already exists, and -1
        // is returned before anything is saved.
        int id = getDistrictIDByDistrictNameAndCity(district);
        if(id > 0){return -1;}
        dao.save("DistrictMapper.insertDistrict", district);
        // The generated ID is read back from the bean after save, and null yields -1.
        Integer districtID = district.getDistrictID();
        if(districtID == null){
            return -1;
        }else{
            return districtID;
        }
    }

    /**
     * 修改县区
     *
     * @param district 県区信息
     * @return
     */
    @DBLog(description = "修改区县")
    @Override
    public int updateDistrict(District district) throws Exception {
        return (Integer) dao.update("DistrictMapper.updateDistrict", district);
    }

    /**
     * 删除县区
     *
     * @param district 県区信息
     * @return
     */
    @Override
    public int deleteDistrict(District district) throws Exception {
        // Deletion sets the deleted flag on the passed bean and sends it through the same update
        // statement as updateDistrict, returning the result cast to Integer.
        district.setDeleted(true);
        return (Integer) dao.update("DistrictMapper.updateDistrict", district);
    }

    /**
     * 根据上层名字获取区县ID
     *
     * @param districtName
     * @param cityName
     * @param stateName
     * @param countryName
     * @return
     */
    @Override
    public Integer getDistrictIDBySuperiorName(String districtName, String cityName, String stateName, String countryName) throws Exception{
        // The four names are packed into one PageData map under the keys the statement reads. The
        // Integer result may be null when nothing matches, unlike the -1 convention of the int
        // lookups.
        PageData pd = new PageData();
        pd.put("districtName",districtName);
        pd.put("cityName",cityName);
        pd.put("stateName",stateName);
        pd.put("countryName",countryName);
        return (Integer) dao.findForObject("DistrictMapper.getDistrictIDBySuperiorName", pd);
    }
}
