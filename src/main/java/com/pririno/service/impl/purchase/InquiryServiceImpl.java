/*
 * Manages inquiry headers and their product lines through DaoSupport statements in the
 * InquiryMapper namespace. Adding, editing or deleting a line converts the entered quantity and
 * price to the product's minimum package through PackageTypeConversionService. It then calls
 * updateQuantityAndAmount, which reads the summed quantity and amount of the inquiry's lines and
 * writes them back onto the header, so header totals follow every line change. Adding or editing a
 * line first runs checkProductExist, keyed on inquiry ID and product ID, and returns 2 instead of
 * saving when the product is already on that inquiry. New inquiry codes come from RandomCode, with
 * getInquiryID as the lookup for codes already taken.
 */
package com.pririno.service.impl.purchase;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.purchase.InquiryDetail;
import com.pririno.bean.purchase.InquiryHeader;
import com.pririno.bean.util.ExchangePackageType;
import com.pririno.bean.util.excel.report.InquiryExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PackageTypeConversionService;
import com.pririno.service.purchase.InquiryService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * @Description: 询价单实现类
 */
@Service
public class InquiryServiceImpl implements InquiryService {

    /**
     * Runs every query and write in this class by mapper statement name.
     */
    @Resource
    private DaoSupport dao;

    /**
     * Turns an entered quantity and price into the product's minimum-package quantity, price and
     * package type.
     */
    @Resource
    private PackageTypeConversionService packageTypeConversionService;

    /**
     * @Description: 查询询价单列表
     */
    @Override
    public List<PageData> getInquiryListPage(Page page) throws Exception {
        List<PageData> pageDatas = (List<PageData>) dao.findForList("InquiryMapper.getInquiryListPage", page);
        return pageDatas;
    }

    /**
     * @Description: 导出查询询价单列表
     */
    @Override
    public List<InquiryExcel> getInquiryExcelList(Page page) throws Exception {
        return (List<InquiryExcel>) dao.findForList("InquiryMapper.getInquiryExcelList", page);
    }

    /**
     * @Description: 添加询价单和询价单产品
     */
    @Override
    @DBLog(description = "添加询价单")
    public int insertInquiry(InquiryHeader inquiryHeader, List<InquiryDetail> inquiryDetails, String createdBy) throws Exception {

        //添加询价单
        inquiryHeader.setInquiryUserID(Integer.valueOf(createdBy));
        // createdBy serves as both the numeric user ID parsed just before and the audit creator,
        // so a non-numeric value throws NumberFormatException before anything is saved.
        inquiryHeader.setCreatedBy(createdBy);
        inquiryHeader.setCreatedDate(new Date());

        // 生成询价单编号
        String inquiryCode = this.getInquiryHeader();
        // The code is generated before the insert, so the saved header already carries it.
        inquiryHeader.setInquiryCode(inquiryCode);
        // Every new header starts with status "99", set here as a string.
        inquiryHeader.setStatusID("99");
        // The loop below reads getInquiryID() from this same header object after the save and uses
        // it as each line's foreign key.
        int i = (int) dao.save("InquiryMapper.insertInquiry", inquiryHeader);

        //添加询价单产品
        for (InquiryDetail inquiryDetail : inquiryDetails) {
            // Links the line to the header that was just saved.
            inquiryDetail.setInquiryID(inquiryHeader.getInquiryID());
            // Amount is taken from the entered price and quantity before conversion, e.g. price 12
            // × quantity 5 = 60. The converted quantity and price set below do not change it.
            inquiryDetail.setAmount(inquiryDetail.getPrice().multiply(inquiryDetail.getQuantity()));
            inquiryDetail.setCreatedDate(new Date());
            inquiryDetail.setCreatedBy(createdBy);

            // 数量转换
            ExchangePackageType exchangePackageType = new ExchangePackageType();
            exchangePackageType.setProductID(inquiryDetail.getProductID());
            exchangePackageType.setPrePackageTypeID(inquiryDetail.getPackageTypeID());
            exchangePackageType.setProductQuantity(inquiryDetail.getQuantity());
            exchangePackageType.setProductPrice(inquiryDetail.getPrice());
            // The result must hold min_package_type_id, min_package_quantity and
            // min_package_type_price. A missing key makes the toString() calls below throw
            // NullPointerException.
            PageData pageData = packageTypeConversionService.getMinPackageQuantity(exchangePackageType);
            inquiryDetail.setPackageTypeID(Integer.parseInt((pageData.get("min_package_type_id")).toString()));
            inquiryDetail.setQuantity(new BigDecimal(pageData.get("min_package_quantity").toString()));
            inquiryDetail.setPrice(new BigDecimal(pageData.get("min_package_type_price").toString()));
            // Each line is saved on its own. An empty list saves a header with no lines, and the
            // totals are still recomputed afterwards.
            dao.save("InquiryMapper.insertInquiryProduct", inquiryDetail);
        }

        //更新询价单数量和金额
        updateQuantityAndAmount(inquiryHeader.getInquiryID(), createdBy);
        // Returns the header insert result only, not a count of lines saved.
        return i;
    }

    /**
     * @Description: 随机生成询价单编号
     */
    @Override
    public String getInquiryHeader() throws Exception {
        String inquiryCode = "";
        // Prefix "IN". getInquiryID answers -1 for a code that is not yet in use and the existing
        // ID otherwise.
        inquiryCode = RandomCode.generateNoRepeatCode("IN", this::getInquiryID);
        return inquiryCode;
    }

    /**
     * @Description: 获取询价单详细信息
     */
    @Override
    public PageData getInquiry(Integer inquiryID) throws Exception {
        return (PageData) dao.findForObject("InquiryMapper.getInquiry", inquiryID);
    }

    /**
     * @Description: 逻辑删除询价单
     */
    @Override
    @DBLog(description = "删除询价单")
    public int deleteInquiry(InquiryHeader inquiryHeader, SystemUser systemUser) throws Exception {
        // The modifier is the user's numeric ID as text. A null ID throws before the update runs.
        inquiryHeader.setModifyBy(systemUser.getSystemUserID().toString());
        inquiryHeader.setModifyDate(new Date());
        // A logical delete done as an update. Line rows and header totals are left as they are.
        int i = (int) dao.update("InquiryMapper.deleteInquiry", inquiryHeader);
        return i;
    }

    /**
     * @Description: 查询询价单产品列表
     */
    @Override
    public List<PageData> getInquiryDetailListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("InquiryMapper.getInquiryDetailListPage", page);
    }

    /**
     * @Description: 修改询价单主表信息
     */
    @Override
    @DBLog(description = "修改询价单")
    public int updateInquiryHeader(InquiryHeader inquiryHeader, String createdBy) throws Exception {
        // Also reached from updateQuantityAndAmount with a header carrying only ID and totals, so
        // every header write gets a modifier and date.
        inquiryHeader.setModifyBy(createdBy);
        inquiryHeader.setModifyDate(new Date());
        int i = (int) dao.update("InquiryMapper.updateInquiryHeader", inquiryHeader);
        return i;
    }

    /**
     * @Description: 添加询价单产品
     */
    @Override
    @DBLog(description = "添加询价单商品")
    public int insertInquiryProduct(InquiryDetail inquiryDetail, String createdBy) throws Exception {

        // 验证是否重复添加询价单商品
        Integer inquiryDetailID = checkProductExist(inquiryDetail);

        // 2 means the product is already on this inquiry. Nothing is saved and no totals change.
        if (inquiryDetailID != null) {
            return 2;
        }

        // As in insertInquiry, the amount uses the entered values before package conversion.
        inquiryDetail.setAmount(inquiryDetail.getPrice().multiply(inquiryDetail.getQuantity()));
        inquiryDetail.setCreatedDate(new Date());
        inquiryDetail.setCreatedBy(createdBy);

        // 数量转换
        ExchangePackageType exchangePackageType = new ExchangePackageType();
        exchangePackageType.setProductID(inquiryDetail.getProductID());
        exchangePackageType.setPrePackageTypeID(inquiryDetail.getPackageTypeID());
        exchangePackageType.setProductQuantity(inquiryDetail.getQuantity());
        exchangePackageType.setProductPrice(inquiryDetail.getPrice());
        // The converted package type, quantity and price replace the entered ones before the save.
        PageData pageData = packageTypeConversionService.getMinPackageQuantity(exchangePackageType);
        inquiryDetail.setPackageTypeID(Integer.parseInt((pageData.get("min_package_type_id")).toString()));
        inquiryDetail.setQuantity(new BigDecimal(pageData.get("min_package_quantity").toString()));
        inquiryDetail.setPrice(new BigDecimal(pageData.get("min_package_type_price").toString()));

        // The line must already carry its inquiry ID, because the totals update below uses it.
        int i = (int) dao.save("InquiryMapper.insertInquiryProduct", inquiryDetail);

        //更新询价单数量和金额
        updateQuantityAndAmount(inquiryDetail.getInquiryID(), createdBy);
        // Returns the line save result. The header totals update result is discarded.
        return i;
    }

    /**
     * @Description: 询价单产品查询返回询价单产品ID
     */
    @Override
    public Integer getInquiryDetail(Map map) throws Exception {
        // Returns the matching line ID, or null when that product is not yet on the inquiry.
        Integer i = (Integer) dao.findForObject("InquiryMapper.getInquiryDetail", map);
        return i;
    }

    /**
     * @Description: 根据询价单编号询价单产品查数量和金额
     */
    @Override
    public PageData getInquiryDetailByInquiryID(Integer inquiryID) throws Exception {
        // Expected to return quantity and amount keys, which updateQuantityAndAmount parses.
        return (PageData) dao.findForObject("InquiryMapper.getInquiryDetailByInquiryID", inquiryID);
    }

    /**
     * @Description: 根据询价单产品编号询价单产品查数量和金额
     */
    @Override
    public PageData getInquiryDetailByInquiryDetailID(Integer inquiryID) throws Exception {
        return (PageData) dao.findForObject("InquiryMapper.getInquiryDetailByInquiryDetailID", inquiryID);
    }

    /**
     * @Description: 修改询价单产品
     */
    @Override
    @DBLog(description = "修改询价单商品")
    public int updateInquiryDetail(InquiryDetail inquiryDetail, String createdBy) throws Exception {

        // 验证是否重复添加询价单商品
        Integer inquiryDetailID = checkProductExist(inquiryDetail);

        if (inquiryDetailID != null && !inquiryDetailID.equals(inquiryDetail.getInquiryDetailID())) {
            return 2;
        }

        // Amount is recomputed from the edited price and quantity before conversion.
        inquiryDetail.setAmount(inquiryDetail.getPrice().multiply(inquiryDetail.getQuantity()));
        inquiryDetail.setModifyDate(new Date());
        inquiryDetail.setModifyBy(createdBy);

        // 数量转换
        ExchangePackageType exchangePackageType = new ExchangePackageType();
        exchangePackageType.setProductID(inquiryDetail.getProductID());
        exchangePackageType.setPrePackageTypeID(inquiryDetail.getPackageTypeID());
        exchangePackageType.setProductQuantity(inquiryDetail.getQuantity());
        exchangePackageType.setProductPrice(inquiryDetail.getPrice());
        // Conversion runs again, so an edit in a larger package type is saved in minimum-package
        // units.
        PageData pageData = packageTypeConversionService.getMinPackageQuantity(exchangePackageType);
        inquiryDetail.setPackageTypeID(Integer.parseInt((pageData.get("min_package_type_id")).toString()));
        inquiryDetail.setQuantity(new BigDecimal(pageData.get("min_package_quantity").toString()));
        inquiryDetail.setPrice(new BigDecimal(pageData.get("min_package_type_price").toString()));


        // The update is followed by a totals refresh for the same inquiry.
        int i = (int) dao.update("InquiryMapper.updateInquiryDetail", inquiryDetail);
        //更新询价单数量和金额
        updateQuantityAndAmount(inquiryDetail.getInquiryID(), createdBy);
        return i;
    }

    /**
     * @Description: 删除询价单商品
     */
    @Override
    @DBLog(description = "删除询价单商品")
    public int deleteInquiryDetail(InquiryDetail inquiryDetail, String createdBy) throws Exception {
        // Logical delete. The line's inquiry ID must be set so the totals refresh below targets
        // the right header.
        inquiryDetail.setModifyDate(new Date());
        inquiryDetail.setModifyBy(createdBy);
        int i = (int) dao.update("InquiryMapper.deleteInquiryDetail", inquiryDetail);
        //更新询价单数量和金额
        updateQuantityAndAmount(inquiryDetail.getInquiryID(), createdBy);
        return i;
    }

    /**
     * 根据询价单ID获取询价单商品列表信息
     */
    @Override
    public List<PageData> getInquiryDetailsByInquiryID(Integer inquiryID) throws Exception {
        List<PageData> pageDatas = (List<PageData>) dao.findForList("InquiryMapper.getInquiryDetailsByInquiryID", inquiryID);

        return pageDatas;
    }

    /**
     * Lookup used by RandomCode: -1 for an empty code or an unknown code, otherwise the inquiry
     * ID.
     */
    public int getInquiryID(String inquiryCode) throws Exception {
        if (StringUtils.isEmpty(inquiryCode)) {
            return -1;
        }

        Integer inquiryID = (Integer) dao.findForObject("InquiryMapper.getInquiryIDByCodeInAll", inquiryCode);
        if (inquiryID == null) {
            return -1;
        }

        return inquiryID;
    }

    /**
     * 更新询价单的总数量和总金额方法
     */
    public void updateQuantityAndAmount(Integer inquiryID, String createdBy) throws Exception {

        // 根据询价单号求出询价单的总数量和总金额
        PageData pageData = this.getInquiryDetailByInquiryID(inquiryID);

        // A fresh header is used, so only the ID, the two totals and the audit fields are handed
        // to the update.
        InquiryHeader inquiryHeader = new InquiryHeader();
        inquiryHeader.setInquiryID(inquiryID);
        // Both totals are parsed from text. A null quantity or amount in the result throws
        // NullPointerException.
        inquiryHeader.setTotalQuantity(new BigDecimal(pageData.get("quantity").toString()));

        inquiryHeader.setTotalAmount(new BigDecimal(pageData.get("amount").toString()));

        // Goes through updateInquiryHeader so the modifier and modify date are stamped too.
        this.updateInquiryHeader(inquiryHeader, createdBy);
    }

    /**
     * Checks whether the line's product is already on its inquiry. Returns the existing line ID,
     * or null when the product is new there.
     */
    public Integer checkProductExist(InquiryDetail inquiryDetail) throws Exception {

        Map<String, Object> map = new HashMap<>();
        map.put("inquiryID", inquiryDetail.getInquiryID());
        map.put("productID", inquiryDetail.getProductID());

        // 验证是否重复添加询价单商品
        Integer inquiryDetailID = this.getInquiryDetail(map);

        return inquiryDetailID;
    }
}
