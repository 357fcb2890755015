/*
 * Records stock-count results line by line and closes the count once every inventory row of the
 * user's warehouse has a count line. insertInventoryCheckDetail either updates or inserts each
 * submitted detail, then compares the check's detail count with the warehouse's inventory row
 * count from InventoryInfoService. On a match it sets the warehouse status to 76 and stamps the
 * check header with an end date. The header gets status 39 if any line differs, or 38 if none do.
 * Differing lines become adjustment details, saved under a new adjustment header by
 * createHeaderAndDetail. The remaining methods pass paging, Excel and PDF queries straight to the
 * mapper.
 */
package com.pririno.service.impl.warehouse;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.pdf.CheckPDFDetail;
import com.pririno.bean.util.excel.report.InvCheckExcel;
import com.pririno.bean.warehouse.InvAdjustDetail;
import com.pririno.bean.warehouse.InvAdjustHeader;
import com.pririno.bean.warehouse.InvCheckDetail;
import com.pririno.bean.warehouse.InvCheckHeader;
import com.pririno.bean.warehouse.Warehouse;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.WarehouseService;
import com.pririno.service.warehouse.InvAdjustDetailService;
import com.pririno.service.warehouse.InvAdjustHeaderService;
import com.pririno.service.warehouse.InvCheckDetailService;
import com.pririno.service.warehouse.InvCheckHeaderService;
import com.pririno.service.warehouse.InventoryInfoService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 盘点子表的操作实现类
 *
 */

@Service
public class InvCheckDetailServiceImpl implements InvCheckDetailService {

    @Resource
    private DaoSupport dao;
    @Resource
    private InvCheckHeaderService invCheckHeaderService;
    @Resource
    private WarehouseService warehouseService;
    @Resource
    private InvAdjustDetailService invAdjustDetailService;
    @Resource
    private InvAdjustHeaderService invAdjustHeaderService;
    @Resource
    private InventoryInfoService inventoryInfoService;


    /**
     * Returns the row count of the last save or update in the loop, not a total. The list must not
     * be empty: with no entries the loop does nothing and get(0) below throws
     * IndexOutOfBoundsException. Only the first entry's check ID is used for the completion test,
     * so all entries are expected to belong to the same check.
     */
    @Override
    @DBLog(description = "盘点结果确认")
    public int insertInventoryCheckDetail(List<InvCheckDetail> invCheckDetails , SystemUser systemUser) throws Exception {

        int i=0;
        List<InvAdjustDetail> invAdjustDetails = new ArrayList<>();
        for (InvCheckDetail icd : invCheckDetails) {
            // The probe carries only the inventory and check IDs, so the count query matches on
            // that pair and ignores the submitted quantities.
            InvCheckDetail invCheckDetail=new InvCheckDetail();
            invCheckDetail.setInventoryID(icd.getInventoryID());
            invCheckDetail.setInvCheckID(icd.getInvCheckID());
            //判断盘点明细是否存在
            int size=getInvCheckDetailSizeByInventoryAndInvCheckID(invCheckDetail);
            // An existing row for the same inventory and check is overwritten with the submitted
            // values, so submitting a line again does not add a second row.
            if(size>0)
            {
                //修改
                i=updateInvCheckDetail(icd,systemUser);
            }else {
                //新增
                icd.setCreatedDate(new Date());
                // New rows get the current user as creator, product status 0 and zero damaged
                // quantity; any damaged quantity sent by the caller is replaced here.
                icd.setCreatedBy(systemUser.getSystemUserID().toString());
                icd.setProductStatusID(0);
                icd.setQuantityDamaged(BigDecimal.ZERO);
                i = (int) dao.save("InvCheckDetailMapper.insertInventoryCheckDetail", icd);
            }
        }
        //判断盘点子表是否与最初结果相等，判断是否完成
        InvCheckDetail invCheckDetail=new InvCheckDetail();
        // The same count query is run again with only the check ID set, and its result is taken as
        // the number of lines recorded for this check.
        invCheckDetail.setInvCheckID(invCheckDetails.get(0).getInvCheckID());
        int invCheckSize=getInvCheckDetailSizeByInventoryAndInvCheckID(invCheckDetail);
        int inventorySize=inventoryInfoService.getInventoryCountSizeByWarehouseID(systemUser.getWarehouseID());
        // The check completes only on exact equality: with 120 inventory rows and 119 detail rows
        // it stays open. A detail count above the inventory count never completes it either.
        if(invCheckSize==inventorySize){
            //更改仓库状态
            Warehouse warehouse=new Warehouse();
            warehouse.setWarehouseID(systemUser.getWarehouseID());
            // Status 76 is the value deleteInvCheck in InvCheckHeaderServiceImpl also restores;
            // insertInvCheckHeader sets 77 and refuses a new count while the warehouse is at 77.
            warehouse.setStatusID(76);
            warehouseService.updateWarehouse(warehouse);
            //查询每项盘点信息，
            List<PageData> pageDatas=getInvCheckDetailByInvCheckID(invCheckDetails.get(0).getInvCheckID());
            for (PageData pd : pageDatas) {
                // Each column is read through toString(), so a null quantity column throws
                // NullPointerException and aborts the rest of the completion step.
                BigDecimal quantityActual = new BigDecimal(pd.get("quantity_actual").toString());
                BigDecimal quantityCheck = new BigDecimal(pd.get("quantity_check").toString());
                BigDecimal quantityDamagedCheck = new BigDecimal(pd.get("quantity_damaged_check").toString());
                //计算出差异,即是盘点的异常结果
                if(quantityActual.compareTo(quantityCheck)==0&&quantityDamagedCheck.compareTo(BigDecimal.ZERO)<=0){
                    //盘点无异常
                }else {
                    //盘点有异常
                    InvAdjustDetail invAdjustDetail = new InvAdjustDetail();
                    invAdjustDetail.setInvCheckDetailID(Integer.parseInt(pd.get("inv_check_detail_id").toString()));
                    invAdjustDetail.setProductID(Integer.parseInt(pd.get("product_id").toString()));
                    invAdjustDetail.setInventoryID(Integer.parseInt(pd.get("inventory_id").toString()));
                    invAdjustDetail.setLotNumber(pd.get("lot_number").toString());
                    // The system quantity is kept as the before value. After, adjust and damaged
                    // amounts all start at zero with mode 0, and are not derived from the counted
                    // figures here.
                    invAdjustDetail.setQuantityBefore(quantityActual);
                    invAdjustDetail.setQuantityDamagedBefore(BigDecimal.ZERO);
                    invAdjustDetail.setPackageTypeID(Integer.parseInt(pd.get("package_type_id").toString()));
                    invAdjustDetail.setQuantityAfter(BigDecimal.ZERO);
                    invAdjustDetail.setQuantityDamagedAfter(BigDecimal.ZERO);
                    invAdjustDetail.setAdjustModeID(0);
                    invAdjustDetail.setQuantityAdjust(BigDecimal.ZERO);
                    invAdjustDetail.setQuantityDamagedAdjust(BigDecimal.ZERO);
                    invAdjustDetails.add(invAdjustDetail);
                }
            }
            //更新盘点主表
            InvCheckHeader invCheckHeader=new InvCheckHeader();
            invCheckHeader.setInvCheckID(invCheckDetails.get(0).getInvCheckID());
            invCheckHeader.setEndDate(new Date());
            // The header gets status 39 when at least one adjustment line was collected, otherwise
            // 38. Both cases set the end date to now.
            if(invAdjustDetails.size()>0){
                //盘点结果存在异常
                 invCheckHeader.setStatusID(39);
            }else {
                //盘点结果没有异常
                invCheckHeader.setStatusID(38);
            }
            // The header is updated before the adjustment is created, so a failure in
            // createHeaderAndDetail happens after the header already carries its final status.
            invCheckHeaderService.updateInventoryCheckHeader(invCheckHeader,systemUser);
            // An adjustment header and its details are created only when discrepancies exist; a
            // clean count produces no adjustment.
            if(invAdjustDetails.size()>0){
                //盘点结果存在异常，生成调整单
                InvAdjustHeader invAdjustHeader=new InvAdjustHeader();
                invAdjustHeader.setInvCheckID(invCheckDetails.get(0).getInvCheckID());
                createHeaderAndDetail(invAdjustDetails,invAdjustHeader,systemUser);

            }
        }
        return i;
    }
    /**
     * 显示详情
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getInvCheckDetailListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("InvCheckDetailMapper.getInvCheckDetailListPage",page);
    }
    /**
     * 用于导出盘点excel
     * @param page
     * @return
     * @throws Exception
     */
    @Override    public List<InvCheckExcel> getInvCheckList(Page page) throws Exception {
        return (List<InvCheckExcel>) dao.findForList("InvCheckDetailMapper.getInvCheckList",page);
    }
    /**
     *  根据盘点单获取盘点单子表pdf数据
     * @param invCheckHeader
     * @return
     * @throws Exception
     */
    @Override
    public List<CheckPDFDetail> getInvCheckDetailByInvCheckIDToPDF(InvCheckHeader invCheckHeader) throws Exception {
        return (List<CheckPDFDetail>) dao.findForList("InvCheckDetailMapper.getInvCheckDetailByInvCheckIDToPDF",invCheckHeader);
    }

    /**
     * 更新盘点子表数据
     * @param invCheckDetail
     * @param systemUser
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "修改盘点单子表信息")
    public int updateInvCheckDetail(InvCheckDetail invCheckDetail, SystemUser systemUser) throws Exception {
        invCheckDetail.setModifyBy(systemUser.getSystemUserID().toString());
        invCheckDetail.setModifyDate(new Date());
        int i = (int)dao.update("InvCheckDetailMapper.updateInvCheckDetail", invCheckDetail);
        return i;
    }

    /**
     * 根据盘点id获取盘点明细
     * @param invCheckID
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getInvCheckDetailByInvCheckID(Integer invCheckID) throws Exception {
        return (List<PageData>) dao.findForList("InvCheckDetailMapper.getInvCheckDetailByInvCheckID",invCheckID);
    }

    /**
     * 根据库存id和盘点id获取盘点明细数量
     * @param invCheckDetail
     * @return
     * @throws Exception
     */
    @Override
    public int getInvCheckDetailSizeByInventoryAndInvCheckID(InvCheckDetail invCheckDetail) throws Exception {
        // The mapper result is unboxed to int, so a null count would throw NullPointerException.
        return (int)dao.findForObject("InvCheckDetailMapper.getInvCheckDetailSizeByInventoryAndInvCheckID",invCheckDetail);
    }
    /**
     * 生成新的调整单
     * @param invAdjustDetails
     * @param invAdjustHeader
     * @param systemUser
     * @return
     * @throws Exception
     */
    public int createHeaderAndDetail(List<InvAdjustDetail> invAdjustDetails, InvAdjustHeader invAdjustHeader, SystemUser systemUser) throws Exception {
        // The loop reads the adjustment ID back from the header object after insertAdjust returns.
        // The details are therefore linked to the new header only if that call filled in the ID;
        // the returned value is the header insert result.
        int i=invAdjustHeaderService.insertAdjust(invAdjustHeader,systemUser);
        for (InvAdjustDetail iad : invAdjustDetails) {
            iad.setInvAdjustID(invAdjustHeader.getInvAdjustID());
        }
        invAdjustDetailService.insertInvAdjustDetail(invAdjustDetails,systemUser);
        return i;
    }
}
