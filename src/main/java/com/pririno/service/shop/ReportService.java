/*
 * Declares the shop report queries behind the admin statistics pages and their spreadsheet
 * exports. Every query except the basic product SQL fetch and the basic product export takes a
 * Page and returns rows, either as loose PageData maps or as typed report beans. The product
 * report and the order-sale report each come as a pair, a PageData listing and an Excel-bean list,
 * and both methods of a pair take a Page. The basic product report is different: its SQL text
 * comes from a no-argument method, and its export writes a List<PageData> with start and end times
 * into an HttpServletResponse.
 */
package com.pririno.service.shop;

import com.pririno.bean.util.excel.report.AgentBillOrderExcel;
import com.pririno.bean.util.excel.report.AgentBillOrderProduct;
import com.pririno.bean.util.excel.report.OrderExcel;
import com.pririno.bean.util.excel.report.OrderGiftCardExcel;
import com.pririno.bean.util.excel.report.OrderProductExcel;
import com.pririno.bean.util.excel.report.OrderProfitExcel;
import com.pririno.bean.util.excel.report.OrderSaleExcel;
import com.pririno.bean.util.excel.report.OrderShippingExcel;
import com.pririno.bean.util.excel.report.ProductTotal;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Every method declares throws Exception, so callers must catch or propagate a checked failure
 * from any report. This includes the void export, which has no return value to signal a problem.
 */
public interface ReportService {

	//获取产品报表(分页), 后台-商城管理-产品管理, web层调用
	public List<PageData> getProductTotalListPage(Page page) throws Exception;
	//webJsonService 中调用, 获取统计产品列表(分页), 添加excel导出标题信息
	public List<ProductTotal> getProductTotalExcelReport(Page page) throws Exception;
	
	//获取销售代表报表(分页), 后台-统计记录-销售代表产品提成详情, web层调用
	public List<PageData> getSaleProductTotalListPage(Page page) throws Exception;
	
	//获取销售代表报表(分页), 后台-统计记录-销售代表订单报表, web层调用
	public List<PageData> getCommissionOrderTotalListPage(Page page) throws Exception;
	
	//获取会员报表(分页), 后台-统计记录-会员列表和会员统计报表, web层调用
	public List<PageData> getMembersTotalListPage(Page page) throws Exception;
	
	//获取会员结欠报表(分页), 后台-统计记录-会员结余报表, web层调用
	public List<PageData> getMemberBlanceTotalListPage(Page page) throws Exception;
	
	//获取订单销售报表(分页), 后台-统计记录-销售代表订单、订单详情和订单产品报表, web层调用
	public List<PageData> getOrderSaleTotalListPage(Page page) throws Exception;
	
	//获取订单产品详情列表(分页), 后台-统计记录-订单产品报表, web层调用
	public List<OrderProductExcel> getOrderProductTotalListPage(Page page) throws Exception;
	
	//webJsonService 中调用, 获取订单销售列表(分页), 添加excel导出标题信息
	public List<OrderSaleExcel> getOrderSaleTotalExcelReport(Page page) throws Exception;
	
	//获取礼卡订单报表(分页), 后台-统计记录-礼卡订单报表, web层调用
	public List<OrderGiftCardExcel> getGiftCardOrderTotalListPage(Page page) throws Exception;
	
	//获取总毛利率报表(分页), 后台-统计记录-毛利表, web层调用
	public List<OrderProfitExcel> getProfitTotalListPage(Page page) throws Exception;
	
	//获取订单快递报表(分页), 后台-统计记录-销售代表订单配送表、订单运费表, web层调用
	public List<OrderShippingExcel> getOrderShippingTotalListPage(Page page) throws Exception;
	
	//获取代理出账订单的产品报表(分页), 后台-统计记录-代理商出账表-产品详情表, web层调用
	public List<AgentBillOrderProduct> getAgentBillOrderProductListPage(Page page) throws Exception;
	
	//获取代理所有订单报表(分页), 订单金额报表, 后台-统计记录-代理商出账表, web层调用
	public List<AgentBillOrderExcel> getAgentBillOrderTotalListPage(Page page) throws Exception;
	
	//获取订单报表(分页), 后台-统计记录-代理商出账表-订单报表, web层调用
	public List<OrderExcel> getOrderTotalListPage(Page page) throws Exception;
	
	//获取基础产品报表(分页), 后台-统计记录-基础产品报表, web层调用
	public List<PageData> getBasicProductTotalListPage(Page page) throws Exception;
	
	//获取基础产品报表SQL, 后台-统计记录-基础产品报表, 导出excel调用
	public String getBasicProductStoreSQL() throws Exception;
	
	
	//导出基础产品excel统计报表
	public void excelBasicProductTotal(List<PageData> list, String startTime, String endTime, HttpServletResponse response) throws Exception;
	
}
