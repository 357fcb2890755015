/*
 * Manages package types, with names kept unique and a generated code assigned to each new type.
 * Name and code lookups return -1 for blank input or no match, and insert and update rely on that
 * -1 to tell a free name from a taken one.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.PackageType;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PackageTypeService;
import com.pririno.util.DBLog;
import com.pririno.util.Page;
import com.pririno.util.PageData;
import com.pririno.util.RandomCode;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class PackageTypeServiceImpl implements PackageTypeService {

    @Resource
    private DaoSupport dao;

    @Override
    public int getPackageTypeIDByName(String packageTypeName) throws Exception {
        if (StringUtils.isEmpty(packageTypeName)) {
            return -1;
        }
        Integer packageTypeID = (Integer) dao.findForObject("PackageTypeMapper.getPackageTypeIDByNameInAll", packageTypeName);
        if (packageTypeID == null) {
            return -1;
        }
        return packageTypeID;
    }

    @Override
    @DBLog(description = "新增包装类型")
    public int insertPackageType(PackageType packageType) throws Exception {
        int id = getPackageTypeIDByName(packageType.getPackageTypeName());
        // Any positive ID means the name is taken, so the insert is refused with -1.
        if (id > 0) {
            return -1;
        }
        String packageTypeCode;
        // The code is generated with the "PT" prefix, and getPackageTypeIDByCode is passed in as
        // the existence check for each candidate code.
        packageTypeCode = RandomCode.generateNoRepeatCode("PT", this::getPackageTypeIDByCode);
        packageType.setPackageTypeCode(packageTypeCode);
        dao.save("PackageTypeMapper.insertPackageType", packageType);
        // The new ID is read back from the bean after save, not from save's return value, so the
        // mapper must write the generated key into packageTypeID.
        Integer packageTypeID = packageType.getPackageTypeID();
        if (packageTypeID == null) {
            return -1;
        }
        return packageTypeID;
    }

    @Override
    public int getPackageTypeIDByCode(String packageTypeCode) throws Exception {
        if (StringUtils.isEmpty(packageTypeCode)) {
            return -1;
        }
        Integer packageTypeID = (Integer) dao.findForObject("PackageTypeMapper.getPackageTypeIDByCodeInAll", packageTypeCode);
        if (packageTypeID == null) {
            return -1;
        }
        return packageTypeID;
    }

    @Override
    public List<PageData> getPackageTypeListPage(Page p) throws Exception {
        return (List<PageData>) dao.findForList("PackageTypeMapper.getPackageTypeListPage", p);
    }

    @Override
    public PageData getPackageType(int packageTypeID) throws Exception {
        return (PageData) dao.findForObject("PackageTypeMapper.getPackageType", packageTypeID);
    }

    @Override
    @DBLog(description = "修改包装类型")
    public int updatePackageType(PackageType packageType) throws Exception {
        int id = getPackageTypeIDByName(packageType.getPackageTypeName());
        int packageTypeID = packageType.getPackageTypeID();
        // A name match is allowed only when it is the row being updated. For example, renaming
        // type 4 to a name held by type 4 passes, while a name held by type 6 returns -1.
        if (id > 0 && id != packageTypeID) {
            return -1;
        }
        return (Integer) dao.update("PackageTypeMapper.updatePackageType", packageType);
    }

    @Override
    @DBLog(description = "删除包装类型")
    public int deletePackageType(PackageType packageType) throws Exception {
        // Uses the update statement, so deleting means saving whatever state the caller put on the
        // bean.
        return (Integer) dao.update("PackageTypeMapper.updatePackageType", packageType);
    }

    @Override
    public List<PageData> getPackageTypeSpinner() throws Exception {
        return (List<PageData>) dao.findForList("PackageTypeMapper.getPackageTypeSpinner", null);
    }
}
