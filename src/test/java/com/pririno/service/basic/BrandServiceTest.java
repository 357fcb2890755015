/*
 * Tests brand creation, uniqueness and logo handling through BrandService. Logos are
 * MockMultipartFiles, and their stored path and photo row are checked on disk and through
 * jdbcTemplate. Name and code must each be unique. An update with a new logo replaces the photo
 * and flags the old one deleted. A deleted brand disappears from lists but still blocks its name.
 */
package com.pririno.service.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.pririno.bean.basic.Brand;
import com.pririno.service.AbstractServiceTest;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.io.File;

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class BrandServiceTest extends AbstractServiceTest {

    @Resource
    private BrandService brandService;

    /**
     * Three arbitrary bytes suffice as content. The file name's extension is expected back at the
     * end of the stored path.
     */
    private static MockMultipartFile logo(String name) {
        return new MockMultipartFile("photo", name, "image/png", new byte[] {1, 2, 3});
    }

    /**
     * The code is built from the name, so two brands with the same name also share a code.
     */
    private Brand brand(String name) {
        Brand brand = new Brand();
        brand.setBrandName(name);
        brand.setBrandCode(name + "-code");
        brand.setCreatedBy("1");
        return brand;
    }

    @Test
    public void createWithLogoThenReadListAndSpinner() throws Exception {
        int id = brandService.insertBrand(brand("Acme"), logo("acme.png"));
        assertTrue(id > 0);

        PageData pd = brandService.getBrand(id);
        assertEquals("Acme", pd.getString("brand_name"));
        String path = pd.getString("photo_path");
        // Brand logos sit under folder 2, and the photo row's photo_type_id is also 2. The file
        // must exist under target/upload, set in AbstractServiceTest.
        assertTrue(path.startsWith("2/") && path.endsWith(".png"));
        assertTrue(new File("target/upload", path).isFile());
        assertEquals(Integer.valueOf(2), jdbcTemplate.queryForObject(
                "SELECT photo_type_id FROM photo WHERE photo_id = ?", Integer.class, pd.getInteger("logo_photo_id")));

        assertEquals(1, brandService.getBrandListPage(new Page()).size());
        assertEquals("Acme", brandService.getBrandForSpinner().get(0).getString("brand_name"));
    }

    @Test
    public void nameOrCodeAlreadyUsedIsRefused() throws Exception {
        brandService.insertBrand(brand("Acme"), logo("a.png"));
        // Same name is refused first; then a different name that reuses Acme's code is refused as
        // well.
        assertEquals(-1, brandService.insertBrand(brand("Acme"), logo("b.png")));
        Brand sameCode = brand("Other");
        sameCode.setBrandCode("Acme-code");
        assertEquals(-1, brandService.insertBrand(sameCode, logo("c.png")));

        // An empty file still lets Beta be inserted, giving the second brand the rename check
        // needs.
        int otherID = brandService.insertBrand(brand("Beta"), new MockMultipartFile("photo", new byte[0]));
        Brand rename = brand("Acme");
        rename.setBrandID(otherID);
        // Renaming Beta to Acme collides with the existing Acme, so update returns -1.
        assertEquals(-1, brandService.updateBrand(rename, new MockMultipartFile("photo", new byte[0])));
    }

    @Test
    public void newLogoReplacesOldPhotoAndDeleteHidesBrand() throws Exception {
        int id = brandService.insertBrand(brand("Acme"), logo("a.png"));
        Integer oldPhotoID = brandService.getBrand(id).getInteger("logo_photo_id");

        Brand update = brand("Acme 2");
        update.setBrandID(id);
        // The current photo ID is passed in. The assertions below show a new photo ID afterwards,
        // and the old photo row left with deleted = 1.
        update.setLogoPhotoID(oldPhotoID);
        update.setModifyBy("2");
        assertEquals(1, brandService.updateBrand(update, logo("b.png")));
        PageData pd = brandService.getBrand(id);
        assertEquals("Acme 2", pd.getString("brand_name"));
        assertNotEquals(oldPhotoID, pd.getInteger("logo_photo_id"));
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject("SELECT deleted FROM photo WHERE photo_id = ?", Integer.class, oldPhotoID));

        Brand delete = new Brand();
        delete.setBrandID(id);
        delete.setDeleted(true);
        // Soft delete returns 1 and removes the brand from the paged list and the spinner.
        assertEquals(1, brandService.deleteBrand(delete));
        assertEquals(0, brandService.getBrandListPage(new Page()).size());
        assertEquals(0, brandService.getBrandForSpinner().size());
        // The name of a deleted brand still counts as taken, so inserting Acme 2 again returns -1.
        assertEquals(-1, brandService.insertBrand(brand("Acme 2"), logo("c.png")));
    }
}
