/*
 * Declares the conversions between package types for a product. It covers single and batch insert,
 * listing per product, detail, update and delete. It also lists the package types a product has
 * for selectors and finds a minimum package quantity for an exchange request.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.PackageTypeConversion;
import com.pririno.bean.util.ExchangePackageType;
import com.pririno.util.PageData;

import java.util.List;

public interface PackageTypeConversionService {
    /**
     * Single insert, under the method name insetPackageTypeConversion.
     */
    int insetPackageTypeConversion(PackageTypeConversion packageTypeConversion) throws Exception;

    List<PageData> getPackageTypeConversionListByProductID(Integer productID) throws Exception;

    PageData getPackageTypeConversionDetail(int conversionID) throws Exception;

    int updatePackageTypeConversion(PackageTypeConversion packageTypeConversion) throws Exception;

    int deletePackageTypeConversion(PackageTypeConversion packageTypeConversion) throws Exception;

    List<PageData> getPackageTypeByProductIDForSpinner(Integer productID) throws Exception;

    /**
     * Returns a boolean from a conversion ID, the first package type ID and a product ID together.
     */
    boolean getPackageTypeConversionByProductAndPTID1(Integer conversionID, Integer packageTypeID1, Integer productID) throws Exception;

    /**
     * Batch insert takes PageData rows rather than PackageTypeConversion beans.
     */
    int batchInsertPackageTypeConversion(List<PageData> ppcs) throws Exception;

    /**
     * Takes an ExchangePackageType and returns the minimum package quantity as a PageData row.
     */
    PageData getMinPackageQuantity(ExchangePackageType exchangePackageType) throws Exception;
}
