/*
 * Exercises attribute groups, attributes, group details and product attribute values together.
 * tShirtGroup builds a fixture of one group with two attributes and three details. It stores the
 * detail IDs in fields that the tests then assign to plain product IDs. The checks cover generated
 * codes, -1 on duplicate names or values, and the spinner grouped by attribute. They also cover
 * soft deletion, and that one combination of values may belong to only one product.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.Attribute;
import com.pririno.bean.basic.AttributeGroup;
import com.pririno.bean.basic.AttributeGroupDetail;
import com.pririno.bean.basic.AttributeValue;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

public class AttributeServiceTest extends AbstractServiceTest {

    @Resource
    private AttributeGroupService attributeGroupService;

    @Resource
    private AttributeService attributeService;

    @Resource
    private AttributeGroupDetailService attributeGroupDetailService;

    @Resource
    private AttributeValueService attributeValueService;

    /**
     * Set by tShirtGroup. JUnit makes a fresh instance per test method, so they never carry over
     * between tests.
     */
    private int groupID;
    private int red;
    private int blue;
    private int small;

    /**
     * Returns the new attribute ID, or -1 when the name is already taken.
     */
    private int attribute(String name) throws Exception {
        Attribute attribute = new Attribute();
        attribute.setAttributeName(name);
        return attributeService.insertAttribute(attribute);
    }

    /**
     * Adds a value for the attribute under the current groupID, so tShirtGroup must have set
     * groupID first. Returns the detail ID, or -1 for a duplicate.
     */
    private int detail(int attributeID, String value) throws Exception {
        AttributeGroupDetail detail = new AttributeGroupDetail();
        detail.setAttributeGroupID(groupID);
        detail.setAttributeID(attributeID);
        detail.setAttributeValue(value);
        return attributeGroupDetailService.insertAttributeGroupDetail(detail);
    }

    /** 组合“T-shirt”：颜色（红、蓝）与尺码（S） */
    private void tShirtGroup() throws Exception {
        AttributeGroup group = new AttributeGroup();
        group.setAttributeGroupName("T-shirt");
        groupID = attributeGroupService.insertAttributeGroup(group);
        int color = attribute("Color");
        int size = attribute("Size");
        red = detail(color, "Red");
        blue = detail(color, "Blue");
        small = detail(size, "S");
    }

    /**
     * No product rows are inserted for productID. The varargs detail IDs become the full list of
     * values passed to the service.
     */
    private boolean setValues(int productID, Integer... detailIDs) throws Exception {
        AttributeValue av = new AttributeValue();
        av.setProductID(productID);
        return attributeValueService.updateAttributeValueByProductID(av, Arrays.asList(detailIDs));
    }

    @Test
    public void groupsAttributesAndTheirMembers() throws Exception {
        tShirtGroup();
        // Generated codes are checked only by prefix: AG for groups and PA for attributes.
        assertTrue(attributeGroupService.getAttributeGroup(groupID).getString("attribute_group_code").startsWith("AG"));
        assertTrue(attributeService.getAttributeListPage(new Page()).get(0).getString("attribute_code").startsWith("PA"));
        // A second Color is refused with -1, and so is Red again under Color in the same group.
        assertEquals(-1, attribute("Color"));
        assertEquals(-1, detail(attributeService.getAttributeIDByName("Color"), "Red"));

        List<PageData> spinner = attributeGroupDetailService.getAttributeGroupDetailForSpinner(groupID);
        // Two entries, one per attribute. Color comes first and carries Red and Blue under
        // attributeNames, while the flat list below holds all three details.
        assertEquals(2, spinner.size());
        assertEquals("Color", spinner.get(0).getString("attribute_name"));
        assertEquals(2, ((List<PageData>) spinner.get(0).get("attributeNames")).size());
        assertEquals(3, attributeGroupDetailService.getAttributeGroupDetailListByGroupID(groupID).size());

        AttributeGroupDetail delete = new AttributeGroupDetail();
        delete.setAttributeGroupDetailID(small);
        delete.setDeleted(true);
        // Deleting S leaves Size with no values, so its spinner entry disappears and only Color
        // remains.
        assertEquals(1, attributeGroupDetailService.deleteAttributeGroupDetail(delete));
        assertEquals(1, attributeGroupDetailService.getAttributeGroupDetailForSpinner(groupID).size());
    }

    @Test
    public void attributeValuesOfProducts() throws Exception {
        tShirtGroup();
        // Products 100 and 101 share S but differ in color, so both combinations are accepted.
        assertTrue(setValues(100, red, small));
        assertTrue(setValues(101, blue, small));
        assertEquals("T-shirt", attributeValueService.getAttributeGroupByProductID(100).getString("attribute_group_name"));

        //同一组合的属性值已被另一个商品使用
        assertFalse(attributeValueService.checkAttributeValue(groupID, 102, Arrays.asList(small, red)));
        // The same combination passes for product 100, because that product already owns it.
        assertTrue(attributeValueService.checkAttributeValue(groupID, 100, Arrays.asList(small, red)));

        //修改时替换原有属性值
        assertTrue(setValues(100, blue));
        // Setting Blue alone replaces product 100's earlier Red and S, leaving one value.
        List<PageData> values = attributeValueService.getAttributeValueByProductID(100);
        assertEquals(1, values.size());
        assertEquals("Blue", values.get(0).getString("attribute_value"));
        assertEquals(2, attributeValueService.getAttributeValueByGroupID(groupID).size());

        // Deleting by product ID returns 1 here, while product 100 has one value left; afterwards
        // it has none.
        assertEquals(1, attributeValueService.deleteAttributeValue(100));
        assertEquals(0, attributeValueService.getAttributeValueByProductID(100).size());
    }
}
