/*
 * Serves report data, mostly by passing the Page straight on to the product, product store, order,
 * gift card, commission, customer and balance services. Two reports query the DAO directly. It
 * also writes a list of basic product rows to an .xls download.
 */
package com.pririno.service.impl.shop;

import com.pririno.bean.util.excel.report.AgentBillOrderExcel;
import com.pririno.bean.util.excel.report.AgentBillOrderProduct;
import com.pririno.bean.util.excel.report.OrderExcel;
import com.pririno.bean.util.excel.report.OrderGiftCardExcel;
import com.pririno.bean.util.excel.report.OrderProductExcel;
import com.pririno.bean.util.excel.report.OrderProfitExcel;
import com.pririno.bean.util.excel.report.OrderSaleExcel;
import com.pririno.bean.util.excel.report.OrderShippingExcel;
import com.pririno.bean.util.excel.report.ProductTotal;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.ProductService;
import com.pririno.service.basic.ProductStoreService;
import com.pririno.service.shop.CommissionOrderService;
import com.pririno.service.shop.OrderGiftCardService;
import com.pririno.service.shop.OrderHeaderService;
import com.pririno.service.shop.ReportBalanceService;
import com.pririno.service.shop.ReportCustomerService;
import com.pririno.service.shop.ReportService;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.stereotype.Service;

/** 报表接口实现类：各报表取自其所在的服务
 */
@Service
public class ReportServiceImpl implements ReportService {

	/**
	 * Used only where a report is not delegated: the sale product totals and the basic product
	 * store SQL.
	 */
	@Resource
	private DaoSupport dao;

	@Resource
	private ProductService productService;

	@Resource
	private ProductStoreService productStoreService;

	@Resource
	private OrderHeaderService orderHeaderService;

	@Resource
	private OrderGiftCardService orderGiftCardService;

	@Resource
	private CommissionOrderService commissionOrderService;

	@Resource
	private ReportCustomerService reportCustomerService;

	@Resource
	private ReportBalanceService reportBalanceService;

	@Override
	public List<PageData> getProductTotalListPage(Page page) throws Exception {
		// The product total report is the store product list from ProductService, unchanged.
		return productService.getStoreProductListPage(page);
	}

	@Override
	public List<ProductTotal> getProductTotalExcelReport(Page page) throws Exception {
		return productStoreService.getProductTotalExcelReport(page);
	}

	@Override
	public List<PageData> getSaleProductTotalListPage(Page page) throws Exception {
		// Queried directly through the commission order detail mapper; the unchecked cast to a
		// PageData list has no suppression here.
		return (List<PageData>) dao.findForList("CommissionOrderDetailMapper.getSaleProductTotalListPage", page);
	}

	@Override
	public List<PageData> getCommissionOrderTotalListPage(Page page) throws Exception {
		return commissionOrderService.getCommissionOrderListPage(page);
	}

	@Override
	public List<PageData> getMembersTotalListPage(Page page) throws Exception {
		return reportCustomerService.getReportCustomerListPage(page);
	}

	@Override
	public List<PageData> getMemberBlanceTotalListPage(Page page) throws Exception {
		return reportBalanceService.getReportBalanceListPage(page);
	}

	@Override
	public List<PageData> getOrderSaleTotalListPage(Page page) throws Exception {
		// Delegates to the general order list, not to a sale-specific method.
		return orderHeaderService.getOrderListPage(page);
	}

	@Override
	public List<OrderProductExcel> getOrderProductTotalListPage(Page page) throws Exception {
		return orderHeaderService.getOrderProductTotalListPage(page);
	}

	@Override
	public List<OrderSaleExcel> getOrderSaleTotalExcelReport(Page page) throws Exception {
		// The Excel sale report uses orderHeaderService.getOrderSaleTotalListPage, which returns
		// OrderSaleExcel rows.
		return orderHeaderService.getOrderSaleTotalListPage(page);
	}

	@Override
	public List<OrderGiftCardExcel> getGiftCardOrderTotalListPage(Page page) throws Exception {
		return orderGiftCardService.getGiftCardOrderTotalListPage(page);
	}

	@Override
	public List<OrderProfitExcel> getProfitTotalListPage(Page page) throws Exception {
		return orderHeaderService.getProfitTotalListPage(page);
	}

	@Override
	public List<OrderShippingExcel> getOrderShippingTotalListPage(Page page) throws Exception {
		return orderHeaderService.getOrderShippingTotalListPage(page);
	}

	@Override
	public List<AgentBillOrderProduct> getAgentBillOrderProductListPage(Page page) throws Exception {
		return orderHeaderService.getAgentBillOrderProductListPage(page);
	}

	@Override
	public List<AgentBillOrderExcel> getAgentBillOrderTotalListPage(Page page) throws Exception {
		return orderHeaderService.getAgentBillOrderTotalListPage(page);
	}

	@Override
	public List<OrderExcel> getOrderTotalListPage(Page page) throws Exception {
		// The order Excel report comes from getOrderExcelListPage.
		return orderHeaderService.getOrderExcelListPage(page);
	}

	@Override
	public List<PageData> getBasicProductTotalListPage(Page page) throws Exception {
		return productService.getBasicProductTotalListPage(page);
	}

	@Override
	public String getBasicProductStoreSQL() throws Exception {
		// Returns a string that the product mapper produces from a null parameter, cast to String.
		return (String) dao.findForObject("ProductMapper.getBasicProductStoreSQL", null);
	}

	/** 导出基础产品报表：第一行为时间段，第二行为列名，之后每个商品一行 */
	@Override
	public void excelBasicProductTotal(List<PageData> list, String startTime, String endTime, HttpServletResponse response) throws Exception {
		// The try-with-resources closes the workbook after writing or on any exception.
		try (HSSFWorkbook workbook = new HSSFWorkbook()) {
			Sheet sheet = workbook.createSheet("基础产品报表");
			// Row 0 holds only the period text, for example "2020-01 ~ 2020-02" built from the two
			// strings given.
			sheet.createRow(0).createCell(0).setCellValue(startTime + " ~ " + endTime);
			// Starts empty so that, for an empty list, the header row has no cells and the data
			// loop writes none.
			List<Object> columns = new ArrayList<>();
			Row header = sheet.createRow(1);
			if (!list.isEmpty()) {
				// The columns are the first row's keys, in the order its keySet iterates. Keys
				// that appear only in later rows are not exported.
				columns.addAll(list.get(0).keySet());
				for (int i = 0; i < columns.size(); i++) {
					// Each header cell is the key's toString.
					header.createCell(i).setCellValue(columns.get(i).toString());
				}
			}
			for (int r = 0; r < list.size(); r++) {
				// Data starts at row 2 below the period and header rows; three items fill rows 2,
				// 3 and 4.
				Row row = sheet.createRow(r + 2);
				// Each PageData is read as a plain Map, so its values can be looked up by the
				// header keys.
				Map<Object, Object> data = list.get(r);
				for (int i = 0; i < columns.size(); i++) {
					Object value = data.get(columns.get(i));
					// A key missing from a row, or a null value, becomes an empty string. Every
					// cell is written as text.
					row.createCell(i).setCellValue(value == null ? "" : value.toString());
				}
			}
			// Sets the Excel MIME type before the body is written, so the browser treats the
			// response as a download.
			response.setContentType("application/vnd.ms-excel");
			// The Chinese file name is URL-encoded as UTF-8 so it can go in the header.
			response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode("基础产品报表.xls", "UTF-8"));
			// The servlet stream is only flushed here, not closed; the try block closes only the
			// workbook.
			OutputStream out = response.getOutputStream();
			workbook.write(out);
			out.flush();
		}
	}
}
