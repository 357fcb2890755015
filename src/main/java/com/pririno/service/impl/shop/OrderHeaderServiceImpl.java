/*
 * Order header service built on the DAO's named "OrderHeaderMapper" statements. Most methods pass
 * a Page, PageData, map or ID to one statement and cast the result. Two dashboard methods turn a
 * day count into a date window, run counts and sums for that window, and turn them into percentage
 * rates. The Excel import checks each row against the store, customer, delivery type, existing
 * order numbers and location names, and adds an address if none matches. It then inserts the
 * header, prices the SKU list, and updates amounts, virtual stock, details and commission in that
 * order.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.shop.Customer;
import com.pririno.bean.shop.CustomerAddress;
import com.pririno.bean.shop.OrderHeader;
import com.pririno.bean.util.excel.report.AgentBillOrderExcel;
import com.pririno.bean.util.excel.report.AgentBillOrderProduct;
import com.pririno.bean.util.excel.report.OrderExcel;
import com.pririno.bean.util.excel.report.OrderOnShopExcel;
import com.pririno.bean.util.excel.report.OrderProductExcel;
import com.pririno.bean.util.excel.report.OrderProfitExcel;
import com.pririno.bean.util.excel.report.OrderReportExcel;
import com.pririno.bean.util.excel.report.OrderSaleExcel;
import com.pririno.bean.util.excel.report.OrderShippingExcel;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.CityService;
import com.pririno.service.basic.CountryService;
import com.pririno.service.basic.DeliveryTypeStoreService;
import com.pririno.service.basic.DistrictService;
import com.pririno.service.basic.ProductPriceService;
import com.pririno.service.basic.ProductService;
import com.pririno.service.basic.StateService;
import com.pririno.service.shop.CommissionOrderService;
import com.pririno.service.shop.CustomerAddressService;
import com.pririno.service.shop.CustomerService;
import com.pririno.service.shop.OrderDetailService;
import com.pririno.service.shop.OrderGiftCardService;
import com.pririno.service.shop.OrderHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.DateUtil;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.exception.ImportOrderException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
public class OrderHeaderServiceImpl implements OrderHeaderService {

	@Resource
	private DaoSupport dao;

	@Resource
	private OrderGiftCardService orderGiftCardService;

	@Resource
	private CustomerService customerService;

	@Resource
	private ProductPriceService productPriceService;

	@Resource
	private OrderDetailService orderDetailService;

	@Resource
	private ProductService productService;

	@Resource
	private CommissionOrderService commissionOrderService;

	@Resource
	private CountryService countryService;

	@Resource
	private DistrictService districtService;

	@Resource
	private StateService stateService;

	@Resource
	private CityService cityService;

	@Resource
	private CustomerAddressService customerAddressService;

	@Resource
	private DeliveryTypeStoreService deliveryTypeStoreService;

	@Override
	public List<PageData> getOrderListPage(Page p) throws Exception {
		return (List<PageData>) dao.findForList("OrderHeaderMapper.getOrderListPage", p);
	}

	@Override
	public List<OrderOnShopExcel> getOrderOnShopExcelList(Page p) throws Exception {
		return (List<OrderOnShopExcel>) dao.findForList("OrderHeaderMapper.getOrderOnShopExcelList", p);
	}

	@Override
	public PageData getOrderHeader(int orderID) throws Exception {
		return (PageData) dao.findForObject("OrderHeaderMapper.getOrderHeaderByID", orderID);
	}

	@Override
	public OrderHeader getOrderHeaderBeanByIDInAll(int orderID) throws Exception {
		return (OrderHeader) dao.findForObject("OrderHeaderMapper.getOrderHeaderBeanByIDInAll", orderID);
	}

	/**
	 * 修改订单主表信息
	 */
	@DBLog(description = "修改订单")
	@Override
	public int updateOrderHeaderSelective(OrderHeader orderHeader) throws Exception {
		return (int) dao.update("OrderHeaderMapper.updateByPrimaryKeySelective", orderHeader);
	}

	@Override
	public List<PageData> getCustomerHistoryOrderListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("OrderHeaderMapper.getCustomerHistoryOrderListPage", page);
	}

	@Override
	public BigDecimal getOrderHeaderItemAmount(int orderID) throws Exception {
		return(BigDecimal) dao.findForObject("OrderHeaderMapper.getOrderHeaderItemAmount",orderID);
	}

	@Override
	public BigDecimal getOrderHeaderTotalAmount(int orderID) throws Exception {
		return (BigDecimal) dao.findForObject("OrderHeaderMapper.getOrderHeaderTotalAmount", orderID);
	}

	@DBLog(description = "修改订单状态")
	@Override
	public int updateOrderStatus(int orderID, int orderStatus) throws Exception {
		// The keys orderID and orderStatusID are the parameter names handed to the update
		// statement, so renaming them changes what the statement receives.
		Map<String, Object> map = new HashMap<>();
		map.put("orderID", orderID);
		map.put("orderStatusID", orderStatus);
		return (int) dao.update("OrderHeaderMapper.updateOrderStatus", map);
	}

	@DBLog(description = "修改订单审核状态")
	@Override
	public int updateOrderAuditStatus(int orderID, int orderAuditStatus) throws Exception {
		// Same pattern as updateOrderStatus, but the status goes under the key auditStatusID.
		Map<String, Object> map = new HashMap<>();
		map.put("orderID", orderID);
		map.put("auditStatusID", orderAuditStatus);
		return (int) dao.update("OrderHeaderMapper.updateOrderAuditStatus", map);
	}

	/**
	 * 取消订单
	 */
	@DBLog(description = "取消订单")
	@Override
	public void saveCancelOrder(int orderID) throws Exception {
		// 修改订单状态
		this.updateOrderStatus(orderID, 31);
		// 修改订单审核状态
		this.updateOrderAuditStatus(orderID, 50);
	}

	@Override
	public OrderHeader getOrderHeaderBeanByIDInAllForUpdate(int orderID) throws Exception {
		return (OrderHeader) dao.findForObject("OrderHeaderMapper.getOrderHeaderBeanByIDInAllForUpdate", orderID);
	}

	@Override
	public OrderHeader getOrderHeaderByOrderAuditID(int orderAuditID) throws Exception {
		return (OrderHeader) dao.findForObject("OrderHeaderMapper.getOrderHeaderByOrderAuditID", orderAuditID);
	}

	@Override
	public OrderHeader getOrderHeaderByOrderAuditIDInAll(int orderAuditID) throws Exception {
		return (OrderHeader) dao.findForObject("OrderHeaderMapper.getOrderHeaderByOrderAuditIDInAll", orderAuditID);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getOrderChart(PageData pd) throws Exception {
		return (List<PageData>) dao.findForList("OrderHeaderMapper.getOrderChart", pd);
	}

	@Override
	public Map<String, Object> getOrderChartAndOtherMsg(Integer days, Integer storeID) throws Exception {
		Map<String, Object> map = new HashMap<>();
		String start = null;
		String end = null;
		String lastEnd = null;
		//判断数据条件：当天或近N天
		if (days == 0) {
			// With days == 0 the window is today only, and lastEnd is one day back.
			start = DateUtil.getDay();
			end = DateUtil.getDay();
			lastEnd = DateUtil.getBeforeDayDate(1);
		} else {
			// For N days the window runs from N-1 days back to today, which is N days including
			// today. lastEnd is 2N-1 days back. Example: days = 7 gives start 6 days back, end
			// today, lastEnd 13 days back.
			start = DateUtil.getBeforeDayDate(days - 1);
			end = DateUtil.getBeforeDayDate(0);
			lastEnd = DateUtil.getBeforeDayDate((days * 2) - 1);
		}
		//顾客数据
		PageData pd = new PageData();
		// One PageData is shared by every query below, so any key added or removed changes the
		// queries that follow.
		pd.put("start", start);
		pd.put("end", end);
		pd.put("storeID", storeID);
		// Only the size of the returned list is used, as the active-customer count.
		List<Integer> activeCustomerList = this.getActiveCustomerByStoreIDAndTime(pd);
		BigDecimal activeCustomer = new BigDecimal(activeCustomerList.size());
		BigDecimal customer = customerService.getNewCustomerByStoreIDAndTime(pd);
		//订单流水数据
		BigDecimal totalAmount = this.getOrderHeaderTotalAmountByStoreIDAndTime(pd);
		//订单数据
		List<PageData> orders = this.getOrderChart(pd);
		//按状态筛选的订单数据
		pd.put("status", 14);
		// The status 14 key is added for this one chart query and removed right after, so later
		// queries do not filter on it.
		List<PageData> pays = this.getOrderChart(pd);
		pd.remove("status");

		//上一次顾客数据
		pd.put("lastEnd", lastEnd);
		// The previous-period queries reuse the same start, end and storeID and add lastEnd; what
		// each statement does with these keys is up to the mapper.
		List<Integer> lastActiveCustomerList = this.getActiveCustomerByStoreIDAndTime(pd);
		BigDecimal lastActiveCustomer = new BigDecimal(lastActiveCustomerList.size());
		BigDecimal lastCustomer = customerService.getNewCustomerByStoreIDAndTime(pd);
		//上一次订单流水数据
		BigDecimal lastTotalAmount = this.getOrderHeaderTotalAmountByStoreIDAndTime(pd);
		//上一次订单数据
		List<PageData> lastOrders = this.getOrderChart(pd);

		// Two separate day lists from start to end let order counts and status-filtered counts be
		// filled in on their own. Days with no matching row stay as DateUtil returned them.
		List<PageData> data1 = DateUtil.getDatesBetweenTwoDate(start, end);
		List<PageData> data2 = DateUtil.getDatesBetweenTwoDate(start, end);
		BigDecimal orderCount = new BigDecimal(BigInteger.ZERO);
		BigDecimal lastOrderCount = new BigDecimal(BigInteger.ZERO);
		for (PageData da1 : data1) {
			for (PageData p1 : orders) {
				// Rows are matched to days by their time string. orderCount sums only rows that
				// match a day in the list, while lastOrderCount below sums every returned row.
				if (p1.getString("time").equals(da1.getString("time"))) {
					orderCount = orderCount.add(new BigDecimal(p1.get("amount").toString()));
					// The cast to Long needs the statement to return amount as Long; any other
					// numeric type throws ClassCastException.
					da1.put("amount", (Long) p1.get("amount"));
				}
			}
		}
		for (PageData da2 : data2) {
			for (PageData p2 : pays) {
				if (p2.getString("time").equals(da2.getString("time"))) {
					// Only the per-day entry is filled here; no total is kept for the
					// status-filtered rows.
					da2.put("amount", (Long) p2.get("amount"));
				}
			}
		}
		for (PageData p3 : lastOrders) {
			lastOrderCount = lastOrderCount.add(new BigDecimal(p3.get("amount").toString()));
		}
		//data1 => 订单数,data2 => 按状态筛选的订单数
		map.put("data1", data1);
		map.put("data2", data2);
		map.put("orderCount", orderCount);
		map.put("totalAmount", totalAmount);
		map.put("customer", customer);
		map.put("activeCustomer", activeCustomer);
		// Each rate is (current − previous) / previous, rounded to 4 places half-up, then times
		// 100. Example: 15 active now and 12 before gives 3/12 = 0.2500, so 25.0000. A previous
		// value of zero stores the Integer 100 instead, which avoids dividing by zero.
		if (lastActiveCustomer.compareTo(BigDecimal.ZERO) == 0) {
			map.put("activeCustomerRate", 100);
		} else {
			map.put("activeCustomerRate", activeCustomer.subtract(lastActiveCustomer)
					.divide(lastActiveCustomer, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
		}
		if (lastCustomer.compareTo(BigDecimal.ZERO) == 0) {
			map.put("customerRate", 100);
		} else {
			map.put("customerRate", customer.subtract(lastCustomer)
					.divide(lastCustomer, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
		}
		if (lastOrderCount.compareTo(BigDecimal.ZERO) == 0) {
			map.put("orderRate", 100);
		} else {
			map.put("orderRate", orderCount.subtract(lastOrderCount)
					.divide(lastOrderCount, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
		}
		if (lastTotalAmount.compareTo(BigDecimal.ZERO) == 0) {
			map.put("totalAmountRate", 100);
		} else {
			map.put("totalAmountRate", totalAmount.subtract(lastTotalAmount)
					.divide(lastTotalAmount, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	private List<Integer> getActiveCustomerByStoreIDAndTime(PageData pd) throws Exception {
		return (List<Integer>) dao.findForList("OrderHeaderMapper.getActiveCustomerByStoreIDAndTime", pd);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrderSaleExcel> getOrderSaleTotalListPage(Page page) throws Exception  {
		return (List<OrderSaleExcel>) dao.findForList("OrderHeaderMapper.getAgentOrderSaleTotalListPage", page);
	}

	private BigDecimal getOrderTotalAmountByOrderStatusAndTime(PageData pd) throws Exception {
		// A null sum becomes 0.00, so callers can compare and divide without null checks.
		BigDecimal b = (BigDecimal) dao.findForObject("OrderHeaderMapper.getOrderTotalAmountByOrderStatusAndTime", pd);
		if (b == null) return new BigDecimal("0.00");
		else return b;
	}

	private BigDecimal getOrderHeaderTotalAmountByStoreIDAndTime(PageData pd) throws Exception {
		// Same null-to-0.00 rule as getOrderTotalAmountByOrderStatusAndTime. This keeps the
		// totalAmountRate division and comparisons free of nulls.
		BigDecimal b = (BigDecimal) dao.findForObject("OrderHeaderMapper.getOrderHeaderTotalAmountByStoreIDAndTime", pd);
		if (b == null) return new BigDecimal("0.00");
		else return b;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrderProfitExcel> getProfitTotalListPage(Page page) throws Exception {
		return (List<OrderProfitExcel>) dao.findForList("OrderHeaderMapper.getProfitTotalListPage", page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrderProductExcel> getOrderProductTotalListPage(Page page) throws Exception {
		return (List<OrderProductExcel>) dao.findForList("OrderHeaderMapper.getOrderProductTotalListPage", page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AgentBillOrderProduct> getAgentBillOrderProductListPage(Page page) throws Exception {
		return (List<AgentBillOrderProduct>) dao.findForList("OrderHeaderMapper.getAgentBillOrderProductListPage", page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<AgentBillOrderExcel> getAgentBillOrderTotalListPage(Page page) throws Exception {
		return (List<AgentBillOrderExcel>) dao.findForList("OrderHeaderMapper.getAgentBillOrderTotalListPage", page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OrderExcel> getOrderExcelListPage(Page page) throws Exception {
		return (List<OrderExcel>) dao.findForList("OrderHeaderMapper.getOrderExcelListPage", page);
	}

	@Override
	public List<OrderReportExcel> getOrderReportExcelListPage(Page page) throws Exception {
		// Runs the same statement as getOrderExcelListPage. Generics are erased, so the elements
		// are whatever type the statement maps to, whatever the declared OrderReportExcel type
		// says.
		return (List<OrderReportExcel>) dao.findForList("OrderHeaderMapper.getOrderExcelListPage", page);
	}

	@Override
	public List<OrderShippingExcel> getOrderShippingTotalListPage(Page page) throws Exception {
		return (List<OrderShippingExcel>) dao.findForList("OrderHeaderMapper.getOrderShippingTotalListPage", page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, Object> getOrderIndexRightMsg(Integer days, Integer storeID) throws Exception {
		Map<String, Object> map = new HashMap<>();
		String start = null;
		String end = null;
		String lastEnd = null;
		//判断数据条件：当天或近N天
		if (days == 0) {
			// Same window rule as getOrderChartAndOtherMsg; only start, end and storeID are put
			// into pd.
			start = DateUtil.getDay();
			end = DateUtil.getDay();
			lastEnd = DateUtil.getBeforeDayDate(1);
		} else {
			start = DateUtil.getBeforeDayDate(days - 1);
			end = DateUtil.getBeforeDayDate(0);
			lastEnd = DateUtil.getBeforeDayDate((days * 2) - 1);
		}
		PageData pd = new PageData();
		pd.put("start", start);
		pd.put("end", end);
		pd.put("storeID", storeID);
		BigDecimal orderCount = new BigDecimal(BigInteger.ZERO);
		BigDecimal payCount = new BigDecimal(BigInteger.ZERO);
		//订单数据
		List<PageData> orders = this.getOrderChart(pd);
		//按订单状态统计金额
		pd.put("orderStatus", 31);
		// Each put overwrites orderStatus, so each sum covers one status value: 31, then 32, then
		// 33.
		BigDecimal cancelOrder = this.getOrderTotalAmountByOrderStatusAndTime(pd);
		pd.put("orderStatus", 32);
		BigDecimal sendingOutOrder = this.getOrderTotalAmountByOrderStatusAndTime(pd);
		pd.put("orderStatus", 33);
		BigDecimal sentOutOrder = this.getOrderTotalAmountByOrderStatusAndTime(pd);
		// pd still holds orderStatus 33 from the last put, so this chart query receives that key,
		// and so does the gift card query below.
		List<PageData> pays = this.getOrderChart(pd);
		// orderCount and payCount add up the amount column over all returned rows; no matching to
		// days is done here.
		for (PageData p1 : orders) {
			orderCount = orderCount.add(new BigDecimal(p1.get("amount").toString()));
		}
		for (PageData p2 : pays) {
			payCount = payCount.add(new BigDecimal(p2.get("amount").toString()));
		}
		//未领取礼品卡数据
		PageData orderGiftCard = orderGiftCardService.getUnclaimedGiftCardByStoreIDAndTime(pd);
		BigDecimal sumOrderGift = new BigDecimal(BigInteger.ZERO);
		BigDecimal unclaimedOrderGift = new BigDecimal(BigInteger.ZERO);
		// With no gift card row, both values stay zero and the rate below becomes 0.
		if (orderGiftCard != null) {
			sumOrderGift = new BigDecimal(orderGiftCard.get("sum").toString());
			unclaimedOrderGift = new BigDecimal(orderGiftCard.get("unclaimed").toString());
		}
		//比例计算
		if (sumOrderGift.compareTo(BigDecimal.ZERO) == 0) {
			map.put("orderGiftRate", 0);
		} else {
			// Unclaimed share of all gift cards. Example: 3 of 8 gives 0.3750, so 37.5000. Unlike
			// the growth rates in getOrderChartAndOtherMsg, a zero total gives 0 rather than 100.
			map.put("orderGiftRate", unclaimedOrderGift.divide(sumOrderGift, 4, RoundingMode.HALF_UP)
					.multiply(new BigDecimal("100")));
		}
		map.put("unclaimedOrderGift", unclaimedOrderGift); //不计算比例
		map.put("orderCount", orderCount);
		map.put("payCount", payCount);
		map.put("cancelOrder", cancelOrder);
		map.put("sendingOutOrder", sendingOutOrder);
		map.put("sentOutOrder", sentOutOrder);
		// All four rates share orderCount as the denominator. Example: payCount 40 and orderCount
		// 50 give 0.8000, so 80.0000. A zero orderCount sets every rate to 0.
		if (orderCount.compareTo(BigDecimal.ZERO) == 0) {
			map.put("payRate", 0);
			map.put("cancelOrderRate", 0);
			map.put("sendingOutOrderRate", 0);
			map.put("sentOutOrderRate", 0);
		} else {
			map.put("payRate", payCount.divide(orderCount, 4, RoundingMode.HALF_UP).multiply(new BigDecimal("100")));
			map.put("cancelOrderRate", cancelOrder.divide(orderCount, 4, RoundingMode.HALF_UP)
					.multiply(new BigDecimal("100")));
			map.put("sendingOutOrderRate", sendingOutOrder.divide(orderCount, 4, RoundingMode.HALF_UP)
					.multiply(new BigDecimal("100")));
			map.put("sentOutOrderRate", sentOutOrder.divide(orderCount, 4, RoundingMode.HALF_UP)
					.multiply(new BigDecimal("100")));
		}
		return map;
	}

	@Override
	public int batchInsertImportOrderExcel(List<OrderExcel> list, SystemUser user) throws Exception {
		// Rows are handled one at a time. A failed check throws ImportOrderException at that row,
		// and by then the DAO has already written the rows before it.
		for (OrderExcel oe : list) {
			// Objects.equals compares the boxed values, so a null store ID on the user never
			// matches.
			if (!Objects.equals(Integer.valueOf(oe.getStoreID()), user.getStoreID())) {
				throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”的商城ID：“" + oe.getStoreID() + "”与当前商城ID不符，请检查修改后在进行导入操作！");
			}
			Customer customer = customerService.getCustomerBeanByID(Integer.valueOf(oe.getCustomerID()));
			if (!Objects.equals(customer.getStoreID(), Integer.valueOf(oe.getStoreID()))) {
				throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”的会员ID为“" + oe.getCustomerID() + "”的会员不属于当前商城，请检查修改后在进行导入操作！");
			}
			PageData dts = deliveryTypeStoreService.getDeliveryTypeStoreByStoreIDAndDeliveryTypeID(Integer.valueOf(oe.getDeliveryTypeID()), Integer.valueOf(oe.getStoreID()));
			if (dts == null) {
				throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”的配送方式ID为“" + oe.getDeliveryTypeID() + "”的配送方式不存在，或者该配送方式未授权给当前商城，请检查修改后在进行导入操作！");
			}
			// A row that exists with is_authorized false gets the same message as a missing row.
			// The cast needs that column mapped as a Boolean.
			if (!((Boolean) dts.get("is_authorized"))) {
				throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”的配送方式ID为“" + oe.getDeliveryTypeID() + "”的配送方式不存在，或者该配送方式未授权给当前商城，请检查修改后在进行导入操作！");
			}
			// getOrderIDByOrderNumber returns -1 for an empty or unknown number, so only a
			// positive ID means a duplicate.
			Integer id = this.getOrderIDByOrderNumber(oe.getOrderNumber());
			if (id > 0) {
				throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”已存在，请检查修改后在进行导入操作！");
			}
			// Country, state, city and district are looked up by name along the parent chain. A
			// name that exists only under another parent comes back null and is rejected.
			Integer countryID = countryService.getCountryIDByName(oe.getCountryName());
			if (countryID == null) {
				throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”的国家“" + oe.getCountryName() + "”不存在，请检查修改后在进行导入操作！");
			}
			Integer stateID = stateService.getStateIDByStateNameAndCountryName(oe.getStateName(), oe.getCountryName());
			if (stateID == null) {
				throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”的省份“" + oe.getStateName() + "”不存在或者不属于国家“" + oe.getCountryName() + "”，请检查修改后在进行导入操作！");
			}
			Integer cityID = cityService.getCityIDByCityNameAndStateNameAndCountryName(oe.getCityName(), oe.getStateName(), oe.getCountryName());
			if (cityID == null) {
				throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”的城市“" + oe.getCityName() + "”不存在或者不属于省份“" + oe.getStateName() + "”，请检查修改后在进行导入操作！");
			}
			Integer districtID = districtService.getDistrictIDBySuperiorName(oe.getDistrictName(), oe.getCityName(), oe.getStateName(), oe.getCountryName());
			if (districtID == null) {
				throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”的区县“" + oe.getDistrictName() + "”不存在或者不属于城市“" + oe.getCityName() + "”，请检查修改后在进行导入操作！");
			}
			// An address is reused only when address1, customer, tel and consignee all match;
			// otherwise a new one is inserted.
			Integer customerAddressID = customerAddressService.getCustomerAddressByAddressAndCustomerIDAndTelAndConsigneeName(oe.getAddress1(), Integer.valueOf(oe.getCustomerID()), oe.getTel(), oe.getConsigneeName());
			if (customerAddressID == null) {
				//保存客户地址信息
				CustomerAddress ca = new CustomerAddress();
				ca.setCountryID(countryID);
				ca.setStateID(stateID);
				ca.setCityID(cityID);
				ca.setDistrictID(districtID);
				ca.setAddress1(oe.getAddress1());
				ca.setConsigneeName(oe.getConsigneeName());
				ca.setCustomerID(Integer.valueOf(oe.getCustomerID()));
				ca.setTel(oe.getTel());
				ca.setEmail(oe.getEmail());
				ca.setZipcode(oe.getZipcode());
				customerAddressService.insertCustomerAddress(ca, user);
				// The new address ID is taken from ca after the insert call.
				customerAddressID = ca.getCustomerAddressID();
			}
			//保存单据主表信息
			oe.setCountryID(countryID);
			oe.setStateID(stateID);
			oe.setCityID(cityID);
			oe.setDistrictID(districtID);
			oe.setCustomerAddressID(customerAddressID);
			oe.setCreatedBy(user.getSystemUserID().toString());
			oe.setCreatedDate(new Date());
			// Fixed pay status, order status and currency are set on every imported order.
			oe.setPayStatusID(15);
			oe.setOrderStausID(30);
			oe.setCurrencyID(3);
			//运费写死10
			oe.setDeliveryAmount(new BigDecimal("10"));
			//保存单据详情信息与校验订单单品信息
			String SKUAndQuantity = oe.getSKUAndQuantity();
			// SKUAndQuantity holds entries split by ';', each "SKU,quantity". For example
			// "A1,2;B7,1" gives two lines. String.split drops trailing empty strings, so a final
			// ';' adds no line.
			String[] arr = SKUAndQuantity.split(";");
			List<PageData> productDetails = new ArrayList<>();
			List<PageData> productStockVirtuals = new ArrayList<>();
			BigDecimal totalAmount = new BigDecimal(BigInteger.ZERO);
			BigDecimal itemAmount = new BigDecimal(BigInteger.ZERO);
			// The header is inserted before any product is checked, so a product check that throws
			// comes after this insert.
			this.insertOrderHeaderByExcel(oe);
			// The order ID is read from oe rather than from the return value of
			// insertOrderHeaderByExcel, and the lines are processed only when it is positive.
			Integer orderID = oe.getOrderID();
			if (orderID > 0) {
				for (int i = 0; i < arr.length; i++) {
					// The SKU is the text before the comma. The price lookup is limited to the
					// row's store and sales channel.
					PageData product = productPriceService.getProductPriceByStoreIDAndSKUAndSalesChannelID(oe.getStoreID(), arr[i].split(",")[0], oe.getSalesChannelID());
					if (product == null) {
						throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”中的商品：“" + arr[i].split(",")[0] + "”不存在，或者未在销售渠道ID为“" + oe.getSalesChannelID() + "”的销售渠道上架，或者该商品未授权给当前商城，请检查修改后在进行导入操作！");
					}
					// The quantity text after the comma goes through new BigDecimal; text that is
					// not a number throws NumberFormatException.
					BigDecimal quantity = new BigDecimal(arr[i].split(",")[1]);
					BigDecimal stockVirtual = new BigDecimal(product.get("stock_virtual").toString());
					// A line is rejected only when stock_virtual − quantity is below zero. Stock 5
					// with quantity 5 passes with 0 left; quantity 6 gives -1 and is rejected.
					if (stockVirtual.subtract(quantity).compareTo(BigDecimal.ZERO) == -1) {
						throw new ImportOrderException("订单“" + oe.getOrderNumber() + "”中的商品：“" + arr[i].split(",")[0] + "”的虚拟库存过低，请检查修改后在进行导入操作！");
					}
					// Line amount is price_sale times quantity. Example: 12.50 × 2 = 25.00.
					BigDecimal amount = new BigDecimal((product.get("price_sale").toString())).multiply(quantity);
					// The fetched price row is itself extended with order fields and used as the
					// order detail record.
					product.put("orderID", orderID);
					product.put("quantity", quantity);
					product.put("currencyID", 3);
					product.put("amount", amount);
					product.put("createdBy", user.getSystemUserID());
					product.put("createdDate", new Date());
					productDetails.add(product);
					totalAmount = totalAmount.add(amount);
					// itemAmount counts units, not money: the "A1,2;B7,1" example gives 3.
					itemAmount = itemAmount.add(quantity);
					PageData productStockVirtual = new PageData();
					productStockVirtual.put("productID", product.getInteger("product_id"));
					// The quantity just stored on product is read back as text for the stock
					// update entry.
					productStockVirtual.put("quantity", product.get("quantity").toString());
					productStockVirtuals.add(productStockVirtual);
				}
				// The total is the line sum plus 10, the same as the delivery amount set above:
				// 25.00 + 10 = 35.00. After that come stock, details and commission. Any step that
				// reports no rows returns -1 without an exception, which ends the import and skips
				// the remaining rows.
				if (this.updateOrderAmount(itemAmount, totalAmount.add(new BigDecimal("10")), orderID) > 0) {
					if (productStockVirtuals.size() > 0) {
						productService.batchUpdateProductStockVirtual(productStockVirtuals);
					}
					if (orderDetailService.batchInsertOrderDetail(productDetails) > 0) {
						if (commissionOrderService.insertCommissionOrder(Integer.valueOf(oe.getStoreID()), orderID) <= 0) {
							return -1;
						};
					} else {
						return -1;
				 	}
				} else {
					return -1;
				}
			} else {
				return -1;
			}
		}
		// 1 is returned only after every row has passed all of these steps.
		return 1;
	}

	@Override
	public int updateOrderAmount(BigDecimal itemAmount, BigDecimal totalAmount, Integer orderID) throws Exception {
		PageData pd = new PageData();
		pd.put("itemAmount", itemAmount);
		pd.put("totalAmount", totalAmount);
		pd.put("orderID", orderID);
		// The update result is cast to Integer and unboxed into the int return.
		return (Integer) dao.update("OrderHeaderMapper.updateOrderAmount", pd);
	}

	private int insertOrderHeaderByExcel(OrderExcel oe) throws Exception {
		// The save result is returned, or -1 when it is null. The import ignores this value and
		// reads oe's order ID instead.
		Integer id = (Integer) dao.save("OrderHeaderMapper.insertOrderHeaderByExcel", oe);
		if (id == null) {
			return -1;
		}
		return id;
	}

	private Integer getOrderIDByOrderNumber(String orderNumber) throws Exception {
		// -1 is the "no order" marker for an empty number and for a number not found, which is why
		// the caller tests id > 0.
		if (StringUtils.isEmpty(orderNumber)) {
			return -1;
		}
		Integer orderID = (Integer) dao.findForObject("OrderHeaderMapper.getOrderIDByOrderNumberInAll", orderNumber);
		if (orderID == null) {
			return -1;
		}
		return orderID;
	}

}
