/*
 * Tests package types and the per-product conversions between them. A conversion states how many
 * packages of a target type one package of a source type holds. The service accepts only
 * conversions whose target is the product's own package type, which is the smallest package.
 * getMinPackageQuantity then uses the stored quantity to restate a quantity and unit price given
 * in a larger package in terms of that smallest package. Deleting a conversion removes it from the
 * product's list.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.PackageType;
import com.pririno.bean.basic.PackageTypeConversion;
import com.pririno.bean.util.ExchangePackageType;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.junit.Test;

public class PackageTypeServiceTest extends AbstractServiceTest {

    @Resource
    private PackageTypeService packageTypeService;

    @Resource
    private PackageTypeConversionService packageTypeConversionService;

    private int packageType(String name) throws Exception {
        PackageType packageType = new PackageType();
        packageType.setPackageTypeName(name);
        return packageTypeService.insertPackageType(packageType);
    }

    /**
     * Builds a conversion for productID in which one package of type from holds quantity packages
     * of type to. The quantity is parsed from text as a BigDecimal.
     */
    private PackageTypeConversion conversion(int productID, int from, int to, String quantity) {
        PackageTypeConversion conversion = new PackageTypeConversion();
        conversion.setProductID(productID);
        conversion.setPackageTypeID1(from);
        conversion.setPackageTypeID2(to);
        conversion.setQuantity(new BigDecimal(quantity));
        return conversion;
    }

    @Test
    public void packageTypesWithGeneratedCodes() throws Exception {
        // A second insert with the same name returns -1, while the first one's generated code
        // starts with PT.
        int id = packageType("Box");
        assertEquals(-1, packageType("Box"));
        assertTrue(packageTypeService.getPackageType(id).getString("package_type_code").startsWith("PT"));
        assertEquals(1, packageTypeService.getPackageTypeListPage(new Page()).size());
        assertEquals(1, packageTypeService.getPackageTypeSpinner().size());
    }

    @Test
    public void conversionsToTheProductsSmallestPackage() throws Exception {
        //ID超过127时按值比较
        jdbcTemplate.execute("ALTER TABLE package_type AUTO_INCREMENT = 200");
        // Piece becomes the product's package type below, so it is the smallest package that every
        // accepted conversion must target.
        int piece = packageType("Piece");
        int box = packageType("Box");
        int crate = packageType("Crate");
        int productID = insert("INSERT INTO product (sku, product_name, package_type_id) VALUES ('PEN', 'Pen', ?)", piece);

        // Box to piece at twelve per box is the one conversion accepted. Here the insert returns
        // 1, not an id.
        assertEquals(1, packageTypeConversionService.insetPackageTypeConversion(conversion(productID, box, piece, "12")));
        //目标必须是最小包装，不能转换成自身，同一包装不能设置两次
        assertEquals(-1, packageTypeConversionService.insetPackageTypeConversion(conversion(productID, crate, box, "10")));
        assertEquals(-1, packageTypeConversionService.insetPackageTypeConversion(conversion(productID, piece, piece, "1")));
        assertEquals(-1, packageTypeConversionService.insetPackageTypeConversion(conversion(productID, box, piece, "10")));
        // The product's package spinner is expected to hold two entries, matching the product's
        // own package and the one accepted conversion.
        assertEquals(2, packageTypeConversionService.getPackageTypeByProductIDForSpinner(productID).size());

        ExchangePackageType exchange = new ExchangePackageType();
        exchange.setProductID(productID);
        exchange.setPrePackageTypeID(box);
        exchange.setProductQuantity(new BigDecimal("3"));
        exchange.setProductPrice(new BigDecimal("24"));
        // With three boxes at 24 each and twelve pieces per box, the smallest package is piece.
        // The quantity is 3 × 12 = 36 pieces and the unit price is 24 / 12 = 2.
        PageData min = packageTypeConversionService.getMinPackageQuantity(exchange);
        assertEquals(piece, (int) min.getInteger("min_package_type_id"));
        // These values are compared with compareTo because the returned text may carry a different
        // scale than 36 or 2.
        assertEquals(0, new BigDecimal("36").compareTo(new BigDecimal(min.getString("min_package_quantity"))));
        assertEquals(0, new BigDecimal("2").compareTo(new BigDecimal(min.getString("min_package_type_price"))));

        //已是最小包装时数量和单价不变
        exchange.setPrePackageTypeID(piece);
        // assertEquals on BigDecimal also compares scale, so the quantity is expected back as a
        // BigDecimal equal to the one passed in, not as text.
        assertEquals(new BigDecimal("3"), packageTypeConversionService.getMinPackageQuantity(exchange).get("min_package_quantity"));

        PackageTypeConversion delete = new PackageTypeConversion();
        // Deletion is driven by the conversion id plus the deleted flag on the bean. Afterwards
        // the product's conversion list is empty, so deleted conversions are filtered out of it.
        delete.setConversionID(packageTypeConversionService.getPackageTypeConversionListByProductID(productID).get(0).getInteger("conversion_id"));
        delete.setDeleted(true);
        assertEquals(1, packageTypeConversionService.deletePackageTypeConversion(delete));
        assertEquals(0, packageTypeConversionService.getPackageTypeConversionListByProductID(productID).size());
    }
}
