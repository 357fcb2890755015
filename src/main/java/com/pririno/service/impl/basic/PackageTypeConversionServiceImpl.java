/*
 * Checks and stores unit conversions between a product's package types, where the target side
 * (packageTypeID2) must be the product's smallest package type, as reported by ProductService.
 * Insert and update run the same three checks in order: target is the smallest type, source
 * differs from target, and no other conversion already uses the same source type for the product.
 * Each check returns -1 on failure before the mapper is called. getMinPackageQuantity uses the
 * same smallest-type lookup to turn a quantity in any package type into the smallest type,
 * answering directly when the input already is the smallest.
 */
package com.pririno.service.impl.basic;

import com.pririno.bean.basic.PackageTypeConversion;
import com.pririno.bean.util.ExchangePackageType;
import com.pririno.dao.DaoSupport;
import com.pririno.service.basic.PackageTypeConversionService;
import com.pririno.service.basic.ProductService;
import com.pririno.util.DBLog;
import com.pririno.util.PageData;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PackageTypeConversionServiceImpl implements PackageTypeConversionService {

    @Resource
    private DaoSupport dao;

    @Resource
    private ProductService productService;

    @Override
    @DBLog(description = "新建商品包装类型")
    public int insetPackageTypeConversion(PackageTypeConversion packageTypeConversion) throws Exception {
        Integer packageTypeID = productService.getSmallPackageTypeIDByProductID(packageTypeConversion.getProductID());
        // Objects.equals also treats two nulls as equal, so a product with no smallest type passes
        // only when packageTypeID2 is null too.
        if (!Objects.equals(packageTypeID, packageTypeConversion.getPackageTypeID2())) {
            return -1;
        }
        if (Objects.equals(packageTypeConversion.getPackageTypeID1(), packageTypeConversion.getPackageTypeID2())) {
            return -1;
        }
        // On insert the conversionID is normally unset, so any existing row for this product and
        // source type blocks the insert.
        if (!getPackageTypeConversionByProductAndPTID1(packageTypeConversion.getConversionID(), packageTypeConversion.getPackageTypeID1(), packageTypeConversion.getProductID())) {
            return -1;
        }
        Integer id = (Integer) dao.save("PackageTypeConversionMapper.insetPackageTypeConversion", packageTypeConversion);
        if (id == null) {
            return -1;
        }
        return id;
    }

    @Override
    public List<PageData> getPackageTypeConversionListByProductID(Integer productID) throws Exception {
        return (List<PageData>) dao.findForList("PackageTypeConversionMapper.getPackageTypeConversionListByProductID", productID);
    }

    @Override
    public PageData getPackageTypeConversionDetail(int conversionID) throws Exception {
        return (PageData) dao.findForObject("PackageTypeConversionMapper.getPackageTypeConversionDetail", conversionID);
    }

    @Override
    @DBLog(description = "修改商品包装类型")
    public int updatePackageTypeConversion(PackageTypeConversion packageTypeConversion) throws Exception {
        Integer packageTypeID = productService.getSmallPackageTypeIDByProductID(packageTypeConversion.getProductID());
        if (!Objects.equals(packageTypeID, packageTypeConversion.getPackageTypeID2())) {
            return -1;
        }
        if (Objects.equals(packageTypeConversion.getPackageTypeID1(), packageTypeConversion.getPackageTypeID2())) {
            return -1;
        }
        if (!getPackageTypeConversionByProductAndPTID1(packageTypeConversion.getConversionID(), packageTypeConversion.getPackageTypeID1(), packageTypeConversion.getProductID())) {
            return -1;
        }
        // The same checks as insert, so an update cannot turn a row into a duplicate of another
        // conversion.
        return (Integer) dao.update("PackageTypeConversionMapper.updatePackageTypeConversion", packageTypeConversion);
    }

    @Override
    @DBLog(description = "删除商品包装类型")
    public int deletePackageTypeConversion(PackageTypeConversion packageTypeConversion) throws Exception {
        // Runs the same mapper statement as updatePackageTypeConversion, so the result depends
        // only on which fields the caller set on the bean.
        return (Integer) dao.update("PackageTypeConversionMapper.updatePackageTypeConversion", packageTypeConversion);
    }

    @Override
    public List<PageData> getPackageTypeByProductIDForSpinner(Integer productID) throws Exception {
        List<PageData> pageDatas = (List<PageData>) dao.findForList("PackageTypeConversionMapper.getPackageTypeByProductIDForSpinner", productID);
        return pageDatas;
    }

    @Override
    public boolean getPackageTypeConversionByProductAndPTID1(Integer conversionID, Integer packageTypeID1, Integer productID) throws Exception {
        PageData pd = new PageData();
        pd.put("packageTypeID1", packageTypeID1);
        pd.put("productID", productID);
        // The mapper is expected to return at most one ID for the product and source type pair.
        Integer id = (Integer) dao.findForObject("PackageTypeConversionMapper.getPackageTypeConversionByProductAndPTID1", pd);
        if (id != null) {
            if (conversionID == null) {
                return false;
            } else if (!id.equals(conversionID)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @DBLog(description = "批量新建商品包装类型转换")
    public int batchInsertPackageTypeConversion(List<PageData> ppcs) throws Exception {
        return (Integer) dao.batchSave("PackageTypeConversionMapper.batchInsertPackageTypeConversion", ppcs);
    }

    @Override
    public PageData getMinPackageQuantity(ExchangePackageType exchangePackageType) throws Exception {
        Integer minPackageTypeID = productService.getSmallPackageTypeIDByProductID(exchangePackageType.getProductID());
        if (Objects.equals(minPackageTypeID, exchangePackageType.getPrePackageTypeID())) {
            PageData pageData = new PageData();
            pageData.put("product_id", exchangePackageType.getProductID());
            pageData.put("min_package_type_id", minPackageTypeID);
            pageData.put("exchange_package_type_id", exchangePackageType.getPrePackageTypeID());
            pageData.put("times", 1);
            pageData.put("min_package_quantity", exchangePackageType.getProductQuantity());
            pageData.put("min_package_type_price", exchangePackageType.getProductPrice());
            return pageData;
        }
        return (PageData) dao.findForObject("PackageTypeConversionMapper.getMinPackageQuantity", exchangePackageType);
    }
}
