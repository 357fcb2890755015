/*
 * Saves a clearance as one ordered sequence of steps. It first creates a difference invoice
 * through InvoiceHeaderService, then saves the header with that invoice's ID. For each detail line
 * it inserts the line, rewrites the referenced invoice's balance and status, and adjusts the store
 * account through StoreService. Each step signals failure with -1 or a non-positive count, which
 * becomes a ClearanceException that stops the remaining steps. Header codes use the "CB" prefix
 * and are checked against existing codes, and list and single-row reads go straight to
 * ClearanceHeaderMapper.
 */
package com.pririno.service.impl.finiance;

import com.pririno.bean.basic.Store;
import com.pririno.bean.basic.SystemUser;
import com.pririno.bean.finance.ClearanceDetail;
import com.pririno.bean.finance.ClearanceHeader;
import com.pririno.bean.finance.InvoiceHeader;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.StoreService;
import com.pririno.service.finiance.ClearanceDetailService;
import com.pririno.service.finiance.ClearanceHeaderService;
import com.pririno.service.finiance.InvoiceHeaderService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;
import com.pririno.util.exception.ClearanceException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ClearanceHeaderServiceImpl implements ClearanceHeaderService {

	// 注入数据库操作类
	@Resource
	private DaoSupport dao;
	@Resource
	private InvoiceHeaderService invoiceHeaderService;
	@Resource
	private ClearanceDetailService clearanceDetailService;
	@Resource
	private StoreService storeService;

	@Override
	@DBLog(description="保存清账单")
	public int saveClearance(SystemUser systemUser, String newInvoiceRemark,ClearanceHeader clearanceHeader, List<ClearanceDetail> clearanceDetails) throws Exception {
		// 1.生成新的差异账单
		int newInvoiceID = invoiceHeaderService.insertInvoiceHeaderByClearance(systemUser, newInvoiceRemark, clearanceHeader);
		// The header must carry newInvoiceID before it is saved, so the invoice is created first.
		if (newInvoiceID == -1) {
			throw new ClearanceException("清账错误：差异处理，生成新账单出错.");
		}
		
		// 2.保存清账单
		clearanceHeader.setNewInvoiceID(newInvoiceID);
		// Every detail line needs the generated clearance ID, so the header is saved before the
		// details.
		int clearanceID = saveClearanceHeader(systemUser, clearanceHeader);
		if (clearanceID == -1) {
			throw new ClearanceException("清账错误：保存清账单出错.");
		}
		
		// 3.保存清账单明细
		saveClearanceDetail(systemUser, clearanceDetails, clearanceID, clearanceHeader.getStoreID());
		
		// 返回1，代表成功
		return 1;
	}
	
	@Override
	public int getClearanceIDByCode(String clearanceCode) throws Exception {
		// An empty code returns -1 without a query, and -1 also means that no clearance has the
		// code.
		if (clearanceCode.isEmpty()) {
			return -1;
		}
		Integer id = (Integer) dao.findForObject("ClearanceHeaderMapper.getClearanceIDByCode", clearanceCode);
		if (id == null) {
			return -1;
		} else {
			return id;
		}
	}

	@DBLog(description="保存清账单明细")
	private void saveClearanceDetail(SystemUser systemUser, List<ClearanceDetail> clearanceDetails, int clearanceID, Integer storeID) throws Exception {
		
		ListIterator<ClearanceDetail> listIterator = clearanceDetails.listIterator();
		// Lines are processed in list order. If one line fails, the exception is thrown after the
		// earlier lines have already been inserted and their invoices and store balances updated.
		while (listIterator.hasNext()) {
			ClearanceDetail clearanceDetail = listIterator.next();
			clearanceDetail.setClearanceID(clearanceID);
			
			// 3.1.保存清账单明细
			int id = clearanceDetailService.insertClearanceDetail(systemUser, clearanceDetail);
			if (id == -1) {
				throw new ClearanceException("清账错误：保存清账单明细出错.");
			}

			// 3.2.清账之后更新对应的账单状态
			updateInvoiceHeaderByClearanceDetail(systemUser, clearanceDetail);
			
			// 3.3.更新与商城相关的清账引起的商城账户资金变动
			updateStoreAccountByClearance(clearanceDetail, storeID);
		}
	}

	@DBLog(description="更新与商城相关的清账引起的商城账户资金变动")
	private void updateStoreAccountByClearance(ClearanceDetail clearanceDetail, Integer storeID) throws Exception {
		if(storeID == null) {
			return;
		}
		
		Store store = new Store();
		store.setStoreID(storeID);
		
		BigDecimal afterClearAmount = clearanceDetail.getAfterClearAmount();
		BigDecimal changeAmount = clearanceDetail.getBalance();
		
		// The change is the balance minus the after-clear amount, then negated. For example, a
		// balance of 100 with an after-clear amount of 30 gives 70, then -70, which goes to the
		// debit fields. A balance of 100 with an after-clear amount of 0 skips the subtraction and
		// gives -100.
		if(afterClearAmount.compareTo(BigDecimal.ZERO) != 0) {
			changeAmount = changeAmount.subtract(afterClearAmount);
		}
		
		changeAmount = changeAmount.multiply(new BigDecimal("-1"));
		// Both balance fields always receive the signed change. The sign decides only which pair,
		// credit or debit, is filled as well.
		store.setUnconfirmedBalance(changeAmount);
		store.setConfirmedBalance(changeAmount);
		
		// A strictly positive change fills the credit fields, and a zero or negative change fills
		// the debit fields.
		if (changeAmount.compareTo(BigDecimal.ZERO) > 0) {
			store.setUnconfirmedCredit(changeAmount);
			store.setConfirmedCredit(changeAmount);
		} else {
			store.setUnconfirmedDebit(changeAmount);
			store.setConfirmedDebit(changeAmount);
		}
		
		
		int number = storeService.updateStoreAccount(store);
		if(number <= 0) {
			throw new ClearanceException("清账错误：更新商城资金变动信息出错.");
		}
	}

	@DBLog(description="清账之后更新对应的账单状态")
	private void updateInvoiceHeaderByClearanceDetail(SystemUser systemUser, ClearanceDetail clearanceDetail) throws Exception {
		BigDecimal afterClearAmount = clearanceDetail.getAfterClearAmount();
		InvoiceHeader invoiceHeader = new InvoiceHeader();
		invoiceHeader.setInvoiceID(clearanceDetail.getInvoiceID());
		invoiceHeader.setBalance(afterClearAmount);
		// The invoice's balance becomes the after-clear amount. A zero remainder sets status 43
		// and any other amount sets status 44; compareTo compares by value, so 0.00 counts as
		// zero.
		if(afterClearAmount.compareTo(BigDecimal.ZERO) == 0) {
			invoiceHeader.setStatusID(43);
		} else {
			invoiceHeader.setStatusID(44);
		}
		int number = invoiceHeaderService.updateInvoiceHeader(invoiceHeader, systemUser);
		if(number <= 0) {
			throw new ClearanceException("清账错误：更新账单信息出错，不存在该账单.");
		}
	}

	@DBLog(description="保存清账单:保存clearanceHeader")
	private int saveClearanceHeader(SystemUser systemUser, ClearanceHeader clearanceHeader) throws Exception {
		
		// The code generator is handed getClearanceIDByCode as its lookup, which returns -1 for a
		// code that is not yet in use.
		String clearanceCode = RandomCode.generateNoRepeatCode("CB", this::getClearanceIDByCode);
		clearanceHeader.setClearanceCode(clearanceCode);
		clearanceHeader.setClearanceDate(new Date());
		clearanceHeader.setCreatedBy(systemUser.getSystemUserID().toString());
		clearanceHeader.setCreatedDate(new Date());
		clearanceHeader.setStatusID(145);
		
		// The save is expected to fill clearanceID on the bean. If it stays null, -1 makes
		// saveClearance throw.
		dao.save("ClearanceHeaderMapper.saveClearanceHeader", clearanceHeader);
		Integer clearanceID = clearanceHeader.getClearanceID();
		
		if (clearanceID == null) {
			return -1;
		}
		return clearanceID;
	}

	@Override
	public List<PageData> getClearanceHeaderListPage(Page page) throws Exception {
		return (List<PageData>) dao.findForList("ClearanceHeaderMapper.getClearanceHeaderListPage", page);
	}

	@Override
	public PageData getClearanceDetailByID(int clearanceID) throws Exception {
		return (PageData) dao.findForObject("ClearanceHeaderMapper.getClearanceDetailByID", clearanceID);
	}
}
