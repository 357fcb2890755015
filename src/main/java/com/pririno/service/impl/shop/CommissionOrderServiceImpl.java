/*
 * Manages commission orders: it creates them with their detail rows, lists them for paging and
 * spreadsheet export, and pays out or revokes their split among up to three members. Every list
 * and payout path first runs doRecommendCalculate, which rounds each amount column in place and
 * sets to 0.0 the amounts of levels whose member (and, for type 2, distributer) ID is null or 0.
 * doCommissionDivide then turns the remaining positive amounts into balance changes plus payment
 * or experience records through initCustomerPaymentList or initCustomerExpList. The callers then
 * stamp the order's status through updateCommissionOrder. Revoking uses the same path with every
 * amount negated.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.CustomerPayment;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.CommissionOrder;
import com.pririno.bean.shop.Customer;
import com.pririno.bean.shop.CustomerExp;
import com.pririno.bean.util.excel.report.CommissionOrderExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.shop.CommissionOrderDetailService;
import com.pririno.service.shop.CommissionOrderService;
import com.pririno.service.shop.CustomerExpService;
import com.pririno.service.shop.CustomerPaymentService;
import com.pririno.service.shop.CustomerService;
import com.pririno.util.DBLog;
import com.pririno.util.DecimalCalculate;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.exception.CommissionCalculateException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class CommissionOrderServiceImpl implements CommissionOrderService {

    @Resource
    private DaoSupport dao;
    @Resource
    private CommissionOrderDetailService commissionOrderDetailService;
    @Resource
    private CustomerPaymentService customerPaymentService;
    @Resource
    private CustomerExpService customerExpService;
    /**
     * Used by doCommissionDivide to apply the per-member money or experience deltas before the
     * matching records are inserted.
     */
    @Resource
    private CustomerService customerService;

    /***
     * 新增佣金订单
     *
     * @param storeID
     * @param orderID
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "新增佣金订单")
    public int insertCommissionOrder(Integer storeID, Integer orderID) throws Exception {
        // Inserts the order header from the order ID alone, then its detail rows for the store.
        // Either step affecting no rows is reported as a generic busy error. The header's row
        // count is returned.
        int commissionOrderRow = (Integer) dao.save("CommissionOrderMapper.insertCommissionOrder", orderID);
        int commissionOrderDetailRow = commissionOrderDetailService.insertCommissionOrderDetail(storeID, orderID);
        if (commissionOrderRow == 0 || commissionOrderDetailRow == 0) {
            throw new Exception("系统繁忙，请稍后再试");
        }
        return commissionOrderRow;
    }

    /***
     * 获取佣金订单列表
     *
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<PageData> getCommissionOrderListPage(Page page) throws Exception {
        // Rows come back as raw maps, and each is reformatted in place by doRecommendCalculate.
        // Callers therefore receive rounded amounts, with 0.0 for levels that have no member.
        List<PageData> list = (List<PageData>) dao.findForList("CommissionOrderMapper.getCommissionOrderListPage", page);
        /***首先将佣金订单中返回的数据进行格式化*****/
        ListIterator<PageData> iterator = list.listIterator();
        while (iterator.hasNext()) {
            PageData pageData = iterator.next();
            doRecommendCalculate(pageData);
        }

        return list;
    }

    /***
     * 获取佣金订单列表excel
     *
     * @param page
     * @return
     * @throws Exception
     */
    @Override
    public List<CommissionOrderExcel> getCommissionOrderExcelList(Page page) throws Exception {
        //将佣金订单列表获取后再进行处理
        List<CommissionOrderExcel> commissionOrderExcelList = new ArrayList<CommissionOrderExcel>();
        List<PageData> list = getCommissionOrderListPage(page);
        ListIterator<PageData> iterator = list.listIterator();
        while (iterator.hasNext()) {
            PageData pageData = iterator.next();
            // Each key read here must be present and non-null, since calling toString() on a
            // missing value throws NullPointerException.
            Integer distributerID = Integer.valueOf(pageData.get("distributer_id").toString());
            Integer commissionTypeID = Integer.valueOf(pageData.get("commission_type_id").toString());
            String nick_name = pageData.get("nick_name").toString();
            // A customer ID of "0" marks an empty level, so that level's name column is left
            // blank.
            String nick_name1 = "0".equals(pageData.get("customer_id1").toString()) ? "" : pageData.get("nick_name1").toString();
            String nick_name2 = "0".equals(pageData.get("customer_id2").toString()) ? "" : pageData.get("nick_name2").toString();
            String nick_name3 = "0".equals(pageData.get("customer_id3").toString()) ? "" : pageData.get("nick_name3").toString();
            //处理营销商获得营销商效益/推荐商效益的情况
            if (distributerID > 0 && commissionTypeID == 2) {
                // For type 2 orders placed by a distributer, calculateSalesCommission assigns
                // amount1 to the ordering member itself, so the names shift down one level to
                // match. For example, orderer A with levels B, C and D gives columns A, B and C,
                // and D drops out.
                nick_name3 = nick_name2;
                nick_name2 = nick_name1;
                nick_name1 = nick_name;
            }
            // The order-member column always uses the raw nick_name. The three level columns pair
            // amount1 to amount3 with the possibly shifted names.
            commissionOrderExcelList.add(new CommissionOrderExcel(
                    pageData.get("sales_channel_name").toString(),
                    pageData.get("order_number").toString(),
                    pageData.get("nick_name").toString(),
                    pageData.get("tracking_date").toString(),
                    pageData.get("pay_amount_actual").toString(),
                    pageData.get("order_status").toString(),
                    pageData.get("amount1").toString(),
                    nick_name1,
                    pageData.get("amount2").toString(),
                    nick_name2,
                    pageData.get("amount3").toString(),
                    nick_name3,
                    pageData.get("commission_name").toString(),
                    pageData.get("commission_status").toString()
            ));
        }
        return commissionOrderExcelList;
    }


    /***
     * 更新佣金订单信息
     *
     * @param commissionOrder
     * @param systemUser
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "更新佣金订单信息")
    public int updateCommissionOrder(CommissionOrder commissionOrder, SystemUser systemUser) throws Exception {
        // Every update stamps the modification time and the operator's ID. The divide, revoke and
        // divide-all paths all go through here, so they carry this audit data too.
        commissionOrder.setModifyDate(new Date());
        commissionOrder.setModifyBy(systemUser.getSystemUserID().toString());
        return (Integer) dao.update("CommissionOrderMapper.updateCommissionOrder", commissionOrder);
    }

    /**
     * 佣金单个拨比
     *
     * @param commissionOrder
     * @param systemUser
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "单个分成更新佣金订单信息")
    public int updateCommissionOrderByDivide(CommissionOrder commissionOrder, SystemUser systemUser) throws Exception {
        // Loads the order's commission row by ID. A missing row returns -1 before any balance is
        // touched, whereas the revoke path throws.
        PageData pd = (PageData) dao.findForObject("CommissionOrderMapper.getCommissionDetailByID", commissionOrder.getCommissionOrderID());
        if (pd == null) {
            return -1;
        }
        // Members are credited first, and the returned total is then stored on the order together
        // with status 84 and the hand-out operator and time. A status update affecting no rows
        // raises CommissionCalculateException.
        BigDecimal totalAmount = doCommissionDivide(systemUser, pd, true);
        //改变佣金订单的状态为佣金已发放
        commissionOrder.setTotalAmount(totalAmount);
        commissionOrder.setStatusID(84);
        commissionOrder.setHandOutBy(systemUser.getSystemUserID());
        commissionOrder.setHandOutDate(new Date());
        if (updateCommissionOrder(commissionOrder, systemUser) <= 0) {
            throw new CommissionCalculateException("佣金订单错误：佣金订单状态更新失败");
        }
        return 1;
    }

    /**
     * 佣金订单撤销拨比-分成撤销动作
     *
     * @param commissionOrder
     * @param systemUser
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "撤销佣金订单分成")
    public int updateCommissionOrderByRevokeDivide(CommissionOrder commissionOrder, SystemUser systemUser) throws Exception {
        // Here a missing row is an error rather than a -1 result.
        PageData pd = (PageData) dao.findForObject("CommissionOrderMapper.getCommissionDetailByID", commissionOrder.getCommissionOrderID());
        if (pd == null) {
            throw new CommissionCalculateException("佣金订单错误：此佣金分成订单不存在");
        }
        // Passing false negates each amount, so balances are debited and offsetting records are
        // inserted. The returned total is discarded, and the order only receives status 86.
        doCommissionDivide(systemUser, pd, false);
        commissionOrder.setStatusID(86);
        if (updateCommissionOrder(commissionOrder, systemUser) <= 0) {
            throw new CommissionCalculateException("佣金订单错误：佣金订单状态更新失败");
        }
        return 1;
    }

    /**
     * 一键分成,分成当前系统中所有可以分成的佣金订单
     *
     * @param systemUser
     * @return
     * @throws Exception
     */
    @Override
    @DBLog(description = "一键分成,分成当前系统中所有可以分成的佣金订单")
    public int updateCommissionOrderByDivideAll(SystemUser systemUser) throws Exception {
        Integer storeID = systemUser.getStoreID();
        // Fetches every row the mapper considers ready for payout within the operator's store. An
        // empty result returns -1.
        List<PageData> list = (List<PageData>) dao.findForList("CommissionOrderMapper.getCommissionDetailAll", storeID);
        if (list.size() == 0) {
            return -1;
        }
        ListIterator<PageData> iterator = list.listIterator();
        while (iterator.hasNext()) {
            PageData pd = iterator.next();
            // A fresh CommissionOrder per row carries only the ID, total, status and hand-out
            // fields, so updateCommissionOrder changes just those plus the audit fields. An
            // exception on any row ends the loop, so the rows after it are not processed.
            CommissionOrder commissionOrder = new CommissionOrder();
            BigDecimal totalAmount = doCommissionDivide(systemUser, pd, true);
            //改变佣金订单的状态为佣金已发放
            commissionOrder.setCommissionOrderID(pd.getInteger("commission_order_id"));
            commissionOrder.setTotalAmount(totalAmount);
            commissionOrder.setStatusID(84);
            commissionOrder.setHandOutBy(systemUser.getSystemUserID());
            commissionOrder.setHandOutDate(new Date());
            if (updateCommissionOrder(commissionOrder, systemUser) <= 0) {
                throw new CommissionCalculateException("佣金订单错误：佣金订单状态更新失败");
            }
        }
        return 1;
    }

    /**
     * 分成实现方法
     */
    private BigDecimal initCustomerExpList(PageData pd, List<CustomerExp> list, List<Customer> cuList, SystemUser systemUser, boolean flag, int start, int end, int typeID) {
        // Walks member levels from start to end, pairing key customer_id{i} with amount1, amount2
        // and so on in order. For example, start 1 and end 3 pair customer_id1 with amount1
        // through customer_id3 with amount3. Only a member with a non-zero ID and a strictly
        // positive amount gets a CustomerExp record and a Customer experience delta, both appended
        // to the caller's lists. The method returns the sum of the possibly negated amounts.
        BigDecimal totalAmount = new BigDecimal("0");
        BigDecimal invert = new BigDecimal("-1");
        int j = 1;
        for (int i = start; i <= end; i++) {
            String customer_id = "customer_id" + i;
            String amount_num = "amount" + j++;
            Integer customerID = pd.getInteger(customer_id);
            BigDecimal amount = new BigDecimal(pd.get(amount_num).toString());
            if (ifExist(customerID) && amount.compareTo(new BigDecimal("0")) == 1) {
                CustomerExp exp = new CustomerExp();
                Customer cu = new Customer();
                Date dt = new Date();
                // A false flag negates the amount, so the same entries reverse an earlier payout.
                amount = flag ? amount : amount.multiply(invert);
                String systemUserID = systemUser.getSystemUserID().toString();
                exp.setCustomerID(customerID);
                cu.setCustomerID(customerID);
                // intValue() drops any fraction. This path runs only for type 3, whose amounts
                // have already passed through round with scale 0 in doRecommendCalculate.
                exp.setTransactionAmount(amount.intValue());
                cu.setBalanceExp(amount.intValue());
                exp.setTransactionTypeID(typeID);
                exp.setOrderID(pd.getInteger("order_id"));
                exp.setCreatedDate(dt);
                cu.setModifyDate(dt);
                exp.setCreatedBy(systemUserID);
                cu.setModifyBy(systemUserID);
                cuList.add(cu);
                list.add(exp);
                totalAmount = totalAmount.add(amount);
            }
        }
        return totalAmount;
    }

    /**
     * 初始化佣金类型实体list
     *
     * @return
     */
    private BigDecimal initCustomerPaymentList(PageData pd, List<CustomerPayment> list, List<Customer> cuList, SystemUser systemUser, boolean flag, int start, int end, int typeID) {
        // Performs the same walk as initCustomerExpList, except that index 0 maps to the key
        // customer_id, which is the ordering member, for type 2. For example, start 0 and end 2
        // pair customer_id, customer_id1 and customer_id2 with amount1, amount2 and amount3.
        // Amounts stay BigDecimal for both the payment record and the balance delta.
        BigDecimal totalAmount = new BigDecimal("0");
        BigDecimal invert = new BigDecimal("-1");
        int j = 1;
        for (int i = start; i <= end; i++) {
            String customer_id = (i == 0) ? "customer_id" : "customer_id" + i;
            String amount_num = "amount" + j++;
            Integer customerID = pd.getInteger(customer_id);
            BigDecimal amount = new BigDecimal(pd.get(amount_num).toString());
            // Amounts that doRecommendCalculate set to 0.0 fail the strictly positive test, so
            // empty levels produce no entries.
            if (ifExist(customerID) && amount.compareTo(new BigDecimal("0")) == 1) {
                CustomerPayment cu = new CustomerPayment();
                Customer customer = new Customer();
                Date dt = new Date();
                String systemUserID = systemUser.getSystemUserID().toString();
                amount = flag ? amount : amount.multiply(invert);
                cu.setCustomerID(customerID);
                customer.setCustomerID(customerID);
                cu.setPayAmount(amount);
                customer.setBalance(amount);
                cu.setPaymentModeID(typeID);
                cu.setOrderID(pd.getInteger("order_id"));
                cu.setCreatedBy(systemUserID);
                customer.setModifyBy(systemUserID);
                cu.setCreatedDate(dt);
                customer.setModifyDate(dt);
                cuList.add(customer);
                list.add(cu);
                totalAmount = totalAmount.add(amount);
            }
        }
        return totalAmount;
    }

    /***
     * 佣金订单中店家的效益进行不同位数的换算
     * @param pageData
     */
    private void doRecommendCalculate(PageData pageData) {
        // Types 1 and 3 round each level amount to 2 and 0 places respectively, keeping only
        // levels that have a member. Type 2 also requires the matching distributer IDs. Other
        // types leave the row unchanged. A null type ID throws on unboxing in the switch.
        Integer commissionTypeID = pageData.getInteger("commission_type_id");
        switch (commissionTypeID) {
            case 1:
                //保留两位小数
                calculateRecommendCommission(pageData, 2);
                break;
            case 2:
                //保留两位小数
                calculateSalesCommission(pageData, 2);
                break;
            case 3:
                //经验值取整
                calculateRecommendCommission(pageData, 0);
                break;
            default:
                break;
        }
    }


    /***
     * 按三级会员换算效益金额，会员不存在则为0
     * @param pageData
     * @param scale
     */
    private void calculateRecommendCommission(PageData pageData, int scale) {
        Integer customerID1 = pageData.getInteger("customer_id1");
        Integer customerID2 = pageData.getInteger("customer_id2");
        Integer customerID3 = pageData.getInteger("customer_id3");
        // Rounded values are stored back as Double, or as 0.0 when the level's ID is null or 0.
        // Later readers parse these values through toString().
        pageData.put("amount1", ifExist(customerID1) ? DecimalCalculate.round(Double.valueOf(pageData.get("amount1").toString()), scale) : 0.0);
        pageData.put("amount2", ifExist(customerID2) ? DecimalCalculate.round(Double.valueOf(pageData.get("amount2").toString()), scale) : 0.0);
        pageData.put("amount3", ifExist(customerID3) ? DecimalCalculate.round(Double.valueOf(pageData.get("amount3").toString()), scale) : 0.0);
    }

    /***
     * 计算营销者获得商城/服务订单销售效益
     * @param pageData
     * @param scale
     */
    private void calculateSalesCommission(PageData pageData, int scale) {
        Integer customerID = pageData.getInteger("customer_id");
        Integer customerID1 = pageData.getInteger("customer_id1");
        Integer customerID2 = pageData.getInteger("customer_id2");
        Integer customerID3 = pageData.getInteger("customer_id3");
        Integer distributerID = pageData.getInteger("distributer_id");
        Integer distributerID1 = pageData.getInteger("distributer_id1");
        Integer distributerID2 = pageData.getInteger("distributer_id2");
        Integer distributerID3 = pageData.getInteger("distributer_id3");
        //下单会员不是营销者
        if (!ifExist(distributerID)) {
            // The orderer is not a distributer, so level N keeps its amount only when both
            // customer_idN and distributer_idN are set.
            pageData.put("amount1", ifExist(customerID1) && ifExist(distributerID1) ? DecimalCalculate.round(Double.valueOf(pageData.get("amount1").toString()), scale) : 0.0);
            pageData.put("amount2", ifExist(customerID2) && ifExist(distributerID2) ? DecimalCalculate.round(Double.valueOf(pageData.get("amount2").toString()), scale) : 0.0);
            pageData.put("amount3", ifExist(customerID3) && ifExist(distributerID3) ? DecimalCalculate.round(Double.valueOf(pageData.get("amount3").toString()), scale) : 0.0);
        } else {
            //下单会员本身是营销者，从其本人开始计算
            pageData.put("amount1", ifExist(customerID) && ifExist(distributerID) ? DecimalCalculate.round(Double.valueOf(pageData.get("amount1").toString()), scale) : 0.0);
            // With the orderer as a distributer, the chain shifts by one: amount1 went to
            // customer_id itself, amount2 goes to customer_id1 and amount3 to customer_id2, each
            // gated by its matching distributer ID. This matches start 0 in doCommissionDivide and
            // the name shift in the Excel export.
            pageData.put("amount2", ifExist(customerID1) && ifExist(distributerID1) ? DecimalCalculate.round(Double.valueOf(pageData.get("amount2").toString()), scale) : 0.0);
            pageData.put("amount3", ifExist(customerID2) && ifExist(distributerID2) ? DecimalCalculate.round(Double.valueOf(pageData.get("amount3").toString()), scale) : 0.0);
        }
    }

    /***
     * 判断ID是否有效（非空且不为0）
     * @param data
     * @return
     */
    private boolean ifExist(Integer data) {
        // Null and 0 are treated alike as no ID, which is how rows mark an empty level.
        return (data != null && data != 0) ? true : false;
    }

    /***
     * 分成操作
     *
     * @param systemUser
     * @param pd
     * @param isDivide
     * @throws Exception
     */
    private BigDecimal doCommissionDivide(SystemUser systemUser, PageData pd, boolean isDivide) throws Exception {


        // Stays null for a commission type outside 1 to 3, because no case assigns it.
        BigDecimal totalAmount = null;
        //佣金订单中的数值进行 位数的换算
        doRecommendCalculate(pd);
        //首先判断当前佣金订单的佣金类型,进行不同的处理变化
        Integer commissionTypeID = pd.getInteger("commission_type_id");
        // The rounding above sets the amounts of absent members to 0.0, so the list builders skip
        // them. The three lists are filled by those builders and written only when at least one
        // member qualified.
        List<CustomerPayment> paymentlist = new ArrayList<CustomerPayment>();
        List<CustomerExp> explist = new ArrayList<CustomerExp>();
        List<Customer> cuList = new ArrayList<Customer>();
        // Cleared when a batch insert reports failure, which leads to CommissionCalculateException
        // after the switch.
        boolean flag = true;
        switch (commissionTypeID) {
            case 1:
                totalAmount = initCustomerPaymentList(pd, paymentlist, cuList, systemUser, isDivide, 1, 3, 13);
                //更新用户余额
                if (cuList.size() > 0) {
                    // Balances are updated before the payment records are inserted.
                    customerService.batchUpdateCustomerBalance(cuList);
                    if (customerPaymentService.batchInsertCustomerPayment(paymentlist) < 0) {
                        flag = false;
                    }
                }
                break;
            case 2:
                // Type 2 starts at the orderer (index 0) when the order has a distributer ID, and
                // otherwise at the first upline level. Three levels are walked either way.
                int start = ifExist(pd.getInteger("distributer_id")) ? 0 : 1;
                totalAmount = initCustomerPaymentList(pd, paymentlist, cuList, systemUser, isDivide, start, start + 2, 12);
                if (cuList.size() > 0) {
                    customerService.batchUpdateCustomerBalance(cuList);
                    if (customerPaymentService.batchInsertCustomerPayment(paymentlist) <= 0) {
                        flag = false;
                    }
                }
                break;
            case 3:
                //经验值类型分成
                totalAmount = initCustomerExpList(pd, explist, cuList, systemUser, isDivide, 1, 3, 3);
                if (cuList.size() > 0) {
                    // The experience type updates the experience balance instead of the money
                    // balance and records CustomerExp rows.
                    customerService.batchUpdateCustomerBalanceExp(cuList);
                    if (customerExpService.batchInsertCustomerExp(explist) <= 0) {
                        flag = false;
                    }
                }
                break;
        }
        if (!flag) {
            throw new CommissionCalculateException("佣金订单错误：此佣金订单分成失败");
        }
        return totalAmount;
    }
}
