/*
 * Tests CategoryService's tree of parent and child categories, the show flag and deletion. The
 * insert helper adds a photo-less category under a parent ID, with 0 used for top-level ones. The
 * cases check generated codes and photo paths under folder 4. They also check the nested children
 * lists in lists and spinners, and which spinner shows hidden categories. Finally they check
 * duplicate-name refusal, and that deleting a parent also marks its child deleted with the same
 * modify_by.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.Category;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.PageData;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class CategoryServiceTest extends AbstractServiceTest {

    /**
     * Empty upload shared by every helper call that needs no photo.
     */
    private static final MockMultipartFile NO_PHOTO = new MockMultipartFile("photo", new byte[0]);

    @Resource
    private CategoryService categoryService;

    /**
     * Returns the new category ID, or -1 for a duplicate name.
     */
    private int insert(String name, int parentID) throws Exception {
        Category category = new Category();
        category.setCategoryName(name);
        category.setParentID(parentID);
        category.setCreatedBy("1");
        return categoryService.insertCategory(category, NO_PHOTO);
    }

    @Test
    public void treeOfParentAndChildCategoriesWithPhoto() throws Exception {
        Category food = new Category();
        food.setCategoryName("Food");
        food.setCreatedBy("1");
        // Food's parentID is left unset, yet it becomes the single root of the tree below.
        int foodID = categoryService.insertCategory(food, new MockMultipartFile("photo", "food.jpg", "image/jpeg", new byte[] {1}));
        int fruitID = insert("Fruit", foodID);
        insert("Bread", foodID);

        assertTrue(categoryService.getCategory(foodID).getString("category_code").startsWith("CA"));
        // Category codes start with CA, and category photos are stored under folder 4.
        assertTrue(categoryService.getCategory(foodID).getString("photo_path").startsWith("4/"));
        List<PageData> tree = categoryService.getCategoryList(new PageData());
        assertEquals(1, tree.size());
        List<PageData> children = (List<PageData>) tree.get(0).get("children");
        assertEquals(2, children.size());
        // The order is asserted: Fruit, inserted before Bread, is the first child.
        assertEquals(fruitID, (int) children.get(0).getInteger("category_id"));
        assertEquals(2, categoryService.getCategoryChildList(foodID).size());
        List<PageData> spinner = categoryService.getCategoryForSpinner();
        // The spinner keeps the same nesting, with both children under the one root.
        assertEquals(2, ((List<PageData>) spinner.get(0).get("children")).size());
    }

    @Test
    public void hiddenCategoriesOnlyInTheSpinnerThatIncludesThem() throws Exception {
        int shownID = insert("Shown", 0);
        int hiddenID = insert("Hidden", 0);
        Category hide = new Category();
        hide.setCategoryID(hiddenID);
        hide.setShow(false);
        // updateShow returns 1 and hides the category from the plain parent spinner only.
        assertEquals(1, categoryService.updateShow(hide));

        List<PageData> shown = categoryService.getParentCategoryForSpinner();
        assertEquals(1, shown.size());
        assertEquals(shownID, (int) shown.get(0).getInteger("category_id"));
        // Only the IncludeNoShow variant lists the hidden category, giving two entries.
        assertEquals(2, categoryService.getParentCategoryForSpinnerIncludeNoShow().size());
    }

    @Test
    public void duplicateNameRefusedAndDeleteTakesTheChildren() throws Exception {
        int parentID = insert("Drinks", 0);
        int childID = insert("Tea", parentID);
        // Tea under the same parent is refused. Renaming Drinks to the existing name Tea is also
        // refused with -1.
        assertEquals(-1, insert("Tea", parentID));
        Category rename = new Category();
        rename.setCategoryID(parentID);
        rename.setCategoryName("Tea");
        assertEquals(-1, categoryService.updateCategory(rename, NO_PHOTO));

        Category delete = new Category();
        delete.setCategoryID(parentID);
        delete.setDeleted(true);
        delete.setModifyBy("2");
        delete.setModifyDate(new Date());
        // Deleting the parent returns 1 and empties the tree. The child row is then found with
        // deleted = 1 and modify_by 2, taken from the delete request.
        assertEquals(1, categoryService.deleteCategory(delete));
        assertEquals(0, categoryService.getCategoryList(new PageData()).size());
        assertEquals("2", jdbcTemplate.queryForObject(
                "SELECT modify_by FROM category WHERE category_id = ? AND deleted = 1", String.class, childID));
    }
}
