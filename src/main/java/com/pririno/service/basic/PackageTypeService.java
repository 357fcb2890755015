/*
 * Declares package type operations: ID lookups by name or by code, insert, a paged list, fetch as
 * PageData, update, delete, and a list for selectors.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.PackageType;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

public interface PackageTypeService {
    int getPackageTypeIDByName(String packageTypeName) throws Exception;

    int insertPackageType(PackageType packageType) throws Exception;

    int getPackageTypeIDByCode(String packageTypeCode) throws Exception;

    List<PageData> getPackageTypeListPage(Page p) throws Exception;

    PageData getPackageType(int packageTypeID) throws Exception;

    int updatePackageType(PackageType packageType) throws Exception;

    int deletePackageType(PackageType packageType) throws Exception;

    List<PageData> getPackageTypeSpinner() throws Exception;
}
