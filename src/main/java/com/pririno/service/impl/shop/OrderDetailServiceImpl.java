/*
 * Service layer for order line items. Most methods hand one named OrderDetailMapper statement and
 * its parameters to the shared DaoSupport and cast the result. Repricing reads the line's quantity
 * and old amount and the header's item and total amounts. It then writes the new line price and
 * moves both header sums by the same difference through OrderHeaderService. Adding a gift either
 * raises the quantity of a matching gift row by one or builds a new zero-priced row from the
 * product record.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.shop.OrderDetail;
import com.pririno.bean.shop.OrderHeader;
import com.pririno.bean.util.excel.report.InvoiceSalesStatisticsExcel;
import com.pririno.bean.view.OrderDetailProductInfo;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductService;
import com.pririno.service.shop.OrderDetailService;
import com.pririno.service.shop.OrderHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderDetailServiceImpl implements OrderDetailService {

	/**
	 * Every read and write in this class goes through this DAO, addressed by a statement name
	 * string such as "OrderDetailMapper.updateOrderDetailProductPrice".
	 */
	@Resource
	private DaoSupport dao;
	/**
	 * Used only by repricing, to read the header's item and total amounts and write the adjusted
	 * values back.
	 */
	@Resource
	private OrderHeaderService orderHeaderService;
	/**
	 * Used only by insertGift, to copy product fields onto a newly created gift row.
	 */
	@Resource
	private ProductService productService;

	@Override
	public List<PageData> getOrderProductDetailListPageByOrderID(Page p) throws Exception {
		return (List<PageData>) dao.findForList("OrderDetailMapper.getOrderProductDetailListPageByOrderID", p);
	}

	/**
	 * 获取数量，改价时需要这个去计算
	 * @param orderDetailID
	 */
	private BigDecimal getOrderDetailProductQuantity(int orderDetailID) throws Exception {
		return (BigDecimal) dao.findForObject("OrderDetailMapper.getOrderDetailProductQuantity", orderDetailID);
	}

	/**
	 * 获取金额，改价时需要这个去计算
	 * @param orderDetailID
	 */
	private BigDecimal getOrderDetailProductAmount(int orderDetailID) throws Exception {
		return (BigDecimal) dao.findForObject("OrderDetailMapper.getOrderDetailProductAmount", orderDetailID);
	}

	/**
	 * 修改订单商品价格，会计算金额并同步更新订单头的商品金额和总金额
	 * @param orderID
	 * @param orderDetailID
	 * @param price 商品售价
	 * @return 更新行数
	 */
	@Override
	@DBLog(description = "订单商品改价")
	public int updateOrderDetailProductPrice(int orderID, int orderDetailID, BigDecimal price) throws Exception {
		/* 查询数据用来计算金额变化值 */
		BigDecimal quantity = getOrderDetailProductQuantity(orderDetailID);
		// The header sums are shifted by the change in this one line rather than recomputed from
		// all lines, so the stored old amount must match what the header already includes.
		BigDecimal oldAmount = getOrderDetailProductAmount(orderDetailID);
		BigDecimal itemAmount = orderHeaderService.getOrderHeaderItemAmount(orderID);
		BigDecimal totalAmount = orderHeaderService.getOrderHeaderTotalAmount(orderID);
		/* 商品金额计算公式为售价x数量，商品金额和总金额都按金额变化值调整 */
		BigDecimal amount = quantity.multiply(price);
		/* 计算金额变化值 */
		BigDecimal factor = amount.subtract(oldAmount);
		/* 商品和总金额变更 */
		itemAmount = itemAmount.add(factor);
		// Example: quantity 3, new price 12 and old amount 30 give amount 36 and factor 6, so item
		// amount 100 becomes 106 and total 120 becomes 126. A price cut gives a negative factor
		// and lowers both.
		totalAmount = totalAmount.add(factor);

		Map<String, Object> map = new HashMap<>();
		map.put("orderDetailID", orderDetailID);
		map.put("price", price);
		map.put("amount", amount);
		// Only price and amount are written to the detail row; the quantity stays as it was read.
		int rowCount = (int) dao.update("OrderDetailMapper.updateOrderDetailProductPrice", map);
		/* 更新头表的商品总金额和总金额 */
		OrderHeader orderHeader = new OrderHeader();
		// The header object carries only the order ID and the two recalculated sums, and it is
		// handed to the selective update.
		orderHeader.setOrderID(orderID);
		orderHeader.setItemAmount(itemAmount);
		orderHeader.setTotalAmount(totalAmount);
		// The result adds the detail and header update counts, e.g. 2 when one row of each is
		// updated.
		rowCount += orderHeaderService.updateOrderHeaderSelective(orderHeader);
		return rowCount;
	}

	/* 获取商品详情和库存信息 */
	@Override
	public List<OrderDetailProductInfo> getOrderDetailProductInfoAndInventoryInfoByOrderID(int orderID) throws Exception {
		return (List<OrderDetailProductInfo>) dao.findForList("OrderDetailMapper.getOrderDetailProductInfoAndInventoryInfoByOrderID", orderID);
	}

	/* 根据订单id和仓库id获取商品库存信息 */
	@Override
	public List<OrderDetailProductInfo> getProductInventoryInfoByOrderIDAndWarehouseID(int orderID, int warehouseID) throws Exception {
		// The key names orderID and warehouseID are what the mapper statement receives.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderID", orderID);
		params.put("warehouseID", warehouseID);
		return (List<OrderDetailProductInfo>) dao.findForList("OrderDetailMapper.getProductInventoryInfoByOrderIDAndWarehouseID", params);
	}

	/* 获取商品详情和仓储明细信息 */
	@Override
	public List<OrderDetailProductInfo> getOrderDetailProductInfoAndStorageDetailByOrderID(int orderID) throws Exception {
		return (List<OrderDetailProductInfo>) dao.findForList("OrderDetailMapper.getOrderDetailProductInfoAndStorageDetailByOrderID", orderID);
	}

	/* 根据订单id和仓库id获取商品仓储明细信息 */
	@Override
	public List<OrderDetailProductInfo> getProductStorageDetailInfoByOrderIDAndWarehouseID(int orderID, int warehouseID) throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderID", orderID);
		params.put("warehouseID", warehouseID);
		return (List<OrderDetailProductInfo>) dao.findForList("OrderDetailMapper.getProductStorageDetailInfoByOrderIDAndWarehouseID", params);
	}

	/* 批量更新可拆数量，在原有基础上减去 */
	@Override
	@DBLog(description = "批量更新可拆数量,在原有基础上减去")
	public void batchUpdateSubQuantityLeft(List<OrderDetail> orderDetails) throws Exception {
		// The whole list goes to one batch statement, and no update count is passed back to the
		// caller.
		dao.update("OrderDetailMapper.batchUpdateSubQuantityLeft", orderDetails);
	}

	/* 获取审核订单商品信息 */
	@Override
	public List<OrderDetailProductInfo> getOrderDetailForAuditByOrderID(int orderID) throws Exception {
		return (List<OrderDetailProductInfo>) dao.findForList("OrderDetailMapper.getOrderDetailForAuditByOrderID", orderID);
	}

	/* 提单详情添加赠品 */
	@Override
	@DBLog(description = "添加赠品")
	public int insertGift(OrderDetail od) throws Exception {
		// The whole od object is the lookup parameter, so its order and product fields must be set
		// before calling.
		PageData p = getOrderDetailByOrderIDAndProductIDAndIsGift(od);
		// 如果数据库中存在此赠品就更新
		if (p != null) {
			// 更新该订单的某个赠品
			BigDecimal quantity = new BigDecimal(p.get("quantity").toString());
			// Each call adds exactly one unit, e.g. an existing gift of quantity 2 becomes 3. This
			// branch returns the update count, not a row ID.
			p.put("quantity", quantity.add(BigDecimal.ONE));
			return updateGiftQuantityByID(p);
		} else {
			// 不存在就添加
			PageData pd = productService.getProduct(od.getProductID());
			// The product record's fields are read without a null check, so getProduct must find
			// the product.
			od.setSku(pd.getString("sku"));
			od.setProductName(pd.getString("product_name"));
			od.setBrandID(pd.getInteger("brand_id"));
			od.setPackageTypeID(pd.getInteger("package_type_id"));
			// 设置其他固有的信息
			od.setQuantity(BigDecimal.ONE);
			// A new gift starts at quantity one with zero price and amount, so it adds nothing to
			// the order's sums.
			od.setPriceSale(BigDecimal.ZERO);
			od.setAmount(BigDecimal.ZERO);
			od.setGift(true);
			dao.save("OrderDetailMapper.insertSelective", od);
			Integer id = od.getOrderDetailID();
			// The generated key is read back from od after the insert, and -1 is returned when
			// none was set. Callers therefore get an ID from this branch but a row count from the
			// update branch.
			return id == null ? -1 : id;
		}
	}

	/**
	 * 获取订单详情的应退总金额
	 */
	@Override
	public BigDecimal getOrderDetailRefundAmountByDetailIDAndProductID(int orderDetailID, BigDecimal productCount)
			throws Exception {
		// 数据库中的退款折扣价*数量
		BigDecimal refundAmount = (BigDecimal) dao.findForObject(
				"OrderDetailMapper.getOrderDetailRefundAmountByDetailID", orderDetailID);
		// The stored value is a per-unit refund price, e.g. 8.50 with productCount 2 gives 17.00.
		return refundAmount.multiply(productCount);
	}

	/**
	 * 获取订单详情对象
	 */
	@Override
	public OrderDetail getOrderDetailByDetailID(int orderDetailID) throws Exception {
		return (OrderDetail) dao.findForObject("OrderDetailMapper.getOrderDetailByDetailID", orderDetailID);
	}

	@Override
	public int updateOrderDetail(OrderDetail orderDetail) throws Exception {
		return (int) dao.update("OrderDetailMapper.updateByPrimaryKeySelective", orderDetail);
	}

	@Override
	public int batchInsertOrderDetail(List<PageData> productDetails) throws Exception {
		return (int) dao.save("OrderDetailMapper.batchInsertOrderDetail", productDetails);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<PageData> getInvoiceSalesStatisticsListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("OrderDetailMapper.getInvoiceSalesStatisticsListPage", page);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<InvoiceSalesStatisticsExcel> getInvoiceSalesStatisticsList(PageData pd) throws Exception {
		return (List<InvoiceSalesStatisticsExcel>) dao.findForList("OrderDetailMapper.getInvoiceSalesStatisticsList", pd);
	}

	@Override
	public int updateRestoreQuantityLeftByAuditID(int auditID, String modifyBy, Date modifyDate) throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put("auditID", auditID);
		params.put("modifyBy", modifyBy);
		params.put("modifyDate", modifyDate);
		// Passes the audit ID together with the modifier name and time to the statement, and
		// returns its updated row count.
		return (int) dao.update("OrderDetailMapper.updateRestoreQuantityLeftByAuditID", params);
	}
	/* 提单详情添加赠品部分 */
	/**
	 * 赠品数量更新
	 * @param pd
	 */
	private int updateGiftQuantityByID(PageData pd) throws Exception {
		// Called only from insertGift, with the looked-up row whose quantity has already been
		// raised.
		return (int) dao.update("OrderDetailMapper.updateGiftQuantityByID", pd);
	}

	/**
	 * 根据订单ID，商品ID和是否赠品查询
	 * @param od
	 */
	private PageData getOrderDetailByOrderIDAndProductIDAndIsGift(OrderDetail od) throws Exception {
		// insertGift treats a null result as "no matching gift row" and inserts a new one.
		return (PageData) dao.findForObject("OrderDetailMapper.getOrderDetailByOrderIDAndProductIDAndIsGift", od);
	}

	@Override
	public boolean getNotSettingPriceCostCountByOrderDetailIDs(List<Integer> orderDetailIDs) throws Exception {
		int rowCount = (int) dao.findForObject("OrderDetailMapper.getNotSettingPriceCostCountByOrderDetailIDs", orderDetailIDs);
		// Returns true when the counting statement finds at least one row, and false when it finds
		// zero.
		if (rowCount > 0)
			return true;
		return false;
	}

}
