/*
 * Covers spec groups, specs and the link rows that put a spec into a group, then specs attached to
 * products. Each insert returns a new id on success and -1 for a duplicate name or pair, and group
 * and spec codes are generated with fixed prefixes. Product specs are keyed by product and spec.
 * The group batch updates a pair that already exists and inserts the rest, and the plain batch
 * copies read rows onto another product.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.ProductSpec;
import com.pririno.bean.basic.Spec;
import com.pririno.bean.basic.SpecGroup;
import com.pririno.bean.basic.SpecGroupDetail;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

public class SpecServiceTest extends AbstractServiceTest {

    @Resource
    private SpecGroupService specGroupService;

    @Resource
    private SpecService specService;

    @Resource
    private SpecGroupDetailService specGroupDetailService;

    @Resource
    private ProductSpecService productSpecService;

    /**
     * Inserts a spec by name and returns the service's result: the new id or -1.
     */
    private int spec(String name) throws Exception {
        Spec spec = new Spec();
        spec.setSpecName(name);
        return specService.insertSpec(spec);
    }

    /**
     * Builds an unsaved product spec. Products 7 and 8 are used only as keys, and no product rows
     * are created for them.
     */
    private ProductSpec productSpec(int productID, int specID, String value) {
        ProductSpec ps = new ProductSpec();
        ps.setProductID(productID);
        ps.setSpecID(specID);
        ps.setSpecValue(value);
        return ps;
    }

    @Test
    public void specGroupsSpecsAndGroupMembers() throws Exception {
        SpecGroup group = new SpecGroup();
        group.setSpecGroupName("Size");
        int groupID = specGroupService.insertSpecGroup(group);
        int weightID = spec("Weight");
        // Spec names must be unique, and the next line shows the same rule for group names.
        assertEquals(-1, spec("Weight"));
        assertEquals(-1, specGroupService.insertSpecGroup(group));
        assertTrue(specGroupService.getAttributeGroup(groupID).getString("spec_group_code").startsWith("PG"));
        // Group codes start with PG and spec codes with SH.
        assertTrue(specService.getSpec(weightID).getSpecCode().startsWith("SH"));

        SpecGroupDetail detail = new SpecGroupDetail();
        detail.setSpecGroupID(groupID);
        detail.setSpecID(weightID);
        int detailID = specGroupDetailService.insertSpecGroupDetail(detail);
        assertTrue(detailID > 0);
        // The same group and spec pair cannot be linked twice.
        assertEquals(-1, specGroupDetailService.insertSpecGroupDetail(detail));
        assertEquals("Weight", specGroupDetailService.getSpecGroupDetailListByGroupID(groupID).get(0).getString("spec_name"));

        assertEquals(1, specGroupDetailService.deleteSpecGroupDetail(detail));
        // Removing the only link leaves the group with no members, after which the group itself is
        // deleted.
        assertEquals(0, specGroupDetailService.getSpecGroupDetailListByGroupID(groupID).size());
        assertEquals(1, specGroupService.deleteSpecGroup(group));
        assertEquals(0, specGroupService.getSpecGroupListPage(new Page()).size());
    }

    @Test
    public void productSpecsSingleAndBySpecGroup() throws Exception {
        int weightID = spec("Weight");
        int colorID = spec("Color");
        int id = productSpecService.insertProductSpec(productSpec(7, weightID, "1kg"));
        assertTrue(id > 0);
        // Product 7 already has a weight value, so a second weight value is refused even though
        // its text differs.
        assertEquals(-1, productSpecService.insertProductSpec(productSpec(7, weightID, "2kg")));

        //已有的规格修改，新的规格新增
        List<ProductSpec> bySpecGroup = Arrays.asList(productSpec(7, weightID, "2kg"), productSpec(7, colorID, "Red"));
        assertEquals(2, productSpecService.batchInsertProductSpecBySpecGroup(bySpecGroup, "1"));
        List<PageData> specs = productSpecService.getProductSpecByProductID(7);
        assertEquals(2, specs.size());
        // The weight row comes first and carries the updated value 2kg.
        assertEquals("2kg", specs.get(0).getString("spec_value"));
        // The update kept the original product_spec_id instead of inserting a new row.
        assertEquals(id, (int) specs.get(0).getInteger("product_spec_id"));

        //复制到另一个商品
        for (PageData pd : specs) {
            // Changing only product_id turns the rows read for product 7 into input for product 8.
            pd.put("product_id", 8);
        }
        assertEquals(2, productSpecService.batchInsertProductSpec(specs));
        // The second copied row is the color value Red, matching the order read from product 7.
        assertEquals("Red", productSpecService.getProductSpecByProductID(8).get(1).getString("spec_value"));
    }
}
