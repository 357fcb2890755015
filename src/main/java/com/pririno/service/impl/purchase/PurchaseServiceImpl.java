/*
 * Manages purchase orders, each a header row with detail rows, through named mapper statements on
 * the shared DAO. It also serves read queries for lists, Excel, PDF and dashboard figures. Writes
 * go detail-first: after a detail is inserted, changed or deleted (when the order id is known),
 * updatePurchaseHeader re-reads the order's aggregated quantity and total amount and writes them
 * onto the header, so header totals follow the details. Detail quantities and prices are stored in
 * the product's minimum package type, converted by the package conversion service. The dashboard
 * method compares a current date range with an earlier one and reports percentage changes.
 */
package com.pririno.service.impl.purchase;

import com.pririno.bean.pdf.PurchasePDFDetail;
import com.pririno.bean.pdf.PurchasePDFHeader;
import com.pririno.bean.purchase.InquiryHeader;
import com.pririno.bean.purchase.PurchaseDetail;
import com.pririno.bean.purchase.PurchaseHeader;
import com.pririno.bean.util.ExchangePackageType;
import com.pririno.bean.util.excel.report.PurchaseExcel;
import com.pririno.bean.util.excel.report.PurchaseProduct;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PackageTypeConversionService;
import com.pririno.service.purchase.InquiryService;
import com.pririno.service.purchase.PurchaseService;
import com.pririno.service.warehouse.StorageHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.DateUtil;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class PurchaseServiceImpl implements PurchaseService {
    @Resource
    private DaoSupport dao;
    @Resource
    private InquiryService inquiryService;
    /**
     * Converts a product's quantity and price from the chosen package type into its minimum
     * package type; both detail insert and detail update rely on it.
     */
    @Resource
    private PackageTypeConversionService packageTypeConversionService;
    @Resource
    private StorageHeaderService storageHeaderService;

    /**
     * 获取采购单主表分页数据
     *
     * @param page 分页数据
     * @return 采购单主表分页数据
     */
    @Override
    public List<PageData> getPurchaseListPage(Page page) throws Exception {
        List<PageData> pageDatas = (List<PageData>) dao.findForList("PurchaseMapper.getPurchaseListPage", page);
        return pageDatas;
    }

    /**
     * 获取采购Excel数据
     *
     * @param page {@link Page}
     * @return 采购Excel数据
     * @throws Exception 异常
     */
    @Override
    public List<PurchaseExcel> getPurchaseExcelList(Page page) throws Exception {
        return (List<PurchaseExcel>) dao.findForList("PurchaseMapper.getPurchaseExcelList", page);
    }

    /**
     * Creates an order and its details, then refreshes the totals and updates the linked inquiry
     * header. createdBy must be a numeric user id string because it is parsed with
     * Integer.valueOf; a non-numeric value throws NumberFormatException before anything is saved.
     */
    @Override
    public int insertPurchaseHeader(PurchaseHeader purchaseHeader, List<PurchaseDetail> purchaseDetails, String createdBy) throws Exception {
        //公共属性
        purchaseHeader.setCreatedDate(new Date());
        purchaseHeader.setCreatedBy(createdBy);
        // New orders start in status 67 with zero totals; the real totals are written later by the
        // header update, once the details are saved.
        purchaseHeader.setStatusID(67);
        // The code is generated before the insert so the header row is saved with it.
        String purchaseCode = getPurchaseCode();
        purchaseHeader.setPurchaseCode(purchaseCode);
        purchaseHeader.setPurchaseUserID(Integer.valueOf(createdBy));
        purchaseHeader.setTotalQuantity(BigDecimal.ZERO);
        purchaseHeader.setTotalAmount(BigDecimal.ZERO);
        //当为稍后添加商品，询价单id为null，但数据库为非空状态，因此设置为0（查询数据库无此id）
        if (purchaseHeader.getInquiryID() == null)
            purchaseHeader.setInquiryID(0);

        int i = (Integer) dao.save("PurchaseMapper.insertPurchaseHeader", purchaseHeader);

        // The header id is read back from the bean after the save, so the insert statement must
        // fill in purchaseID. Each detail is stamped with that id before insertPurchaseDetail,
        // which also rejects a product already on the order.
        int purchaseID = purchaseHeader.getPurchaseID();
        for (PurchaseDetail pd : purchaseDetails) {
            pd.setPurchaseID(purchaseID);
            insertPurchaseDetail(pd, createdBy);
        }

        //修改采购单表头中的总金额，总数量
        PurchaseHeader ph = new PurchaseHeader();
        ph.setPurchaseID(purchaseID);
        updatePurchaseHeader(ph, createdBy);

        //修改询价单表头状态
        if (purchaseHeader.getInquiryID() != null) {
            InquiryHeader inquiryHeader = new InquiryHeader();
            inquiryHeader.setInquiryID(purchaseHeader.getInquiryID());
            inquiryHeader.setStatusID("102");

            inquiryService.updateInquiryHeader(inquiryHeader, createdBy);
        }
        return i;
    }

    /**
     * 根据前端提交上来的采购单子表数据插入数据库
     *
     * @param purchaseDetail 采购单子表
     * @param createdBy      创建人
     * @return 影响记录数
     */
    @Override
    public int insertPurchaseDetail(PurchaseDetail purchaseDetail, String createdBy) throws Exception {
        purchaseDetail.setCreatedBy(createdBy);
        purchaseDetail.setCreatedDate(new Date());
        // Amount and total use the caller's price and quantity in the chosen package type, before
        // the minimum-package conversion below. For example, price 2.50 and quantity 4 with no
        // delivery amount give amount 10.00, delivery 0.0 and total 10.00. Price and quantity must
        // be non-null.
        purchaseDetail.setAmount(purchaseDetail.getPrice().multiply(purchaseDetail.getQuantity()));
        if (purchaseDetail.getDeliveryAmount() == null) {
            purchaseDetail.setDeliveryAmount(new BigDecimal("0.0"));
        }
        purchaseDetail.setTotalAmount(purchaseDetail.getAmount().add(purchaseDetail.getDeliveryAmount()));

        // Returns 2 without inserting when checkProductExist reports a positive value for this
        // product on this order; a null result counts as absent. The header is not refreshed in
        // that case.
        Integer size = checkProductExist(purchaseDetail.getPurchaseID(), purchaseDetail.getProductID());
        if (size != null && size > 0) {
            return 2;
        }
        //默认为0
        purchaseDetail.setReturnQuantity(BigDecimal.ZERO);

        // The conversion input is the product, its chosen package type and the caller's quantity
        // and price.
        ExchangePackageType exchangePackageType = new ExchangePackageType();
        exchangePackageType.setProductID(purchaseDetail.getProductID());
        exchangePackageType.setPrePackageTypeID(purchaseDetail.getPackageTypeID());
        exchangePackageType.setProductQuantity(purchaseDetail.getQuantity());
        exchangePackageType.setProductPrice(purchaseDetail.getPrice());
        //最小包装种类的包装信息
        PageData pageData = packageTypeConversionService.getMinPackageQuantity(exchangePackageType);

        // The stored package type, quantity and price are replaced with the minimum-package
        // values. The returned row must hold all three keys, because each value is read through
        // toString.
        purchaseDetail.setPackageTypeID(Integer.parseInt(pageData.get("min_package_type_id").toString()));
        purchaseDetail.setQuantity(new BigDecimal(pageData.get("min_package_quantity").toString()));
        purchaseDetail.setPrice(new BigDecimal(pageData.get("min_package_type_price").toString()));

        // After the row is saved, the header totals are recomputed so they include this detail.
        int i = (Integer) dao.save("PurchaseMapper.insertPurchaseDetail", purchaseDetail);

        //更新采购单
        PurchaseHeader purchaseHeader = new PurchaseHeader();
        purchaseHeader.setPurchaseID(purchaseDetail.getPurchaseID());
        updatePurchaseHeader(purchaseHeader, createdBy);

        return i;
    }

    /**
     * 生成采购单号
     *
     * @return 采购单号
     */
    @Override
    public String getPurchaseCode() throws Exception {
        // getPurchaseID is passed to RandomCode.generateNoRepeatCode as the code-to-id lookup; it
        // returns -1 for codes no order has.
        String purchaseCode = "";
        purchaseCode = RandomCode.generateNoRepeatCode("PU", this::getPurchaseID);
        return purchaseCode;
    }

    /**
     * 根据采购单表头id获取采购单表头数据
     *
     * @param purchaseID id
     * @return 采购单表头数据
     */
    @Override
    public PageData getPurchaseByPurchaseID(int purchaseID) throws Exception {
        PageData pageData = (PageData) dao.findForObject("PurchaseMapper.getPurchaseByPurchaseID", purchaseID);
        return pageData;
    }

    /**
     * 修改采购单表头
     *
     * @param purchaseHeader 采购单表头
     * @param createdBy      修改人
     * @return 影响记录数
     */
    @Override
    public int updatePurchaseHeader(PurchaseHeader purchaseHeader, String createdBy) throws Exception {
        // Totals come from the row returned by getPurchaseByPurchaseID, under the keys quantity
        // and total_amount; when no row is found, both become 0.0. Values are parsed from their
        // string form, so any numeric type the query returns is accepted.
        PageData pageData = getPurchaseByPurchaseID(purchaseHeader.getPurchaseID());
        purchaseHeader.setPurchaseID(purchaseHeader.getPurchaseID());

        if (pageData == null) {
            purchaseHeader.setTotalQuantity(new BigDecimal("0.0"));
            purchaseHeader.setTotalAmount(new BigDecimal("0.0"));
        } else {
            purchaseHeader.setTotalQuantity(new BigDecimal(pageData.get("quantity").toString()));
            purchaseHeader.setTotalAmount(new BigDecimal(pageData.get("total_amount").toString()));
        }

        purchaseHeader.setModifyBy(createdBy);
        purchaseHeader.setModifyDate(new Date());
        // The purchase user is set to the modifier, so createdBy must again be a numeric string.
        purchaseHeader.setPurchaseUserID(Integer.valueOf(createdBy));
        int i = (Integer) dao.update("PurchaseMapper.updatePurchaseHeader", purchaseHeader);
        return i;
    }

    /**
     * 根据id在数据库中查询出数据放到页面
     *
     * @param purchaseID id
     * @return 采购单表头
     */
    @Override
    public PageData getPurchaseHeaderByID(int purchaseID) throws Exception {
        PageData pageData = (PageData) dao.findForObject("PurchaseMapper.getPurchaseHeaderByID", purchaseID);
        return pageData;
    }

    /**
     * 根据前台传递上来的分页page获取对应的采购单子表数据
     *
     * @param page 分页
     * @return 采购单子表分页数据
     */
    @Override
    public List<PageData> getPurchaseDetailListPage(Page page) throws Exception {
        return (List<PageData>) dao.findForList("PurchaseMapper.getPurchaseDetailListPage", page);
    }

    @Override
    public List<PageData> getReportPurchaseProductListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("PurchaseMapper.getReportPurchaseProductListPage", p);
    }

    @Override
    public List<PurchaseProduct> getPurchaseProductTotalList(Page p) throws Exception {
        return (List<PurchaseProduct>) dao.findForList("PurchaseMapper.getPurchaseProductTotalList", p);
    }

    /**
     * 确定该单据下指定商品是否已添加
     *
     * @param purchaseID 指定采购单
     * @param productID  指定商品
     * @return 添加的次数
     */
    @Override
    public Integer checkProductExist(Integer purchaseID, Integer productID) throws Exception {
        // The map keys purchaseID and productID are the parameter names the mapper statement
        // reads. The result may be null, and insertPurchaseDetail treats null as absent.
        Map<String, Integer> map = new HashMap<>();
        map.put("purchaseID", purchaseID);
        map.put("productID", productID);

        Integer i = (Integer) dao.findForObject("PurchaseMapper.checkProductExist", map);
        return i;
    }

    /**
     * 根据采购单子表id查询出对应的采购单子表数据
     *
     * @param purchaseDetailID id
     * @return 采购单子表数据
     */
    @Override
    public PageData getPurchaseDetailByID(Integer purchaseDetailID) throws Exception {
        return (PageData) dao.findForObject("PurchaseMapper.getPurchaseDetailByID", purchaseDetailID);
    }

    /**
     * 根据传递上来的子表Bean数据修改数据库中子表数据
     *
     * @param purchaseDetail 详情
     * @param createdBy      创建者
     * @return 影响记录数
     */
    @Override
    @DBLog(description = "修改询价单子表")
    public int updatePurchaseDetail(PurchaseDetail purchaseDetail, String createdBy) throws Exception {
        // Conversion and amount recalculation run only when a product id is present. Otherwise the
        // bean goes to the update statement as given.
        if (purchaseDetail.getProductID() != null) {
            //判断是否有相同物品
            Integer id = checkProductExist(purchaseDetail.getPurchaseID(), purchaseDetail.getProductID());
            // Returns 2 when checkProductExist gives a positive value that differs from this
            // detail's own id. Saving the same detail again therefore passes this check.
            if (id > 0 && !id.equals(purchaseDetail.getPurchaseDetailID())) {
                return 2;
            }

            purchaseDetail.setModifyBy(createdBy);
            purchaseDetail.setModifyDate(new Date());
            ExchangePackageType exchangePackageType = new ExchangePackageType();
            exchangePackageType.setProductID(purchaseDetail.getProductID());
            exchangePackageType.setPrePackageTypeID(purchaseDetail.getPackageTypeID());
            exchangePackageType.setProductQuantity(purchaseDetail.getQuantity());
            exchangePackageType.setProductPrice(purchaseDetail.getPrice());
            //最小包装种类的包装信息
            PageData pageData = packageTypeConversionService.getMinPackageQuantity(exchangePackageType);

            purchaseDetail.setPackageTypeID(Integer.parseInt(pageData.get("min_package_type_id").toString()));
            purchaseDetail.setQuantity(new BigDecimal(pageData.get("min_package_quantity").toString()));
            purchaseDetail.setPrice(new BigDecimal(pageData.get("min_package_type_price").toString()));

            // Here the amount is computed after conversion, from the minimum-package price and
            // quantity. For example, if conversion yields quantity 24 and price 2.00, the amount
            // is 48.00, and the total adds the delivery amount, which defaults to 0.0.
            purchaseDetail.setAmount(purchaseDetail.getPrice().multiply(purchaseDetail.getQuantity()));
            if (purchaseDetail.getDeliveryAmount() == null) {
                purchaseDetail.setDeliveryAmount(new BigDecimal("0.0"));
            }
            purchaseDetail.setTotalAmount(purchaseDetail.getAmount().add(purchaseDetail.getDeliveryAmount()));
        }
        int i = (Integer) dao.update("PurchaseMapper.updatePurchaseDetail", purchaseDetail);
        // Header totals are refreshed only when the bean names its order.
        if (purchaseDetail.getPurchaseID() != null) {
            //修改采购单
            PurchaseHeader purchaseHeader = new PurchaseHeader();
            purchaseHeader.setPurchaseID(purchaseDetail.getPurchaseID());
            updatePurchaseHeader(purchaseHeader, createdBy);
        }
        return i;
    }

    /**
     * 根据id删除采购单子表
     *
     * @param purchaseDetail 采购单子表
     * @param createdBy      创建人
     * @return 影响记录数
     */
    @Override
    public int deletePurchaseDetail(PurchaseDetail purchaseDetail, String createdBy) throws Exception {
        // Deletion runs an update statement with the modifier stamped; the header totals are then
        // recomputed through updatePurchaseHeader using the detail's purchaseID.
        purchaseDetail.setModifyBy(createdBy);
        purchaseDetail.setModifyDate(new Date());
        int i = (Integer) dao.update("PurchaseMapper.deletePurchaseDetail", purchaseDetail);

        //更新采购单
        PurchaseHeader purchaseHeader = new PurchaseHeader();
        purchaseHeader.setPurchaseID(purchaseDetail.getPurchaseID());
        updatePurchaseHeader(purchaseHeader, createdBy);

        return i;
    }

    /**
     * 根据采购单id获取商品和入库信息
     *
     * @param purchaseID 采购单id
     * @return 商品和入库信息列表
     */
    @Override
    public List<PageData> getProductCheckInList(Integer purchaseID) throws Exception {
        return (List<PageData>) dao.findForList("PurchaseMapper.getProductCheckInList", purchaseID);
    }

    /**
     * 根据采购单id获取入库单信息
     *
     * @param purchaseID id
     * @return 入库单信息列表
     */
    @Override
    public List<PageData> getPurchaseCheckInMessage(Integer purchaseID) throws Exception {
        return (List<PageData>) dao.findForList("PurchaseMapper.getPurchaseCheckInMessage", purchaseID);
    }

    /**
     * 通过采购单号查询出对应的采购退货单数据
     *
     * @param map 对应的采购单数据
     * @return 采购退货单数据
     */
    @Override
    public List<PageData> getProductReturnList(Map map) throws Exception {
        return (List<PageData>) dao.findForList("PurchaseMapper.getProductReturnList", map);
    }

    /**
     * 获取采购单id
     *
     * @param purchaseCode 采购单编号
     * @return id
     */
    public int getPurchaseID(String purchaseCode) throws Exception {
        // Apache StringUtils.isEmpty treats both null and "" as empty. Both that case and a code
        // with no matching order give -1.
        if (StringUtils.isEmpty(purchaseCode)) {
            return -1;
        }
        Integer purchaseID = (Integer) dao.findForObject("PurchaseMapper.getPurchaseIDInAll", purchaseCode);
        if (purchaseID == null) {
            return -1;
        } else {
            return purchaseID;
        }
    }

    /**
     * 获取采购图以及其他信息
     *
     * @param days 天数
     * @return 图数据
     */
    @Override
    public Map<String, Object> getPurchaseChartAndOtherMsg(Integer days) throws Exception {
        // Builds dashboard figures for the current range: per-day amounts, purchase quantity,
        // total quantity and storage quantity. Each figure is paired with its percentage change
        // against the earlier range.
        Map<String, Object> map = new HashMap<>();
        String start = null;
        String end = null;
        String lastEnd = null;
        // A days value of 0 means today alone: start and end both come from DateUtil.getDay(), and
        // lastEnd from getBeforeDayDate(1). Otherwise, for example with days 7, the offsets passed
        // are 6 for start, 0 for end and 13 for lastEnd.
        if (days == 0) {
            start = DateUtil.getDay();
            end = DateUtil.getDay();
            lastEnd = DateUtil.getBeforeDayDate(1);
        } else {
            start = DateUtil.getBeforeDayDate((days - 1));
            end = DateUtil.getBeforeDayDate(0);
            lastEnd = DateUtil.getBeforeDayDate(2 * days - 1);
        }
        PageData pd = new PageData();
        pd.put("start", start);
        pd.put("end", end);
        //获取两时间段内的采购总金额
        List<PageData> purchases = getPurchaseTotalAmountByTime(pd);
        //获取两时间段内的采购数量
        BigDecimal purchaseTotalQuantity = getPurchaseTotalQuantityByTime(pd);
        //获取两时间段内的总数量
        BigDecimal totalQuantity = getTotalQuantityByTime(pd);
        //获取时间段内的库存数量
        BigDecimal storageQuantity = storageHeaderService.getStorageQuantityByTime(pd);

        //获取前两时间段内的采购总金额
        pd.put("lastEnd", lastEnd);
        // pd still holds start and end, so the earlier-period queries differ only by the added
        // lastEnd key that their mapper statements read.
        List<PageData> listPurchases = getPurchaseTotalAmountByTime(pd);
        //获取两时间段内的采购数量
        BigDecimal lastPurchaseTotalQuantity = getPurchaseTotalQuantityByTime(pd);
        //获取两时间段内的总数量
        BigDecimal lastTotalQuantity = getTotalQuantityByTime(pd);
        //获取时间段内的库存数量
        BigDecimal lastStorageQuantity = storageHeaderService.getStorageQuantityByTime(pd);

        //每天总额
        List<PageData> dayList = DateUtil.getDatesBetweenTwoDate(start, end);

        // Both sums start at zero with scale 0 and grow by BigDecimal addition, so no precision is
        // lost.
        BigDecimal purchaseAmount = new BigDecimal(BigInteger.ZERO);
        BigDecimal lastPurchaseAmount = new BigDecimal(BigInteger.ZERO);
        // The earlier amount sums every returned row, with no matching against days.
        for (PageData lastPurchase : listPurchases) {
            lastPurchaseAmount = lastPurchaseAmount.add(new BigDecimal(lastPurchase.get("amount").toString()));
        }
        // Each day in the range takes the amount of any row whose time string equals its own.
        // purchaseAmount sums only matched rows, so rows whose time is not in the day list do not
        // count toward the current total.
        for (PageData day : dayList) {
            for (PageData purchase : purchases) {
                if (purchase.getString("time").equals(day.getString("time"))) {
                    day.put("amount", new BigDecimal(purchase.get("amount").toString()));
                    purchaseAmount = purchaseAmount.add(new BigDecimal(purchase.get("amount").toString()));
                }
            }
        }

        // Each rate is (current - earlier) / earlier, rounded HALF_UP to 4 decimals, then
        // multiplied by 100. For example, 120 against 100 gives 0.2000 and then 20.0000. When the
        // earlier value is zero, the rate is the Integer 100 instead, which avoids division by
        // zero, so rate values in the map may be Integer or BigDecimal.
        if (lastStorageQuantity.compareTo(BigDecimal.ZERO) == 0) {
            map.put("storageQuantityRate", 100);
        } else {
            map.put("storageQuantityRate", storageQuantity.subtract(lastStorageQuantity).divide(lastStorageQuantity, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
        }

        if (lastTotalQuantity.compareTo(BigDecimal.ZERO) == 0) {
            map.put("totalQuantityRate", 100);
        } else {
            map.put("totalQuantityRate", totalQuantity.subtract(lastTotalQuantity).divide(lastTotalQuantity, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
        }

        if (lastPurchaseAmount.compareTo(BigDecimal.ZERO) == 0) {
            map.put("purchaseAmountRate", 100);
        } else {
            map.put("purchaseAmountRate", purchaseAmount.subtract(lastPurchaseAmount).divide(lastPurchaseAmount, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
        }

        if (lastPurchaseTotalQuantity.compareTo(BigDecimal.ZERO) == 0) {
            map.put("purchaseTotalQuantityRate", 100);
        } else {
            map.put("purchaseTotalQuantityRate", purchaseTotalQuantity.subtract(lastPurchaseTotalQuantity).divide(lastPurchaseTotalQuantity, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
        }

        map.put("storageQuantity", storageQuantity);
        map.put("totalQuantity", totalQuantity);
        map.put("purchaseTotalQuantity", purchaseTotalQuantity);
        map.put("purchaseAmount", purchaseAmount);
        // data1 carries the per-day list, with amounts filled in where a row matched.
        map.put("data1", dayList);

        return map;
    }

    /**
     * 获取按数量和按金额的采购排行前十
     *
     * @return 排行数据
     */
    @Override
    public Map<String, Object> getPurchaseRankTopTen() throws Exception {
        // One PageData is reused: status is quantity for the first query, then overwritten with
        // amount for the second. Each list is already fetched before the key changes.
        Map<String, Object> map = new HashMap<>();
        PageData pd = new PageData();
        pd.put("status", "quantity");
        List<PageData> quantity = (List<PageData>) dao.findForList("PurchaseMapper.getPurchaseRankTopTen", pd);
        pd.put("status", "amount");
        List<PageData> amount = (List<PageData>) dao.findForList("PurchaseMapper.getPurchaseRankTopTen", pd);
        map.put("quantity", quantity);
        map.put("amount", amount);
        return map;
    }

    /**
     * 通过采购单id获取采购单pdf
     *
     * @param purchaseID 采购单id
     * @return 采购单表头
     */
    @Override
    public List<PurchasePDFHeader> getPurchaseHeaderToPDF(Integer purchaseID) throws Exception {
        return (List<PurchasePDFHeader>) dao.findForList("PurchaseMapper.getPurchaseHeaderToPDF", purchaseID);
    }

    /**
     * 通过采购单id获取采购单子表pdf
     *
     * @param purchaseID 采购单id
     * @return 采购单子表
     */
    @Override
    public List<PurchasePDFDetail> getPurchaseDetailToPDF(Integer purchaseID) throws Exception {
        return (List<PurchasePDFDetail>) dao.findForList("PurchaseMapper.getPurchaseDetailToPDF", purchaseID);
    }

    /**
     * 计算总数量
     *
     * @param pd 时间
     * @return 返回总数
     */
    private BigDecimal getTotalQuantityByTime(PageData pd) throws Exception {
        // A null result becomes zero, so the dashboard can call compareTo and do arithmetic
        // without a null check.
        BigDecimal b = (BigDecimal) dao.findForObject("PurchaseMapper.getTotalQuantityByTime", pd);
        if (b == null) {
            return new BigDecimal(BigInteger.ZERO);
        } else {
            return b;
        }
    }

    /**
     * 计算采购数量
     *
     * @param pd 时间
     * @return 返回采购数量
     */
    private BigDecimal getPurchaseTotalQuantityByTime(PageData pd) throws Exception {
        // Same null-to-zero rule as the total quantity query, for the purchase quantity figure.
        BigDecimal b = (BigDecimal) dao.findForObject("PurchaseMapper.getPurchaseTotalQuantityByTime", pd);
        if (b == null) {
            return new BigDecimal(BigInteger.ZERO);
        } else {
            return b;
        }
    }

    /**
     * 根据时间计算出采购单金额
     *
     * @param pd 时间
     * @return list
     */
    private List<PageData> getPurchaseTotalAmountByTime(PageData pd) throws Exception {
        // Rows are expected to carry time and amount keys, which the dashboard method reads.
        return (List<PageData>) dao.findForList("PurchaseMapper.getPurchaseTotalAmountByTime", pd);
    }
}
