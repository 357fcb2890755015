/*
 * Holds a store's account amounts, and its init methods fill them with the signed change that one
 * invoice brings to the store account. The new, confirm and delete methods first call
 * initAccountStore, which accepts only balance type 1 with a store ID. They then sign the total by
 * invoice type and write the change into the unconfirmed and/or confirmed balance, plus the
 * matching credit or debit field. The fields are assigned, not added to, so an instance carries
 * one delta. Fields a call does not touch keep their prior value, which is null on a new instance.
 */
package com.pririno.bean.basic;

import java.math.BigDecimal;
import java.util.Objects;

import lombok.Data;

@Data
public class Store {

    private Integer storeID;

    private BigDecimal unconfirmedBalance;

    private BigDecimal confirmedBalance;

    private BigDecimal unconfirmedCredit;

    private BigDecimal confirmedCredit;

    private BigDecimal unconfirmedDebit;

    private BigDecimal confirmedDebit;

    private String storeName;

    private String storeCode;

    private Integer logoPhotoID;

    private String modifyBy;

    private Integer storeGroupID;

    /** 修改未确认账单金额：未确认余额按差额变动
     * @param historyAmount 原金额
     * @param newAmount 新金额
     */
    public void initEditAccountProp(BigDecimal historyAmount, BigDecimal newAmount) {
        // Only the difference is written: history 100 and new 120 give unconfirmedBalance 20 and
        // unconfirmedCredit 20. No balance-type or invoice-type check is made here, and storeID is
        // left untouched.
        initUnconfirmed(newAmount.subtract(historyAmount));
    }

    /** 新建账单：未确认资金变动，已确认（statusID 142）的账单同时变动已确认资金
     * @return boolean 是否为商城账单（只有商城账单变动商城账户）
     */
    public boolean initNewAccountProp(Integer balanceTypeID, Integer storeID, Integer invoiceTypeID, Integer statusID, BigDecimal totalAmount) {
        // On false, storeID has already been overwritten but no amount field has been set.
        if (!initAccountStore(balanceTypeID, storeID)) {
            return false;
        }
        BigDecimal change = signedAmount(invoiceTypeID, totalAmount);
        initUnconfirmed(change);
        // Example: invoice type 2, status 142 and total 30 put -30 into unconfirmedBalance,
        // unconfirmedDebit, confirmedBalance and confirmedDebit.
        if (Objects.equals(statusID, 142)) {
            initConfirmed(change);
        }
        return true;
    }

    /** 确认账单：已确认资金变动 */
    public boolean initConfirmedAccountProp(Integer balanceTypeID, Integer storeID, Integer invoiceTypeID, BigDecimal totalAmount) {
        if (!initAccountStore(balanceTypeID, storeID)) {
            return false;
        }
        initConfirmed(signedAmount(invoiceTypeID, totalAmount));
        return true;
    }

    /** 删除新建（未确认）账单：冲回未确认资金，冲回原账单计入的贷方或借方 */
    public boolean initDeleteAccountProp(Integer balanceTypeID, Integer storeID, Integer invoiceTypeID, BigDecimal totalAmount) {
        if (!initAccountStore(balanceTypeID, storeID)) {
            return false;
        }
        BigDecimal change = signedAmount(invoiceTypeID, totalAmount);
        // The negated change is written, but the side follows the original sign. Deleting a
        // receipt of 50 therefore sets both unconfirmedBalance and unconfirmedCredit to -50,
        // reversing the credit the invoice added.
        initUnconfirmed(change.negate(), change);
        return true;
    }

    //只有来自商城（balanceTypeID 1）的账单变动商城账户
    private boolean initAccountStore(Integer balanceTypeID, Integer storeID) {
        this.storeID = storeID;
        // storeID is assigned before the check, so it changes even when false is returned.
        return Objects.equals(balanceTypeID, 1) && storeID != null;
    }

    //收款账单（invoiceTypeID 1）为正，付款账单为负
    private static BigDecimal signedAmount(Integer invoiceTypeID, BigDecimal totalAmount) {
        // Any invoice type other than 1, null included, is negated. A null totalAmount throws
        // NullPointerException here or in the later compareTo.
        return Objects.equals(invoiceTypeID, 1) ? totalAmount : totalAmount.negate();
    }

    private void initUnconfirmed(BigDecimal change) {
        initUnconfirmed(change, change);
    }

    //按原变动金额side的正负计入贷方或借方
    private void initUnconfirmed(BigDecimal change, BigDecimal side) {
        this.unconfirmedBalance = change;
        // A zero side is not positive, so it lands in the debit field.
        if (side.compareTo(BigDecimal.ZERO) > 0) {
            this.unconfirmedCredit = change;
        } else {
            this.unconfirmedDebit = change;
        }
    }

    private void initConfirmed(BigDecimal change) {
        this.confirmedBalance = change;
        // Unlike the two-argument unconfirmed form, the sign test here always uses the written
        // change itself.
        if (change.compareTo(BigDecimal.ZERO) > 0) {
            this.confirmedCredit = change;
        } else {
            this.confirmedDebit = change;
        }
    }
}
