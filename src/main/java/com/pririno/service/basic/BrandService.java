/*
 * Declares brand operations over Brand beans, IDs, names, codes, Page and PageData. insertBrand
 * and updateBrand also take a Spring MultipartFile photo.
 */
package com.pririno.service.basic;

import com.pririno.bean.basic.Brand;
import com.pririno.util.Page;
import com.pririno.util.PageData;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface BrandService {
    List<PageData> getBrandListPage(Page p) throws Exception;

    int getBrandIDByCode(String brandCode) throws Exception;

    int getBrandIDByName(String brandName) throws Exception;

    int insertBrand(Brand brand, MultipartFile photo) throws Exception;

    PageData getBrand(int id) throws Exception;

    int updateBrand(Brand brand, MultipartFile photo) throws Exception;

    int deleteBrand(Brand brand) throws Exception;

    List<PageData> getBrandForSpinner() throws Exception;
}
