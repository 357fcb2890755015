/*
 * Manages stock-count headers and the warehouse status around them. insertInvCheckHeader refuses
 * to start while the user's warehouse has status 77. Otherwise it sets the warehouse to 77 and
 * saves a header with a unique "CH" code, status 37 and a start date. deleteInvCheck marks the
 * header through the mapper and sets the warehouse back to 76, the same value
 * InvCheckDetailServiceImpl sets when a count finishes. The other methods forward lookups to the
 * mapper.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.pdf.CheckPDFHeader;
import com.pririno.bean.warehouse.InvCheckHeader;
import com.pririno.bean.warehouse.Warehouse;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.WarehouseService;
import com.pririno.service.warehouse.InvCheckHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * 盘点主表的操作实现类
 *
 */

@Service
public class InvCheckHeaderServiceImpl implements InvCheckHeaderService {

    @Resource
    private DaoSupport dao;
    @Resource
    private WarehouseService warehouseService;

    /**
     * 生成盘点code
     * @return
     * @throws Exception
     */
    @Override
    public String getInvCheckCode() throws Exception {
        String invCheckCode = "";
        // getInvCheckID serves as the uniqueness check for the generated code; it returns -1 when
        // no header uses the code.
        invCheckCode = RandomCode.generateNoRepeatCode("CH", this::getInvCheckID);
        return invCheckCode;
    }

    /**
     * 获取盘点单id，校验盘点code是否重复
     * @param invCheckCode
     * @return
     * @throws Exception
     */
    public int getInvCheckID(String invCheckCode) throws Exception {
        // An empty or null code returns -1 without querying.
        if( StringUtils.isEmpty(invCheckCode))//容错
            return -1;
        Integer invCheckID = (Integer)dao.findForObject("InvCheckHeaderMapper.getInvCheckIDByInvCheckCodeInAll",invCheckCode);
        // A null from the mapper means the code is not in use; it is also mapped to -1, so -1 is
        // the only "free" signal.
        if(invCheckID==null){
            return -1;
        }
        return invCheckID;
    }

    /**
     * 新建盘点单主表信息
     * @param invCheckHeader
     * @param systemUser
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "新建盘点单")
    public int insertInvCheckHeader(InvCheckHeader invCheckHeader, SystemUser systemUser) throws Exception {
        Integer warehouseID = systemUser.getWarehouseID();
        //先判断仓库是否正在盘点。
        PageData pageData = warehouseService.getWarehouse(warehouseID);
        // If the warehouse is already at 77, the method returns 0 and writes nothing, so 0 tells
        // the caller that no count was started. A null status column throws on toString().
        if(Integer.parseInt(pageData.get("status_id").toString())== 77){
            return 0;
        }
        //将仓库状态改为盘点中，生成盘点code
        Warehouse warehouse=new Warehouse();
        warehouse.setWarehouseID(warehouseID);
        warehouse.setStatusID(77);
        // The warehouse is set to 77 before the code is generated and the header saved. If either
        // of those throws, the warehouse stays at 77 unless the surrounding call is rolled back.
        warehouseService.updateWarehouse(warehouse);
        String invCheckCode = getInvCheckCode();
        invCheckHeader.setInvCheckCode(invCheckCode);
        invCheckHeader.setCreatedBy(systemUser.getSystemUserID().toString());
        invCheckHeader.setCreatedDate(new Date());
        invCheckHeader.setWarehouseID(warehouseID);
        // Each new header starts with item owner 0 and status 37; the detail service later moves
        // it to 38 or 39.
        invCheckHeader.setItemOwnerID(0);
        invCheckHeader.setStatusID(37);

        invCheckHeader.setStartDate(new Date());
        int i = (int) dao.save("InvCheckHeaderMapper.insertInvCheckHeader", invCheckHeader);
        return i;
    }
    /**
     * 根据盘点id获取盘点单上的内容
     * @param invCheckID
     * @return
     * @throws Exception
     */
    @Override
    public PageData getInvCheckHeaderByID(Integer invCheckID) throws Exception {
        return (PageData) dao.findForObject("InvCheckHeaderMapper.getInvCheckHeaderByID",invCheckID);
    }

    /**
     * 根据仓库号获取库存
     * @param warehouseID
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getInventory(int warehouseID) throws Exception {
        return (List<PageData>) dao.findForList("InvCheckHeaderMapper.getInventory",warehouseID);
    }

    /**
     * 根据盘点id获取库存信息写入盘点单子表
     * @param invCheckHeader
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getInventoryToInvCheck(InvCheckHeader invCheckHeader) throws Exception {
        return  (List<PageData>) dao.findForList("InvCheckHeaderMapper.getInventoryToInvCheck",invCheckHeader);
    }


    /**
     * 修改盘点单主表
     * @param invCheckHeader
     * @param systemUser
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "修改盘点单主表")
    public int updateInventoryCheckHeader(InvCheckHeader invCheckHeader,SystemUser systemUser) throws Exception {
        // Stamps the modifier and time, and returns the mapper's affected-row count.
        invCheckHeader.setModifyBy(systemUser.getSystemUserID().toString());
        invCheckHeader.setModifyDate(new Date());
        int i = (int)dao.update("InvCheckHeaderMapper.updateInventoryCheckHeader", invCheckHeader);
        return i;
    }
    /**
     * 盘点单列表
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getInvCheckListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("InvCheckHeaderMapper.getInvCheckListPage",page);
    }

    /**
     * 删除盘点单主表数据
     * @param invCheckHeader
     * @param systemUser
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "删除盘点单主表数据")
    public int deleteInvCheck(InvCheckHeader invCheckHeader , SystemUser systemUser) throws Exception {
        // The returned value is the warehouse update count, not the header change count. The
        // warehouse is taken from the user rather than from the header, so it is reset to 76 for
        // whichever warehouse the user belongs to.
        invCheckHeader.setModifyDate(new Date());
        invCheckHeader.setModifyBy(systemUser.getSystemUserID().toString());
        dao.update("InvCheckHeaderMapper.deleteInvCheck", invCheckHeader);
        //更新仓库状态
        Warehouse warehouse=new Warehouse();
        warehouse.setWarehouseID(systemUser.getWarehouseID());
        warehouse.setStatusID(76);
        int i=warehouseService.updateWarehouse(warehouse);
        return i;
    }

    /**
     * 根据盘点id查询pdf的列表
     * @param invCheckID
     * @return
     * @throws Exception
     */
    @Override
    public List<CheckPDFHeader> getInvCheckHeaderToPDFByID(Integer invCheckID) throws Exception {
        return (List<CheckPDFHeader>) dao.findForList("InvCheckHeaderMapper.getInvCheckHeaderToPDFByID",invCheckID);
    }

}
