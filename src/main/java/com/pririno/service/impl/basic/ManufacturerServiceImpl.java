/*
 * Manages manufacturers through DaoSupport mapper statements. Insert rejects a name already in
 * use, then assigns a code from RandomCode with prefix MF, handing it the code lookup, and saves.
 * Update instead rejects a code held by a different manufacturer. Lookups by code or name return
 * -1 for empty input or no match, and deletion calls the delete statement by ID.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.Manufacturer;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ManufacturerService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class ManufacturerServiceImpl implements ManufacturerService {
    @Resource
    private DaoSupport dao;

    /**
     * 分页获取制造商
     *
     * @param p
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getManufacturerListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("ManufacturerMapper.getManufacturerListPage", p);
    }

    /**
     * 根据ID获取制造商
     *
     * @param id
     * @return
     * @throws Exception
     */
    @Override
    public Manufacturer getManufacturerByID(int id) throws Exception {
        return (Manufacturer) dao.findForObject("ManufacturerMapper.getManufacturerByID", id);
    }

    /**
     * 修改制造商
     *
     * @param manufacturer
     * @return
     * @throws Exception
     */
    @DBLog(description = "修改制造商 ")
    @Override
    public int updateManufacturer(Manufacturer manufacturer) throws Exception {
        // On update the uniqueness check is by code, not by name. Example: the code is held by
        // manufacturer 3. Updating 3 passes and updating 8 returns -1, while an unknown or empty
        // code gives -1 and passes.
        int id = getManufacturerIdByManufacturerCodeInAll(manufacturer.getManufacturerCode());
        // id is boxed for Objects.equals, which returns false rather than throwing when the bean's
        // ID is null. An update with a null ID and a taken code therefore returns -1.
        if(id > 0 && !Objects.equals(id, manufacturer.getManufacturerID())){return -1;}
        return (Integer) dao.update("ManufacturerMapper.updateManufacturer", manufacturer);
    }

    /**
     * 判断制造商代码是否重复
     *
     * @param manufacturerCode
     * @return
     * @throws Exception
     */
    @Override
    public int getManufacturerIdByManufacturerCodeInAll(String manufacturerCode) throws Exception {
        // This is the commons-lang3 StringUtils, so a null or empty code returns -1 without a
        // query.
        if(StringUtils.isEmpty(manufacturerCode)){return -1;}
        Integer manufacturerID = (Integer) dao.findForObject("ManufacturerMapper.getManufacturerIdByManufacturerCodeInAll", manufacturerCode);
        if(manufacturerID == null){
            return -1;
        }else{
            return manufacturerID;
        }
    }

    /**
     * 新增制造商
     *
     * @param manufacturer
     * @return
     * @throws Exception
     */
    @DBLog(description = "新建制造商 ")
    @Override
    public int insertManufacturer(Manufacturer manufacturer) throws Exception {
        // The name check comes before code generation. Any positive ID means the name is taken,
        // and -1 is returned.
        int id = getManufacturerIDByNameInAll(manufacturer.getManufacturerName());
        if(id > 0){return -1;}
        // The code lookup is passed as a method reference, and it answers -1 for a code not yet in
        // use.
        String manufacturerCode = RandomCode.generateNoRepeatCode("MF", this::getManufacturerIdByManufacturerCodeInAll);
        manufacturer.setManufacturerCode(manufacturerCode);
        dao.save("ManufacturerMapper.insertManufacturer", manufacturer);
        // The new ID is read from the bean after save, and null yields -1.
        Integer manufacturerID = manufacturer.getManufacturerID();
        if(manufacturerID == null){
            return -1;
        }else{
            return manufacturerID;
        }
    }

    /**
     * 根据制造商名称判断制造商是否重复
     *
     * @param manufacturerName
     * @return
     * @throws Exception
     */
    @Override
    public int getManufacturerIDByNameInAll(String manufacturerName) throws Exception {
        // Empty names return -1 without a query, as do names that match no row.
        if(StringUtils.isEmpty(manufacturerName)){return -1;}
        Integer manufacturerID = (Integer) dao.findForObject("ManufacturerMapper.getManufacturerIDByNameInAll", manufacturerName);
        if(manufacturerID == null){
            return -1;
        }else{
            return manufacturerID;
        }
    }

    /**
     * 删除制造商
     *
     * @param manufacturerID
     * @return
     * @throws Exception
     */
    @DBLog(description = "删除制造商 ")
    @Override
    public int deleteManufacturerByID(int manufacturerID) throws Exception {
        // Removes the row by ID through dao.delete and returns the result cast to Integer.
        return (Integer) dao.delete("ManufacturerMapper.deleteManufacturerByID", manufacturerID);
    }

    /**
     * 获取制造商
     *
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getManufacturerForSpinner() throws Exception {
        // The statement takes no parameter, so null is passed.
        return (List<PageData>) dao.findForList("ManufacturerMapper.getManufacturerForSpinner", null);
    }
}
